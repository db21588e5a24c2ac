// Stand-in for the Moloco SDK's DEC renderer kind.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

class u_2(@JvmField val a: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.b_2) : x_2()
