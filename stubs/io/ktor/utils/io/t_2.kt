// Stand-in for ktor's byte read channel, over bytes already held in a buffer.
package io.ktor.utils.io

class t_2(private val buffer: fk.a_2) {
    /** Closed for reading once nothing is left. */
    fun h(): Boolean = buffer.exhausted()

    fun e(): fk.a_2 = buffer

    /** True when at least min bytes are there; nothing more ever arrives. */
    suspend fun f(min: Int): Boolean = buffer.d >= min
}
