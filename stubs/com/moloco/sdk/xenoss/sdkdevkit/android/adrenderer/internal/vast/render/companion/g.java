// Stand-in for the Moloco SDK's companion VAST renderer.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion;

import android.content.Context;
import com.moloco.sdk.internal.services.events.c_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.r0_2;

public class g {
    public final Object a;
    public final int b;
    /** Its state; e is the state flow. */
    public final State h = new State();

    public static final class State {
        public Object e;
    }

    public g(Object companionAd, int delayMillis, Context context, c_2 events, r0_2 linkHandler, boolean showCloseInSpot) {
        a = companionAd;
        b = delayMillis;
    }
}
