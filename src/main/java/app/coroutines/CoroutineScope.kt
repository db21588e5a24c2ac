package app.coroutines

/** The scope that coroutines are launched in. */
typealias CoroutineScope = kotlinx.coroutines.CoroutineScope
