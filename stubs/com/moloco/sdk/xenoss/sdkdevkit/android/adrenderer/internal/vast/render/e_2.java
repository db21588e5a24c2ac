// Stand-in for the ad's initial (not yet loaded) state.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render;

public final class e_2 {
    public static final e_2 a = new e_2();
}
