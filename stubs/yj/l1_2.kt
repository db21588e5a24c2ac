// Stand-in for a state flow: a current value, collected without end.
package yj

interface l1_2<out T> : l_2<T>, j1 {
    val value: T

    override suspend fun collect(collector: m_2<T>): Nothing
}
