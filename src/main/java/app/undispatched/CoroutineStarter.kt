package app.undispatched

import app.continuation.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.startCoroutine

/** Starts blocks in the caller's thread. */
object CoroutineStarter {
    /** Runs [block] until its first suspension and returns its result or the suspension marker. */
    @JvmStatic
    fun startUndispatched(
        receiver: CoroutineScope,
        undispatched: Boolean,
        completion: Continuation,
        block: suspend CoroutineScope.() -> Any?,
    ): Any? {
        // Runs in the caller's thread with no interceptor, and returns the block's value at once
        // if it never suspends.
        if (undispatched) return block.startCoroutineUninterceptedOrReturn(receiver, completion)
        // A dispatched start delivers the result only through completion, so the caller is told
        // the block suspended.
        block.startCoroutine(receiver, completion)
        return COROUTINE_SUSPENDED
    }
}
