/*
 * Gives task dispatch a fixed order and adds shared static helpers. Subclasses supply the atomic
 * hooks and the queue. runTask always calls onDispatch on a PrioritizedTask before enqueue, and
 * drops any exception either step throws. The companion holds helpers with no shared state apart
 * from the SharedImageLoader singleton: logging with tag trimming, calls into a StorageWebView's
 * nativeStorage object, span replacement, URLBuilder path handling and rendering, clamped
 * rounding, a UTF-8 decoder that substitutes U+FFFD, ad-unit JSON parsing, video file caching and
 * two Compose helpers.
 */
package app.ads

import android.app.Activity
import android.content.res.Resources
import android.graphics.Color
import android.media.ThumbnailUtils
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.util.Log

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

import bidding.AdUnitGroup
import bidding.ScoredAdUnit

import bridge.StorageWebView

import com.moloco.sdk.internal.scheduling.c_2
import com.moloco.sdk.publisher.MolocoInitStatus
import com.moloco.sdk.publisher.MolocoInitializationListener

import concurrency.AtomicOperations

import coroutines.DispatchException

import futures.PendingResult
import futures.ResultListener
import futures.ResultWaiter

import http.ClientCall
import http.SavedClientCall

import imagecompose.LocalImageLoader

import imageloading.SharedImageLoader

import imageview.RemoteImage

import io.bidmachine.AdsFormat
import io.bidmachine.d1_2
import io.ktor.http.URLBuilder
import io.ktor.utils.io.charsets.encodeToByteArray
import io.ktor.utils.io.readRemaining

import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.Reader
import java.io.StringWriter
import java.nio.charset.Charset
import java.nio.charset.CharsetDecoder
import java.nio.charset.CharsetEncoder
import java.util.Locale

import kotlin.coroutines.Continuation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.io.Buffer
import kotlinx.io.InternalIoApi
import kotlinx.io.Source
import kotlinx.io.readByteArray
import kotlinx.io.readString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

import org.json.JSONObject

import streams.StreamOpener

import tasks.PrioritizedTask
import tasks.TaskRunner

import utils.ErrorReporter
import utils.Utils

/**
 * Every compare-and-set and queue hook is abstract, so how atomic they are depends on the
 * subclass; the concrete submit methods here only pass work to runTask and scheduleDelayed.
 */
abstract class TaskDispatcher : AtomicOperations, TaskRunner {
    abstract fun obtainSlot(future: PendingResult): ResultListener?

    abstract fun obtainNode(future: PendingResult): ResultWaiter?

    abstract fun linkNodes(node: ResultWaiter, next: ResultWaiter)

    abstract fun assignOwner(node: ResultWaiter, value: Thread?)

    /** [delayed] is executed after at least [delay] milliseconds. */
    abstract fun scheduleDelayed(delay: Long, delayed: Runnable)

    /**
     * runTask catches and discards anything this throws, so a subclass that rejects a task sends
     * no signal back to the submitter.
     */
    abstract fun enqueue(task: Runnable)

    abstract fun compareAndSetNext(
        future: PendingResult,
        expected: ResultListener?,
        new: ResultListener?
    ): Boolean

    /**
     * Abstract with no default, so whatever guarantees the state swap on a PendingResult gives
     * come from the subclass alone.
     */
    abstract fun compareAndSetState(future: PendingResult, before: Any?, after: Any?): Boolean

    abstract fun compareAndSetHead(future: PendingResult, expected: ResultWaiter?, new: ResultWaiter?): Boolean

    fun submitTask(task: Runnable) {
        // With urgent set to false, a PrioritizedTask sees onDispatch(false) before it reaches
        // enqueue.
        runTask(task, false)

        scheduleDelayed(0, task)
    }

    /**
     * Takes the same route as submitTask's first step, but with urgent set to true and no call to
     * scheduleDelayed.
     */
    fun submitUrgent(task: Runnable) {
        runTask(task, true)
    }

