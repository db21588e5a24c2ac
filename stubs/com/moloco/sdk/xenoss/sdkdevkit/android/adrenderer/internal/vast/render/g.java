// Stand-in for an ad whose state flow l() gives.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render;

public interface g {
    kotlinx.coroutines.flow.StateFlow<?> l();
}
