// Stand-in for a flow collector.
package yj

interface m_2<in T> {
    suspend fun emit(value: T)
}
