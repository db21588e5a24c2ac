// Stand-in for the ad SDK's fullscreen ad listener.
package com.moloco.sdk.internal.publisher;

public interface z0 {
    void a();

    void f(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c_2 error);
}
