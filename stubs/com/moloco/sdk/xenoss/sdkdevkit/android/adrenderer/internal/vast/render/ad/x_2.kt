// Stand-in for a VAST ad's current state.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

sealed class x_2
