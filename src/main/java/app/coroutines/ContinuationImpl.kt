package app.coroutines

import app.continuation.Continuation
import kotlin.coroutines.CoroutineContext

/** The scope of a block run for a caller; its result resumes the caller. */
class ContinuationImpl(
    override val context: CoroutineContext,
    private val completion: Continuation,
    kind: Int,
) : Continuation, CoroutineScope {
    override val coroutineContext: CoroutineContext get() = context

    /**
     * Every result goes straight to the caller's continuation. kind is not used.
     */
    override fun resumeWith(result: Result<Any?>) = completion.resumeWith(result)
}
