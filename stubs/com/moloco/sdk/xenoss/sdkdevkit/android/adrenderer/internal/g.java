// Stand-in for a destroyable ad.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public interface g {
    void destroy();
}
