package app.lambdas

/** A suspending function of two values. */
typealias SuspendFunction = suspend (Any?, Any?) -> Any?
