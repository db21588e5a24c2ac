// Stand-in for the SDK's helpers: the HTTP client's call saving (reads the whole body into memory).
package mj

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.toByteArray

object a_2 {
    @JvmStatic
    suspend fun Q(call: th.c_2): Any {
        val response = call.d()
        val bytes = response.c().toByteArray()
        return th.c_2(call.a, ci.a_2(response.a, response.coroutineContext, ByteReadChannel(bytes)))
    }
}
