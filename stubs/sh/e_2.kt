// Stand-in for the HTTP client: a GET over HttpURLConnection, body streamed in a job under the request's.
package sh

import io.ktor.utils.io.jvm.javaio.toByteReadChannel
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class e_2 {
    fun a(request: bi.d_2): Any {
        val connection = URL(request.a_5.toString()).openConnection() as HttpURLConnection
        val status = connection.responseCode
        val stream = if (status < 400) connection.inputStream else connection.errorStream
        val job = Job(request.e as Job?)
        return th.c_2(request, ci.a_2(status, job + Dispatchers.IO, stream.toByteReadChannel(Dispatchers.IO)))
    }
}
