// Stand-in for the Moloco SDK's VAST renderer kinds (linear v_2, companion t_2, DEC u_2).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

sealed class x_2
