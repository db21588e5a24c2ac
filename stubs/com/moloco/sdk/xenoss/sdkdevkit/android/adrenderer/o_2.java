// Stand-in for the ad renderer's creative types.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer;

public enum o_2 {
    VAST, MRAID, STATIC
}
