// Stand-in for the end-card state: its state flow is a.x.g.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

class v_2(val a: A) : x_2() {
    class A(val x: B)
    class B(val g: yj.j1)
}
