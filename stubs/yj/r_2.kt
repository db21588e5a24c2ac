// Stand-in for the flow builders: c() makes a mutable state flow, u() shares a flow into one in a scope.
package yj

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

object r_2 {
    @JvmStatic
    fun c(initial: Any?): S = S(initial)

    @JvmStatic
    fun u(flow: l_2<Any?>, scope: CoroutineScope, started: d1_2, initial: Any?): l1_2<Any?> {
        val state = S(initial)
        scope.launch {
            flow.collect(object : m_2<Any?> {
                override suspend fun emit(value: Any?) {
                    state.value = value
                }
            })
        }
        return state
    }

    class S(initial: Any?) : l1_2<Any?>, w0_2 {
        private val flow = MutableStateFlow(initial)
        override var value: Any?
            get() = flow.value
            set(v) {
                flow.value = v
            }

        override suspend fun collect(collector: m_2<Any?>): Nothing = flow.collect { collector.emit(it) }
    }
}
