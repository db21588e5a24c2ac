// Stand-in for a DEC app icon bundle: icon uri b (a local path once loaded).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public final class l0_2 {
    public final Object a;
    public final String b;
    public final Object c;

    public l0_2(Object a, String b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
