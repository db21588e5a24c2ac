// Stand-in for the ad SDK's launched task; kind 17 hands the communication hub to the renderer.
package com.moloco.sdk.acm.eventprocessing

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.a_2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class d_2(private val a: Any?, private val b: Any?, completion: Continuation<*>?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 17) (a as a_2.R).c = b
    }
}
