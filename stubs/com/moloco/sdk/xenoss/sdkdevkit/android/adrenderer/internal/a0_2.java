// Stand-in for the banner ad view: its creative type and log tag q.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public class a0_2 {
    public com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.o_2 creativeType;
    public String q = "BannerAdView";
}
