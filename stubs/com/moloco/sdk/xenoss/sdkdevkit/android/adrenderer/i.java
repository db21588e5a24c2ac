// Stand-in for the ad renderer's load listener.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer;

public interface i {
    void a();

    void f(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c_2 error);

    void p(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2 error);
}
