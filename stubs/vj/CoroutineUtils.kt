// Obfuscated coroutine builder stand-in: launches through kotlinx.coroutines.
package vj

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object CoroutineUtils {
    /** Bit 2 of mask stands for the default start. */
    @JvmStatic
    fun launch(
        scope: kotlinx.coroutines.CoroutineScope,
        context: CoroutineContext,
        start: CoroutineStart?,
        block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit,
        mask: Int,
    ): Job = scope.launch(context, if ((mask and 2) != 0 || start == null) CoroutineStart.DEFAULT else start, block)
}
