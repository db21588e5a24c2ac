package app.combine

import app.continuation.Continuation
import app.lambdas.SuspendFunction

/** Applies the transform of a combined flow to the latest pair of values. */
class CombineTransform(private val function: SuspendFunction?, completion: Continuation?) {
    /**
     * Throws NullPointerException when no function was given. completion is not used.
     */
    suspend operator fun invoke(first: Any?, second: Any?): Any? = function!!(first, second)
}
