// Stand-in for a DEC ad record; h is its app icon bundle.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public final class k0 {
    public final Object a, b, c, d, e, f, g, i;
    public final l0_2 h;

    public k0(Object a, Object b, Object c, Object d, Object e, Object f, Object g, l0_2 h, Object i) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }
}
