// Stand-in for the Moloco SDK's VAST ad: linear ad (a), companion (b), tracking inputs (c, d), DEC ad (e).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render;

import java.util.List;

public class a_2 {
    /** The linear part: tracking events (f.n) and ad data (g). */
    public static class Linear {
        public final Tracking f;
        public final Object g;

        public Linear(Tracking tracking, Object adData) {
            f = tracking;
            g = adData;
        }
    }

    /** Tracking URLs in n. */
    public static class Tracking {
        public final List<String> n;

        public Tracking(List<String> urls) {
            n = urls;
        }
    }

    public final Linear a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;

    public a_2(Linear linear, Object companion, Object c, Object d, Object dec) {
        a = linear;
        b = companion;
        this.c = c;
        this.d = d;
        e = dec;
    }
}
