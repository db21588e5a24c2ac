package app.flow

import app.continuation.Continuation

/** A cold stream of values, collected with an explicit continuation. */
interface Flow<T> {
    /**
     * Returns COROUTINE_SUSPENDED when collection suspends; otherwise it returns the result.
     */
    fun collect(collector: FlowCollector<T>, continuation: Continuation): Any?
}
