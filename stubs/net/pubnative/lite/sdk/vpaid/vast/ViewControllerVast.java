// Stand-in for the HyBid SDK VAST view controller; keeps the behaviour of each invalid click-through.
package net.pubnative.lite.sdk.vpaid.vast;

import java.util.ArrayList;
import java.util.List;
import net.pubnative.lite.sdk.InterstitialActionBehaviour;

public class ViewControllerVast {
    public final List<InterstitialActionBehaviour> invalidClicks = new ArrayList<>();

    public static void f(ViewControllerVast controller, InterstitialActionBehaviour behaviour) {
        controller.invalidClicks.add(behaviour);
    }
}
