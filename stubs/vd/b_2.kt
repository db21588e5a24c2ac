// Stand-in for a mapped flow: each value of a goes through transform b.
package vd

class b_2(private val a: yj.l_2<Any?>, private val b: suspend (Any?) -> Any?) : yj.l_2<Any?> {
    override suspend fun collect(collector: yj.m_2<Any?>) {
        a.collect(object : yj.m_2<Any?> {
            override suspend fun emit(value: Any?) {
                collector.emit(b(value))
            }
        })
    }
}
