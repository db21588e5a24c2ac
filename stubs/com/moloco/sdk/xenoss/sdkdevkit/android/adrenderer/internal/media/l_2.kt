// Moloco media coroutine block stand-in: keeps what it is given and records each run.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

import ag.EventHandler
import kotlinx.coroutines.CoroutineScope
import lg.Dispatcher
import xg.JobProvider
import zh.ScopeHolder

class l_2(
    val holder: ScopeHolder,
    val handler: EventHandler,
    val provider: JobProvider,
    val first: Dispatcher?,
    val second: Dispatcher?,
    val continuation: Any?,
    val arity: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ran.add(this)
        println("media block ran: first=$first second=$second")
    }

    companion object {
        @JvmField
        val ran = java.util.concurrent.CopyOnWriteArrayList<l_2>()
    }
}
