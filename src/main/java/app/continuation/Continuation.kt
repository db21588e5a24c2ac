package app.continuation

/** The continuation of a suspended call that returns any value. */
typealias Continuation = kotlin.coroutines.Continuation<Any?>