    fun runTask(task: Runnable, urgent: Boolean) {
        // Failures while preparing or enqueuing a task are ignored.
        if (task is PrioritizedTask) {
            // onDispatch runs before enqueue, so the task can change itself for its urgency before
            // any worker can pick it up.
            try {
                task.onDispatch(urgent)
            } catch (e: Throwable) {
            }
        }

        try {
            enqueue(task)
        } catch (e: Throwable) {
        }
    }

    companion object {
        /**
         * The mode is passed through unchanged: SYNCHRONIZED takes a lock, PUBLICATION can run the
         * initializer more than once but keeps the first stored value, and NONE has no guard at
         * all.
         */
        @JvmStatic
        fun <T> createLazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> = lazy(mode, initializer)

        /**
         * lazy(initializer) with no mode uses LazyThreadSafetyMode.SYNCHRONIZED, so the result is
         * locked whatever the name suggests.
         */
        @JvmStatic
        fun <T> createUnsafeLazy(initializer: () -> T): Lazy<T> = lazy(initializer)

        /**
         * Log.ERROR is not 8, so logError always takes the Log.println branch of logAssert and
         * appends the stack trace.
         */
        @JvmStatic
        fun logError(
            tag: String,
            message: String,
            throwable: Throwable?
        ) = logAssert(tag, Log.ERROR, message, throwable)

        @JvmStatic
        fun logDebug(tag: String, message: String, arg: Any?) {
            // The check uses the tag after makeLogTag has prefixed it, and trimmed it below API
            // 26, not the raw tag.
            if (Log.isLoggable(makeLogTag(tag), Log.DEBUG)) {
                String.format(message, arg)
            }
        }

        @JvmStatic
        fun logAssert(
            tag: String,
            level: Int,
            message: String,
            throwable: Throwable?
        ) {
            // Log.VERBOSE is 2, so levels 0 and 1 are dropped without output.
            if (level < Log.VERBOSE) return
            // Level 8 takes its own branch and reaches Log.wtf only when the platform SDK number
            // is above 8; any other level of 2 or more goes to Log.println.
            if (level == 8) {
                // Build.VERSION.SDK is a string, so Integer.valueOf throws NumberFormatException
                // if it is not numeric.
                val sdk = Integer.valueOf(Build.VERSION.SDK).toInt()
                if (8 < sdk) {
                    Log.wtf(tag, message, throwable)
                }
            } else {
                // Log.getStackTraceString returns an empty string for a null throwable, so with no
                // throwable the message is followed only by a newline.
                Log.println(level, tag, message + '\n' + Log.getStackTraceString(throwable))
            }
        }

        /** Log tags are cut to 23 characters before API 26. */
        @JvmStatic
        fun makeLogTag(tag: String): String {
            // Example: tag NetworkScheduler gives TRuntime.NetworkScheduler, 25 characters, which
            // is cut to TRuntime.NetworkSchedul, 23 characters; from API 26 the full string is
            // returned.
            if (Build.VERSION.SDK_INT < 26) {
                val logTag = "TRuntime.$tag"
                return if (logTag.length > 23) logTag.substring(0, 23) else logTag
            }
            return "TRuntime.$tag"
        }

        /**
         * conflate keeps only the latest value when the collector is slow, distinctUntilChanged
         * then drops repeats, and flowOn moves everything upstream, these two operators included,
         * onto the main dispatcher while the collector keeps its own context.
         */
        @JvmStatic
        fun <T> ensureFlowContext(flow: Flow<T>): Flow<T> =
            flow.conflate().distinctUntilChanged().flowOn(Dispatchers.Main)

        @JvmStatic
        fun notifyInitStatus(
            initializationListener: MolocoInitializationListener,
            initStatus: MolocoInitStatus
        ) {
            // The listener is called from a coroutine launched in c_2.a, not directly on the
            // calling frame.
            c_2.a.launch {
                initializationListener.onMolocoInitializationStatus(initStatus)
            }
        }

        @JvmStatic
        fun dpToPx(dp: Int): Int {
            // Uses the system display metrics, not an activity's configuration, and truncates
            // toward zero: 10 dp at density 2.625 gives 26.25, which becomes 26.
            return (dp * Resources.getSystem().displayMetrics.density).toInt()
        }

        @JvmStatic
        fun callNativeStorage(
            webView: StorageWebView?,
            methodName: String,
            id: String,
            data: String
        ) {
            // JSONObject.quote wraps each value in double quotes and escapes it, so id a"b becomes
            // the JavaScript literal "a\"b"; methodName goes in unquoted, and a null webView runs
            // nothing.
            webView?.runScript("nativeStorage.$methodName(${JSONObject.quote(id)}, ${JSONObject.quote(data)});")
        }

        @JvmStatic
        fun validateArgs(webView: StorageWebView?, vararg args: String?): Boolean {
            // A true result means the call must be abandoned; when webView is null no error event
            // can be sent, but true is still returned.
            if (webView == null || webView.isDestroyed || webView.getContext() == null) {
                webView?.runScript("nativeStorage.fireErrorEvent('internal error');")
                return true
            }
            for (arg in args) {
                // TextUtils.isEmpty is true for both null and "", so either value fails
                // validation; the error event fires once, for the first bad argument.
                if (TextUtils.isEmpty(arg)) {
                    webView.runScript("nativeStorage.fireErrorEvent('internal error');")
                    return true
                }
            }
            return false
        }

        /**
         * Follows the Parcelable habit of writing an int flag first, where 0 means a null object
         * was written and nothing follows it.
         */
        @JvmStatic
        fun readNullableParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
            if (parcel.readInt() != 0) {
                return creator.createFromParcel(parcel)
            }
            return null
        }

