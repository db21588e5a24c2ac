package app.flow

/** Receives the values of a flow. */
typealias FlowCollector<T> = kotlinx.coroutines.flow.FlowCollector<T>
