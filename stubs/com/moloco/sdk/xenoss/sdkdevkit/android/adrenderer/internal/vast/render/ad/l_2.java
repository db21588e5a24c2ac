// Stand-in for a VAST ad whose events the holder's flow carries.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad;

public class l_2 {
}
