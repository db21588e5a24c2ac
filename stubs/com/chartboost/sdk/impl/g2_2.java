// Stand-in for a Chartboost SDK internal ad that is told of its show events; keeps them.
package com.chartboost.sdk.impl;

import com.chartboost.sdk.events.ShowEvent;
import java.util.ArrayList;
import java.util.List;

public class g2_2 {
    public final List<ShowEvent> shown = new ArrayList<>();

    public static void a(g2_2 ad, ShowEvent event) {
        ad.shown.add(event);
    }
}
