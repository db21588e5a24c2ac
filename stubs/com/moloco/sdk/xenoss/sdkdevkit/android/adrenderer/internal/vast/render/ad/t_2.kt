// Stand-in for the Moloco SDK's companion renderer kind.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

class t_2(@JvmField val a: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.g) : x_2()
