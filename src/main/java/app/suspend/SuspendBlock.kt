package app.suspend

/** A suspending block as its continuation. */
typealias SuspendBlock = kotlin.coroutines.Continuation<Any?>
