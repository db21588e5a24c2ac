// Stand-in for a flow.
package yj

interface l_2<out T> {
    suspend fun collect(collector: m_2<T>)
}
