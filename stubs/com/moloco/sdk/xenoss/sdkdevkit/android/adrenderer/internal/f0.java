// Stand-in for the aggregated fullscreen ad: its creative type g.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public class f0 {
    public com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.o_2 g;
}