        /** Sets [span] over the range, first removing an exclusive span of the same type on exactly that range. */
        @JvmStatic
        fun replaceSpan(builder: SpannableStringBuilder, span: Any, start: Int, end: Int) {
            for (existing in builder.getSpans(start, end, span.javaClass)) {
                // getSpans also returns spans that only overlap or touch the range, so exact
                // bounds and flags are checked: an exclusive span on 0..5 survives setting 0..4,
                // and a span with other flags on the same range stays next to the new one.
                if (builder.getSpanStart(existing) == start && builder.getSpanEnd(existing) == end
                    && builder.getSpanFlags(existing) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                ) {
                    builder.removeSpan(existing)
                }
            }
            builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        /** Sets [span] over the range, first removing an exclusive span of the same type on exactly that range. */
        @JvmStatic
        fun replaceMatchingSpan(builder: SpannableStringBuilder, span: Any, start: Int, end: Int) {
            for (existing in builder.getSpans(start, end, span.javaClass)) {
                if (builder.getSpanStart(existing) == start && builder.getSpanEnd(existing) == end
                    && builder.getSpanFlags(existing) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                ) {
                    builder.removeSpan(existing)
                }
            }
            builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        @JvmStatic
        fun setPath(url: URLBuilder, path: String) {
            // Examples: "a/b" gives [a, b]; "/a/b" gives ["", a, b], keeping the leading empty
            // segment; getEncodedPath joins them back into the same string.
            url.encodedPathSegments = when {
                path.isBlank() -> emptyList()
                // A single empty segment stands for the root path.
                path == "/" -> listOf("")
                else -> path.split('/').toMutableList()
            }
        }

        /**
         * Copies the configuration of Json.Default, then applies builderAction on top of it.
         */
        @JvmStatic
        fun buildJson(builderAction: JsonBuilder.() -> Unit): Json = Json(Json.Default, builderAction)

        @Composable
        @JvmStatic
        fun ImageContent(
            uri: Any?,
            modifier: Modifier,
            contentScale: ContentScale = ContentScale.b,
        ) {
            // A loader provided through the composition local wins; otherwise the shared loader is
            // used, and it is built once from the current context.
            val imageLoader = LocalImageLoader.current ?: run {
                val context = LocalContext.current
                // The second null check inside the lock stops two callers that both saw null from
                // each building a loader.
                SharedImageLoader.instance ?: synchronized(SharedImageLoader.lock) {
                    SharedImageLoader.instance ?: run {
                        d1_2.s(context).also { SharedImageLoader.instance = it }
                    }
                }
            }
            RemoteImage(uri, imageLoader, modifier, contentScale)
        }

        @Composable
        @JvmStatic
        fun WindowFocusEffect(activity: Activity) {
            val isWindowFocused = LocalWindowInfo.current.isWindowFocused
            // Keyed on focus, so the effect runs again on every change: the system bars are hidden
            // each time the window gains focus, and losing focus does nothing.
            LaunchedEffect(isWindowFocused) {
                if (isWindowFocused) {
                    WindowCompat.getInsetsController(activity.window, activity.window.decorView)
                        .hide(WindowInsetsCompat.Type.systemBars())
                }
            }
        }

        /**
         * Returns the cached file only if it exists, is not empty and can be decoded into a mini
         * video thumbnail; otherwise it streams the URL over that file and checks it again. Any
         * exception is reported and gives null.
         */
        @JvmStatic
        fun downloadThumbnail(cacheDir: File, url: String): File? {
            var bis: InputStream? = null
            var fos: FileOutputStream? = null
            try {
                bis = StreamOpener.openStream(url)
                val cacheFile = File(cacheDir, Utils.cacheFileName(url))
                // The stream from StreamOpener is already open here even when the cached file is
                // returned; finally closes it in both cases.
                if (cacheFile.exists() && cacheFile.length() > 0
                    && ThumbnailUtils.createVideoThumbnail(
                        cacheFile.path,
                        MediaStore.Video.Thumbnails.MINI_KIND
                    ) != null
                ) {
                    return cacheFile
                }

                fos = FileOutputStream(cacheFile)
                val buffer = ByteArray(1024)
                var size: Int
                do {
                    // read returns -1 at end of stream; a read of 0 bytes also ends the copy,
                    // because only a positive size is written.
                    size = bis.read(buffer)
                    if (size > 0) {
                        fos.write(buffer, 0, size)
                    } else {
                        break
                    }
                } while (true)
                // Closes the output before decoding so all bytes are in the file; the second
                // closeQuietly in finally then acts on a stream that is already closed.
                Utils.closeQuietly(fos)

                val thumbnail = ThumbnailUtils.createVideoThumbnail(
                    cacheFile.path,
                    MediaStore.Video.Thumbnails.MINI_KIND
                )
                // A file that fails to decode is left on disk; the next call fails the cache check
                // and overwrites it.
                return if (thumbnail != null) {
                    cacheFile
                } else {
                    null
                }
            } catch (ex: Exception) {
                ErrorReporter.report(ex)
                return null
            } finally {
                Utils.closeQuietly(bis)
                Utils.closeQuietly(fos)
            }
        }

        @JvmStatic
        fun parseAdUnits(obj: JSONObject): AdUnitGroup? {
            try {
                // An unknown format name, or a missing key, ends parsing with null; getString and
                // getJSONArray throw on missing keys, and the outer catch turns that into null.
                val adsFormat = AdsFormat.byRemoteName(obj.getString("format"))
                if (adsFormat != null) {
                    val origId = obj.getString("ad_unit_id")
                    val units = mutableListOf<ScoredAdUnit?>()
                    val unitsArray = obj.getJSONArray("units")
                    for (i in 0 until unitsArray.length()) {
                        val item = unitsArray.getJSONObject(i)
                        // Each array entry adds one element, possibly null, so list positions
                        // match the JSON. A missing or empty score or price, an empty map, or a
                        // float that fails to parse, such as "abc", gives null:
                        // [{score:"0.5",price:"1.2"},{score:"x",price:"1"}] becomes
                        // [ScoredAdUnit(id, 0.5, 1.2, map), null].
                        units.add(runCatching {
                            val map = Utils.jsonToMap(item)
                            if (map.isNotEmpty()) {
                                val scoreStr = map["score"]
                                if (!TextUtils.isEmpty(scoreStr)) {
                                    val priceStr = map["price"]
                                    if (!TextUtils.isEmpty(priceStr)) {
                                        ScoredAdUnit(
                                            origId,
                                            scoreStr!!.toFloat(),
                                            priceStr!!.toFloat(),
                                            map
                                        )
                                    } else null
                                } else null
                            } else {
                                null
                            }
                        }.getOrNull())
                    }
                    // The nulls count toward the size, so a non-empty units array always builds a
                    // group, even when every entry failed.
                    if (units.isNotEmpty()) {
                        // cache_size defaults to 2 when the key is missing or not a number.
                        val cache = obj.optInt("cache_size", 2)
                        return AdUnitGroup(adsFormat, units, cache)
                    }
                }
            } catch (_: Throwable) {
            }
            return null
        }

        @JvmStatic
        fun appendUrlString(url: URLBuilder, builder: StringBuilder) {
            builder.append(url.protocol.name)
            // mailto, tel, data and about are written as scheme:host with no slashes, path, query
            // or fragment; file gets :// plus host and a path that always starts with a slash.
            when (url.protocol.name) {
                "mailto" -> {
                    val userAndPassword = StringBuilder().apply {
                        val u = url.encodedUser
                        val pass = url.encodedPassword
                        if (u != null) {
                            append(u)
                            if (pass != null) {
                                append(':')
                                append(pass)
                            }
                            append("@")
                        }
                    }.toString()
                    val host = url.host

                    builder.append(":")
                    builder.append(userAndPassword)
                    builder.append(host)
                    return
                }

                "tel", "data", "about" -> {
                    val host = url.host
                    builder.append(":")
                    builder.append(host)
                    return
                }

                "file" -> {
                    val authority = url.host
                    val path = getEncodedPath(url)

                    builder.append("://")
                    builder.append(authority)

                    if (!path.startsWith('/')) {
                        builder.append('/')
                    }
                    builder.append(path)
                    return
                }
            }

            builder.append("://")
            builder.append(getAuthority(url))
            val path = getEncodedPath(url)
            val parameters = url.encodedParameters
            val trailingQuery = url.trailingQuery
            if (!path.isBlank() && !path.startsWith("/")) {
                builder.append('/')
            }
            builder.append(path)
            // trailingQuery lets a bare ? be written even when there are no parameters.
            if (!parameters.isEmpty() || trailingQuery) {
                builder.append("?")
            }
            // A key with no values becomes a bare key, and several values repeat the key; the
            // values are written as they are, with no escaping at this point.
            val pairs = parameters.entries().flatMap { (key, values) ->
                if (values.isEmpty()) listOf(Pair(key, null)) else values.map { value ->
                    Pair(
                        key,
                        value
                    )
                }
            }
            pairs.joinTo(builder, separator = "&", transform = { (key, value) ->
                if (value == null) key else "$key=$value"
            })
            if (url.encodedFragment.isNotEmpty()) {
                builder.append('#')
                builder.append(url.encodedFragment)
            }
        }

        /**
         * The password is written only when a user is present, and the user part always ends with
         * @.
         */
        @JvmStatic
        fun getAuthority(url: URLBuilder): String {
            val builder = StringBuilder()
            builder.append(
                StringBuilder().apply {
                    val u = url.encodedUser
                    val pass = url.encodedPassword
                    if (u != null) {
                        append(u)
                        if (pass != null) {
                            append(':')
                            append(pass)
                        }
                        append("@")
                    }
                }.toString()
            )

            builder.append(url.host)

            // Port 0 and the protocol's default port are left out, so http on port 80 gives just
            // the host.
            if (url.port != 0 && url.port != url.protocol.defaultPort) {
                builder.append(":")
                builder.append(url.port.toString())
            }

            return builder.toString()
        }

        /**
         * Reverses setPath: no segments gives "", a single empty segment gives "/", and anything
         * else is joined with slashes.
         */
        @JvmStatic
        fun getEncodedPath(url: URLBuilder): String {
            val segments = url.encodedPathSegments

            return when {
                segments.isEmpty() -> ""
                segments.size == 1 && segments[0].isEmpty() -> "/"
                else -> segments.joinToString(separator = "/")
            }
        }

        @JvmStatic
        fun toRgbaString(color: Int): String {
            val r: Int = Color.red(color)
            val g: Int = Color.green(color)
            val b: Int = Color.blue(color)
            val alpha: Int = Color.alpha(color)
            // Locale.US keeps the decimal point as a dot. Example: 0x80FF0000 gives
            // rgba(255,0,0,0.502), since 128 / 255 is about 0.50196.
            return String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", r, g, b, alpha / 255.0)
        }

        /**
         * NaN throws, values beyond the Int range are clamped (infinities included), and
         * Math.round rounds half up, so 2.5 gives 3 and -2.5 gives -2.
         */
        @JvmStatic
        fun roundToInt(number: Double): Int {
            if (number.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            if (number > Integer.MAX_VALUE) {
                return Integer.MAX_VALUE
            }
            return if (number < Integer.MIN_VALUE) {
                Integer.MIN_VALUE
            } else Math.round(number).toInt()
        }

        /**
         * Math.round(double) already saturates to Long.MIN_VALUE and Long.MAX_VALUE, so only NaN
         * needs a separate check.
         */
        @JvmStatic
        fun roundToLong(number: Double): Long {
            if (number.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            return Math.round(number)
        }

        /**
         * Math.round(float) returns an Int that saturates at the Int bounds.
         */
        @JvmStatic
        fun roundFloatToInt(number: Float): Int {
            if (number.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }

            return Math.round(number)
        }

        @JvmStatic
        suspend fun readResponseBody(call: ClientCall): SavedClientCall {
            // Suspends until the response channel is fully read, so the whole body is held in
            // memory before the SavedClientCall is built.
            val body = call.response.content.readRemaining().readByteArray()
            return SavedClientCall(
                call.client,
                call.request,
                call.response,
                body
            )
        }

        @JvmStatic
        @OptIn(InternalIoApi::class)
        fun decodeText(charsetDecoder: CharsetDecoder, source: Source): String {
            // The capacity is sized from the bytes already buffered in the source, clamped to
            // Int.MAX_VALUE, not from the full length of the stream.
            val builder = StringBuilder(
                minOf(
                    Int.MAX_VALUE.toLong(),
                    source.buffer.size
                ).toInt()
            )
            val charset: Charset = charsetDecoder.charset()
            // UTF-8 goes straight to readString; any other charset reads all the bytes and uses
            // the String constructor, which applies its own handling of malformed input instead of
            // the decoder's settings.
            if (charset == Charsets.UTF_8) {
                builder.append(source.readString())
            } else {
                val bytes = source.readByteArray()
                builder.append(String(bytes, charsetDecoder.charset()))
            }
            return builder.toString()
        }

        @JvmStatic
        fun resumeWithDispatchFailure(continuation: Continuation<*>, exception: Throwable) {
            // A DispatchException is unwrapped to its reason; the continuation is resumed with
            // that failure, and the same throwable is then thrown to the caller.
            val reported = if (exception is DispatchException) exception.reason else exception
            continuation.resumeWith(Result.failure(reported))
            throw reported
        }

        @JvmStatic
        @Throws(IOException::class)
        fun Reader.readText(): String {
            // Reads chunks of DEFAULT_BUFFER_SIZE characters until read returns -1; the reader is
            // left open.
            val buffer = StringWriter()
            val data = CharArray(DEFAULT_BUFFER_SIZE)
            var n = read(data)
            while (n >= 0) {
                buffer.write(data, 0, n)
                n = read(data)
            }
            return buffer.toString()
        }

        /**
         * Decodes UTF-8 in the byte range into UTF-16. Each malformed sequence becomes one U+FFFD,
         * and the scan resumes after the longest valid prefix of that sequence.
         */
        @JvmStatic
        fun ByteArray.decodeToString(startIndex: Int, endIndex: Int): String {
            if (startIndex < 0 || endIndex > size || startIndex > endIndex) {
                throw IndexOutOfBoundsException("size=$size beginIndex=$startIndex endIndex=$endIndex")
            }
            // One char per input byte is always enough: the longest output is a 4-byte sequence,
            // which yields only 2 chars.
            val buffer = CharArray(endIndex - startIndex)
            var target = 0
            var i = startIndex

            while (i < endIndex) {
                val byte = get(i).toInt()
                when {
                    // ASCII fast path: the inner loop copies a whole run of non-negative bytes
                    // without going back through the when.
                    byte >= 0 -> { // 0xxxxxxx
                        buffer[target++] = byte.toChar()

                        i++
                        while (i < endIndex && get(i) >= 0) {
                            buffer[target++] = get(i).toInt().toChar() // 7 least significant bits
                            i++
                        }
                    }

                    // Bytes are signed, so an arithmetic shift by 5 equal to -2 means the top bits
                    // are 110; for 0xC3 (-61) the shift gives -2.
                    byte shr 5 == -2 -> { // byte starts with 110
                        if (endIndex <= i + 1) {
                            buffer[target++] = '\uFFFD'
                            i += 1
                        } else {
                            val byte1 = get(i + 1).toInt()
                            if (byte1 and 0xc0 != 128) { // byte1 doesn't start with 10
                                buffer[target++] = '\uFFFD'
                                i += 1
                            } else {
                                // The xor with 0xF80 cancels the sign extension and the marker
                                // bits. Example: C3 A9 gives 0xFFFFF0C0 xor 0xFFFFFFA9 = 0xF69,
                                // then xor 0xF80 = 0xE9, which is é.
                                val codepoint = byte shl 6 xor byte1 xor 0xF80 // 5 + 6 least significant bits
                                // Overlong forms such as C1 81, which would give 0x41, are
                                // replaced instead of decoded.
                                if (codepoint < 0x80) { // 2 bytes should encode at least the 8th bit
                                    buffer[target++] = '\uFFFD'
                                } else {
                                    buffer[target++] = codepoint.toChar()
                                }
                                i += 2
                            }
                        }
                    }

                    byte shr 4 == -2 -> { // byte starts with 1110
                        if (endIndex <= i + 2) {
                            buffer[target++] = '\uFFFD'
                            // At the end of the range a lead byte followed by one valid
                            // continuation byte is consumed as a single replacement; otherwise
                            // only the lead byte is skipped.
                            i += if (endIndex <= i + 1 || get(i + 1).toInt() and 0xc0 != 128) 1 else 2
                        } else {
                            val byte1 = get(i + 1).toInt()
                            if (byte1 and 0xc0 != 128) { // byte1 doesn't start with 10
                                buffer[target++] = '\uFFFD'
                                i += 1
                            } else {
                                val byte2 = get(i + 2).toInt()
                                if (byte2 and 0xc0 == 128) {
                                    // Example: E2 82 AC gives 0xFFFE3F2C before the final xor, and
                                    // 0x20AC, the euro sign, after it.
                                    val codepoint = byte shl 12 xor (byte1 shl 6) xor byte2 xor 0xFFFE1F80u.toInt() // 4 + 6 + 6 least significant bits
                                    if (codepoint < 0x800) {
                                        buffer[target++] = '\uFFFD' // 3 bytes should encode at least 12th bit
                                    } else if (codepoint in 0xD800..0xDFFF) { // between min and max surrogate
                                        buffer[target++] = '\uFFFD' // surrogates U+D800..U+DFFF shouldn't be encoded
                                    } else {
                                        buffer[target++] = codepoint.toChar()
                                    }
                                    i += 3
                                } else { // byte2 doesn't start with 10
                                    buffer[target++] = '\uFFFD'
                                    // Skips the lead byte and the valid byte1, so the bad byte2 is
                                    // checked again as the start of the next sequence.
                                    i += 2
                                }
                            }
                        }
                    }

                    byte shr 3 == -2 -> { // byte starts with 11110
                        if (endIndex <= i + 3) {
                            buffer[target++] = '\uFFFD'
                            // Advances past the lead byte and any continuation bytes that are
                            // present, so a truncated 4-byte sequence at the end gives exactly one
                            // replacement.
                            i += if (endIndex <= i + 1 || get(i + 1).toInt() and 0xc0 != 128) {
                                1
                            } else if (endIndex <= i + 2 || get(i + 2).toInt() and 0xc0 != 128) {
                                2
                            } else {
                                3
                            }
                        } else {
                            val byte1 = get(i + 1).toInt()
                            if (byte1 and 0xc0 != 128) { // byte1 doesn't start with 10
                                buffer[target++] = '\uFFFD'
                                i += 1
                            } else {
                                val byte2 = get(i + 2).toInt()
                                if (byte2 and 0xc0 != 128) { // byte2 doesn't start with 10
                                    buffer[target++] = '\uFFFD'
                                    i += 2
                                } else {
                                    val byte3 = get(i + 3).toInt()
                                    if (byte3 and 0xc0 == 128) {
                                        // Example: F0 9F 98 80 decodes to 0x1F600. Lead bytes F5
                                        // to F7 also reach this branch and are rejected by the
                                        // range check below.
                                        val codepoint = (byte shl 18 // 2 + 6 + 6 + 6 least significant bits
                                                xor (byte1 shl 12)
                                                xor (byte2 shl 6)
                                                xor byte3
                                                xor 0x381f80)
                                        // Above U+10FFFF, for example F4 90 80 80, there is no
                                        // valid code point.
                                        if (codepoint > 0x10FFFF) { // max unicode codepoint
                                            buffer[target++] = '\uFFFD'
                                        } else if (codepoint in 0xD800..0xDFFF) { // between min and max surrogate
                                            buffer[target++] = '\uFFFD' // surrogates U+D800..U+DFFF shouldn't be encoded
                                        } else if (codepoint < 0x10000) { // 4 bytes should encode at least 17th bit
                                            buffer[target++] = '\uFFFD'
                                        } else if (codepoint != 0xFFFD) {
                                            // Code points above U+FFFF are split into a high and a low surrogate.
                                            buffer[target++] = (0xD7C0 + (codepoint ushr 10)).toChar()
                                            // The low half keeps the bottom ten bits, so for
                                            // U+1F600 it is 0xDC00 + 0x200 = 0xDE00; the high half
                                            // is 0xD7C0 + 0x7D = 0xD83D, where 0xD7C0 is 0xD800
                                            // minus 0x10000 shifted right by 10.
                                            buffer[target++] = (0xDC00 + (codepoint and 0x3FF)).toChar()
                                        } else {
                                            buffer[target++] = '\uFFFD'
                                        }
                                        i += 4
                                    } else { // byte3 doesn't start with 10
                                        buffer[target++] = '\uFFFD'
                                        i += 3
                                    }
                                }
                            }
                        }
                    }

                    else -> {
                        // Reached by a lone continuation byte (10xxxxxx) and by bytes F8 to FF;
                        // each one is replaced and the scan moves on one byte.
                        buffer[target++] = '\uFFFD'
                        i++
                    }
                }
            }
            // Replacements and multibyte sequences produce fewer chars than bytes, so only the
            // first target chars are returned.
            return buffer.concatToString(0, target)
        }

        @JvmStatic
        fun BufferedReader.forEachLine(action: (String) -> Unit) {
            // use closes the reader after the last line, and also when action throws.
            use { reader -> reader.lineSequence().forEach(action) }
        }

        @JvmStatic
        fun encodeToBuffer(charsetEncoder: CharsetEncoder, input: CharSequence, fromIndex: Int, toIndex: Int): Buffer {
            val builder = Buffer()
            var startIndex = fromIndex
            // An empty or reversed range returns an empty Buffer without calling the encoder.
            if (startIndex >= toIndex) return builder

            do {
                val buffer = charsetEncoder.encodeToByteArray(input, startIndex, toIndex)
                // The encoded bytes of each round are appended in order to the same Buffer.
                builder.write(buffer)
                val written = buffer.size
                check(written >= 0)
                startIndex += written
            } while (startIndex < toIndex)

            return builder
        }
    }
}
