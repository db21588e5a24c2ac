// Stand-in for the collector that hands a VAST ad's values on to the downstream collector.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.l_2
import kotlinx.coroutines.flow.FlowCollector

class j0_2(private val collector: FlowCollector<Any?>, private val ad: l_2, kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = collector.emit(value)
}
