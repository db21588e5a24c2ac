// Stand-in for the Moloco SDK's DEC (end card) VAST renderer.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec;

import android.content.Context;
import com.moloco.sdk.internal.services.events.c_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.r0_2;

public class b_2 {
    public final Object a;
    public final int b;
    /** Its state; e is the state flow. */
    public final State e = new State();

    public static final class State {
        public Object e;
    }

    public b_2(Object decAd, Object adData, int timeout, Context context, c_2 events, r0_2 linkHandler) {
        a = decAd;
        b = timeout;
    }
}
