// Stand-in for the companion-ad state: its state flow is a.e.e.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

class u_2(val a: A) : x_2() {
    class A(val e: B)
    class B(val e: Any?)
}
