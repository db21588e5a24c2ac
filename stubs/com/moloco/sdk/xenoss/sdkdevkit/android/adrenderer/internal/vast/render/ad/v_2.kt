// Stand-in for the Moloco SDK's linear renderer kind.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

class v_2(@JvmField val a: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.f_2) : x_2()
