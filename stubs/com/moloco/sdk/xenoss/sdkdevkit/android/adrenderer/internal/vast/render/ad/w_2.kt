// Stand-in for the state that wraps another ad: its state flow is a.l().
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

class w_2(val a: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.g) : x_2()
