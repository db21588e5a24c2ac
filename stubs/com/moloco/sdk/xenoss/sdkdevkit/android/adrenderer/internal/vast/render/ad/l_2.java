// Stand-in for the Moloco SDK's VAST ad renderer: its renderers in order (a) and its tracker (b).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad;

import java.util.List;

public class l_2 {
    public final List<x_2> a;
    public final cg.d_2 b;

    public l_2(List<? extends x_2> renderers, cg.d_2 tracker) {
        a = (List<x_2>) renderers;
        b = tracker;
    }
}
