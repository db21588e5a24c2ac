// Stand-in for the linear-ad state: its player's state flow is a.h.e.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

class t_2(val a: A) : x_2() {
    class A(val h: B)
    class B(val e: Any?)
}
