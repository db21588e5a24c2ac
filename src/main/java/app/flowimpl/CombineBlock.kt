/*
 * Combines any number of flows of this package's Flow type and emits, through the given collector,
 * the transform of the first two latest values.
 */
package app.flowimpl

import app.combine.CombineTransform
import app.continuation.Continuation
import app.flow.Flow
import app.flow.FlowCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Collects the flows together and emits the transform of each newest pair of values. */
class CombineBlock(
    private val flows: Array<Flow<*>?>,
    private val transform: CombineTransform,
    private val collector: FlowCollector<Any?>,
    completion: Continuation?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Nothing is emitted until every flow has produced a value; after that, each new value
        // from any flow triggers one emit.
        combine(flows.map { it!!.asFlow() }) { values -> transform(values[0], values[1]) }
            .collect { collector.emit(it) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun Flow<*>.asFlow() = flow<Any?> {
        val out = this
        // Collects into the new flow's collector with the current continuation, returning either
        // the result or the suspension marker.
        suspendCoroutineUninterceptedOrReturn<Any?> { (this@asFlow as Flow<Any?>).collect(out, it) }
    }
}
