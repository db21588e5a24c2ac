/*
 * Gathers unrelated static helpers in a companion object beside an abstract member set for
 * subclasses: reflective field reads, an expansion-file lookup, settings-screen launches, a
 * Content-Type header parser, duration encoding and ISO 8601 duration parsing, buffer copying,
 * serialized-object reads with class lists, ad-renderer assembly and a dependency-cycle check. The
 * duration helpers share one Long encoding, a value shifted left once whose low bit is 0 for
 * nanoseconds and 1 for milliseconds. parseIsoDuration builds on parseLongOrMax, durationOfLong
 * and durationOfDouble. The settings helpers chain: openAutoStartSettings picks a
 * manufacturer-specific intent, falls back to openAppSettings, and every launch goes through
 * startActivitySafely. decodeFrame checks the holder's buffer before delegating to the abstract
 * decodeBuffer.
 */
package app.util2

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.publisher.g0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.e_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.r0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.t_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.u_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.x_2
import com.safedk.android.utils.Logger
import com.tiktok.appevents.j
import com.tiktok.appevents.k_2
import com.tiktok.appevents.p_2
import com.tiktok.appevents.r_2
import com.tiktok.appevents.s_2

import dd.d0_2

import e0.b_2

import io.ktor.http.BadContentTypeFormatException
import io.ktor.http.ContentType
import io.ktor.http.HeaderValue
import io.ktor.http.HeaderValueParam
import io.ktor.http.Parameters
import io.ktor.http.ParametersBuilder
import io.ktor.http.decodeURLQueryComponent
import io.ktor.util.StringValuesBuilder

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Date
import java.util.Vector
import java.util.concurrent.TimeUnit

import kotlin.math.roundToLong
import kotlin.reflect.KClass
import kotlin.time.DurationUnit

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.internal.AbstractPolymorphicSerializer

import mk.b1
import mk.k1_2

import kotlinx.serialization.encoding.Encoder

/**
 * The companion helpers need no instance; decodeFrame is the only concrete instance member, and it
 * works through the abstract decodeBuffer.
 */
abstract class AppUtils {

    /**
     * Reads input.f, which throws NullPointerException when it is null, then passes gd.a_2.b one
     * combined condition: position 0, a backing array and array offset 0. The same buffer, not a
     * copy or slice, goes on to decodeBuffer with the original holder.
     */
    fun decodeFrame(input: ne.a_2): d0_2 {
        val dstBuffer = input.f!!
        gd.a_2.b(dstBuffer.position() == 0 && dstBuffer.hasArray() && dstBuffer.arrayOffset() == 0)
        return decodeBuffer(input, dstBuffer)
    }
    companion object{
        @JvmStatic
        @OptIn(InternalSerializationApi::class)
        fun AbstractPolymorphicSerializer<*>.throwNotRegistered(decoder: CompositeDecoder, className: String?): Nothing {
            decoder.serializersModule
            b1.k(className, baseClass)
        }

        @JvmStatic
        @OptIn(InternalSerializationApi::class)
        fun AbstractPolymorphicSerializer<*>.throwInvalidSubtype(encoder: Encoder, value: Any): Nothing {
            encoder.serializersModule
            // Anonymous and local classes have no simple name, so the message text then falls back
            // to the KClass toString() form.
            val valueClass = value::class
            b1.k(valueClass.simpleName ?: valueClass.toString(), baseClass)
        }


        /**
         * Any Throwable, not only a missing field, sends the lookup to the superclass, so a field
         * that exists but cannot be read is searched for again higher up. The result is null both
         * when no class in the chain declares the name and when the field's value really is null,
         * and callers cannot tell these apart. Example: a field declared in superclass B of A
         * fails on A, then is found and read on B. For static fields, instance may be null.
         */
        @JvmStatic
        fun getFieldValue(clazz: Class<*>, fieldName: String, instance: Any?): Any?  = try {
            // 尝试获取当前类中声明的指定字段
            val field = clazz.getDeclaredField(fieldName)
            field.isAccessible = true
            field[instance] // 获取字段值

        } catch (e: Throwable) {
            // 如果存在父类，则递归向上查找
            val superClass = clazz.superclass
            if (superClass != null) {
                getFieldValue(superClass, fieldName, instance)
            } else {
                null // 如果没有父类，返回 null
            }
        }


        /**
         * Follows a path of field names, each looked up on the runtime class of the previous
         * step's value, so ["a", "b"] reads instance.a and then b on that object. A null at any
         * step ends the walk with null. An empty path returns null rather than instance, and a
         * null instance with a non-empty path throws NullPointerException at the first step.
         */
        @JvmStatic
        fun getNestedFieldValue(fieldNames: Array<String>, instance: Any?): Any? {
            if (fieldNames.isNotEmpty()) {
                var current:Any? = instance
                for(name in fieldNames){
                    current = getFieldValue(current!!.javaClass, name, current)
                    if (current == null){
                        return null
                    }
                }
                return  current
            }
            return null

        }


        /**
         * Looks for a single main file only: the directory is <external
         * storage>/Android/obb/<package> and the name is main.<version>.<package>.obb, e.g.
         * main.3.p.q.obb for version 3 and package p.q. It returns null when storage is not
         * mounted, the directory is missing, version is 0 or less, or no regular file exists at
         * that name.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun getObbFiles(context: Context, version: Int): b_2? {
            /**
             * 查找主扩展 OBB 文件并加载
             * version:扩展文件的版本号
             * @return 没有找到 OBB 文件时返回 null
             */
            //The OBB file must be main.`version`.`package`.obb
            val packageName = context.packageName
            val extFiles = Vector<String>()
            if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                val defaultPath = Environment.getExternalStorageDirectory()
                val mainPath = File("$defaultPath/Android/obb/$packageName")
                if (mainPath.exists() && version > 0) {
                    val mainFileName = mainPath.toString() + File.separator + "main." + version + "." + packageName + ".obb"
                    val main = File(mainFileName)
                    if (main.isFile) {
                        extFiles.add(mainFileName)
                    }
                }
            }
            // extFiles holds at most one path, so the loop runs once or not at all; when it runs,
            // a fresh b_2 gets a new HashMap in its a field before a(path) is called.
            val size = extFiles.size
            val paths = arrayOfNulls<String>(size)
            extFiles.toArray(paths)
            var expansionFile: b_2? = null
            for (i in 0 until size) {
                val path = paths[i]
                if (expansionFile == null) {
                    expansionFile = b_2()
                    expansionFile.a = HashMap()
                    HashMap<String, Any>()
                    ByteBuffer.allocate(4)
                    expansionFile.a(path)
                } else {
                    expansionFile.a(path)
                }
            }
            return expansionFile
        }

        /**
         * Unwraps k1_2 descriptors through their a property, recursing until a kk.b_2 supplies its
         * b value. Any other descriptor kind ends the search with null.
         */
        @JvmStatic
        fun getDescriptorClass(serialDescriptor: SerialDescriptor): KClass<*>? {
            return when (serialDescriptor) {
                is kk.b_2 -> serialDescriptor.b
                is k1_2 -> getDescriptorClass(serialDescriptor.a)
                else -> null
            }
        }

        /**
         * Float.hashCode is the bit pattern from floatToIntBits, so every NaN hashes alike while
         * 0.0f and -0.0f hash differently.
         */
        @JvmStatic
        fun floatHash(float:Float):Int{
            return java.lang.Float.hashCode(float)
        }

        /**
         * The two checks cover different sets: isWhitespace accepts tab and line breaks but
         * rejects the no-break space U+00A0, which isSpaceChar accepts.
         */
        @JvmStatic
        fun isWhitespaceOrSpace(char: Char): Boolean {
            // 检查字符是否为空白字符或 Unicode 空格字符
            return Character.isWhitespace(char) || Character.isSpaceChar(char)
        }
        /**
         * Targets this app's details screen through a package: URI built from context.packageName.
         * Any exception from the launch is swallowed, so the caller gets no signal when the screen
         * did not open.
         */
        @JvmStatic
        fun openAppSettings(context: Context) {
            try {
                val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.parse("package:${context.packageName}")
                }
                startActivitySafely(context,intent)
            } catch (e: Exception) {
            }
        }

        @JvmStatic
        fun openAutoStartSettings(context: Context) {
            // Kotlin's lowercase() uses the invariant locale, so these substring checks do not
            // depend on the device language. The first matching branch wins, and brand is
            // consulted only by the fourth branch.
            val manufacturer = Build.MANUFACTURER.lowercase()
            val brand=Build.BRAND.lowercase()
            try {
                val intent = when {
                    manufacturer.contains("xiaomi") -> {
                        Intent().apply {
                            component = ComponentName(
                                "com.miui.securitycenter",
                                "com.miui.permcenter.autostart.AutoStartManagementActivity"
                            )
                        }
                    }

                    // Two branches delegate to helpers that try several candidate screens
                    // themselves and return the first one that launched, or null when every
                    // candidate threw.
                    manufacturer.contains("oppo") -> {
                        getOppoAutoStartIntent(context)
                    }

                    manufacturer.contains("vivo") -> {
                        getVivoAutoStartIntent(context)
                    }

                    manufacturer.contains("huawei") || brand.contains("honor") -> {
                        Intent().apply {
                            // 华为和荣耀 (Honor) 设备的自动启动设置
                            component = ComponentName(
                                "com.huawei.systemmanager",
                                "com.huawei.systemmanager.optimize.process.ProtectActivity"
                            )
                        }
                    }

                    manufacturer.contains("letv") -> {
                        // 乐视设备的自动启动设置
                        Intent().apply {
                            component = ComponentName(
                                "com.letv.android.letvsafe",
                                "com.letv.android.letvsafe.AutobootManageActivity"
                            )
                        }
                    }

                    else -> null
                }

                // A null intent, from an unmatched manufacturer or from a helper whose candidates
                // all failed, opens the app details screen instead. So does any exception raised
                // while building or launching.
                intent?.let {
                    startActivitySafely(context, it)
                } ?: openAppSettings(context)
            } catch (e: Exception) {
                openAppSettings(context)
            }
        }


        /**
         * Splits the header into comma-separated items with ';'-separated parameters, but only the
         * last item becomes the result. Example: "text/plain, application/json; q=1" gives the
         * item value "application/json". Its one parameter reaches p_2.w with its name span and
         * the value "1".
         */
        @JvmStatic
        fun parseContentType(header:String):ContentType{
            // A blank header and a lone "*" both return ContentType.Any.
            if (header.isBlank()) return ContentType.Any
            // 按逗号拆分为多个值，每个值可带分号分隔的参数
            val items = lazy(LazyThreadSafetyMode.NONE) { ArrayList<HeaderValue>() }
            var start = 0
            while (start <= header.lastIndex) {
                val parameters = lazy(LazyThreadSafetyMode.NONE) { ArrayList<HeaderValueParam>() }
                // valueEnd marks the first ';' of the current item, so the item's value stops
                // there. While it is null, the value runs to the next ',' or the end of the
                // header.
                var valueEnd: Int? = null
                var position = start
                valueLoop@ while (true) {
                    if (position > header.lastIndex) {
                        items.value.add(
                            HeaderValue(
                                header.substring(start, valueEnd ?: position).trim(),
                                if (parameters.isInitialized()) parameters.value else emptyList()
                            )
                        )
                        break
                    }
                    val ch = header[position]
                    if (ch == ',') {
                        items.value.add(
                            HeaderValue(
                                header.substring(start, valueEnd ?: position).trim(),
                                if (parameters.isInitialized()) parameters.value else emptyList()
                            )
                        )
                        // Skips the comma so the next item starts after it. A trailing comma, as
                        // in "text/html,", leaves start past lastIndex, so no empty item is added
                        // and "text/html" stays the last one.
                        position++
                        break
                    }
                    if (ch != ';') {
                        position++
                        continue
                    }
                    if (valueEnd == null) {
                        valueEnd = position
                    }
                    // Steps past the ';' and scans the parameter name up to '='. If a ',', a ';'
                    // or the end comes first, the parameter has no value and "" is passed as its
                    // value.
                    position++
                    var nameEnd = position
                    while (true) {
                        if (nameEnd > header.lastIndex) {
                            p_2.w(parameters, header, position, nameEnd, "")
                            break
                        }
                        val nameChar = header[nameEnd]
                        if (nameChar == ',' || nameChar == ';') {
                            p_2.w(parameters, header, position, nameEnd, "")
                            break
                        }
                        if (nameChar != '=') {
                            nameEnd++
                            continue
                        }
                        val valueStart = nameEnd + 1
                        // 参数值：结束位置和值
                        val parsed: Pair<Int, String> = when {
                            // An '=' as the last character gives an empty value, with the position
                            // left at the end of the header.
                            header.length == valueStart -> Pair(valueStart, "")
                            // Unquoted values run to the next ',' or ';' and are trimmed, so
                            // "charset= utf-8 ;x" yields "utf-8" with the position left on the
                            // ';'.
                            header[valueStart] != '"' -> {
                                var end = valueStart
                                while (end <= header.lastIndex) {
                                    val valueChar = header[end]
                                    if (valueChar == ',' || valueChar == ';') break
                                    end++
                                }
                                Pair(end, header.substring(valueStart, end).trim())
                            }
                            else -> {
                                // 带引号的值，反斜杠转义下一个字符
                                var index = nameEnd + 2
                                val builder = StringBuilder()
                                var result: Pair<Int, String>? = null
                                while (index <= header.lastIndex) {
                                    val valueChar = header[index]
                                    // A '"' closes the value only when optional spaces and then
                                    // the end, a ';' or a ',' follow. Any other quote is kept as a
                                    // literal character. The position resumes right after the
                                    // closing quote.
                                    if (valueChar == '"') {
                                        val afterQuote = index + 1
                                        var next = afterQuote
                                        while (next < header.length && header[next] == ' ') next++
                                        if (next == header.length || header[next] == ';' || header[next] == ',') {
                                            result = Pair(afterQuote, builder.toString())
                                            break
                                        }
                                    }
                                    // A backslash copies the following character literally only
                                    // when at least three more characters come after it. Closer to
                                    // the end of the header it is kept as an ordinary character.
                                    if (valueChar == '\\' && index < header.lastIndex - 2) {
                                        builder.append(header[index + 1])
                                        index += 2
                                        continue
                                    }
                                    builder.append(valueChar)
                                    index++
                                }
                                // With no closing quote the scan reaches the end and the value
                                // keeps its opening quote: 'a="abc' gives the value '"abc'.
                                result ?: Pair(index, "\"" + builder.toString())
                            }
                        }
                        p_2.w(parameters, header, position, nameEnd, parsed.second)
                        position = parsed.first
                        continue@valueLoop
                    }
                    // After a valueless parameter the position rests on the ',' or ';' that ended
                    // the name, so the next pass handles it as an item or parameter separator.
                    position = nameEnd
                }
                start = position
            }
            // A non-blank header always yields at least one item, so last() cannot fail. A header
            // like ", " still yields an empty last item, which the checks below reject.
            val item = (if (items.isInitialized()) items.value else emptyList()).last()

            fun badFormat(): Nothing = throw BadContentTypeFormatException(header)


            val name = item.value
            val params = item.params

            // The name needs a non-empty type and subtype around '/', neither containing a space,
            // and no second '/' in the subtype. "text/html" passes. "text/", "/html",
            // "text/html/x" and "te xt/html" throw BadContentTypeFormatException.
            val slashIndex: Int = name.indexOf('/')

            // Without a '/', only a value that trims to "*" is accepted. Any parameters on it are
            // dropped because ContentType.Any is returned as is.
            if (slashIndex == -1) {
                if (name.trim() == "*") {
                    return ContentType.Any
                }
                badFormat()
            }

            val contentType = name.substring(0, slashIndex).trim()
            if (contentType.isEmpty()) badFormat()

            val contentSubtype = name.substring(slashIndex + 1).trim()
            if (contentType.contains(' ') || contentSubtype.contains(' ')) {
                badFormat()
            }

            if (contentSubtype.isEmpty() || contentSubtype.contains('/')) badFormat()
            // params are the last item's parameter list, or an empty list when it had no ';'.
            return ContentType(contentType, contentSubtype, params)
        }


        /**
         * Decides overflow by digit count only. After the sign and leading zeros, more than 16
         * digits returns Long.MIN_VALUE for a leading '-' and Long.MAX_VALUE otherwise. So
         * "12345678901234567", with 17 digits, gives Long.MAX_VALUE though it fits in a Long,
         * while "0000000000000000042" parses as 42. A non-digit character stops the scan, and the
         * text then goes to toLong(), which throws NumberFormatException. An empty string takes
         * the same path.
         */
        @JvmStatic
        fun parseLongOrMax(string:String):Long{
            val length = string.length
            val first = string.getOrElse(0) { ' ' }
            var position = if (first == '+' || first == '-') 1 else 0

            // 位数超过 16 时，去掉前导零后仍超过 16 位则按溢出返回最值
            if (length - position > 16) run scan@{
                var firstZero = position
                while (position < length) {
                    when (string[position]) {
                        '0' -> if (firstZero == position) firstZero++
                        in '1'..'9' -> {}
                        else -> return@scan
                    }
                    ++position
                }
                if (length - firstZero > 16) {
                    return when {
                        string[0] == '-' -> Long.MIN_VALUE
                        else -> Long.MAX_VALUE
                    }
                }
            }
            return when {
                // A leading '+' is removed only when a digit follows it; every other string
                // reaches toLong() unchanged.
                string.startsWith("+") && length > 1 && string[1] in '0'..'9' -> string.substring(1)
                else -> string
            }.toLong()
        }

        /**
         * Hands block a ByteBuffer over the bytes of buffer.b only, from offset segment.b up to
         * segment.c, sharing the array rather than copying it. require throws
         * IllegalArgumentException on an empty buffer.
         */
        @JvmStatic
        fun readFromBuffer(source: fk.i, block: (ByteBuffer) -> Unit){
            val buffer = source.buffer
            require(!buffer.exhausted()) { "Buffer is empty" }
            val segment = buffer.b!!
            val segmentBuffer = ByteBuffer.wrap(
                segment.a,
                segment.b,
                segment.c - segment.b
            )
            block.invoke(segmentBuffer)
            // wrap starts the position at the offset, so position minus segment.b is how far block
            // advanced. Example: offset 10 and a 4-byte read leave position 14, and 4 bytes are
            // skipped. A block that moves nothing leaves the buffer as it was.
            val readBytes: Int = segmentBuffer.position() - segment.b
            if (readBytes != 0) {
                if (readBytes < 0) error("Returned negative read bytes count")

                check(readBytes <= segment.a()) { "Returned too many bytes" }

                buffer.skip(readBytes.toLong())
            }
        }

        /**
         * Returns TIME_UNSET for every rejected case: buffer.a() below 5, bit 0x800000 of the
         * header set, a pid mismatch, or a failed flag test. Example: in header 0x410030, bit
         * 0x800000 is clear and (0x410030 and 0x1fff00) shr 8 is 0x100, so it matches pid 256. Bit
         * 0x20 is also set.
         */
        @JvmStatic
        fun parseTimestampPacket(buffer: gd.q_2, offset: Int, pid: Int): Long {
            buffer.F(offset)
            if (buffer.a() < 5) return TIME_UNSET
            val header = buffer.g()
            // 传输错误标志
            if ((header and 0x800000) != 0) return TIME_UNSET
            if (((header and 0x1fff00) shr 8) != pid) return TIME_UNSET
            // 带自适应字段且标志位 0x10 置位时读取 6 字节时间戳
            if ((header and 0x20) != 0 && buffer.t() >= 7 && buffer.a() >= 7 && (buffer.t() and 0x10) == 0x10) {
                val timestampBytes = ByteArray(6)
                buffer.e(timestampBytes, 0, 6)
                // Builds a 33-bit value: the first four bytes give bits 32 to 1 and the top bit of
                // the fifth byte gives bit 0. Each byte is masked with 0xff because Kotlin bytes
                // are signed and 0x80 would otherwise widen to a negative Long. Bytes 00 00 00 01
                // 80 yield (1 shl 1) or (0x80 shr 7) = 3.
                return ((timestampBytes[0].toLong() and 0xffL) shl 25) or
                        ((timestampBytes[1].toLong() and 0xffL) shl 17) or
                        ((timestampBytes[2].toLong() and 0xffL) shl 9) or
                        ((timestampBytes[3].toLong() and 0xffL) shl 1) or
                        ((timestampBytes[4].toLong() and 0xffL) shr 7)
            }
            return TIME_UNSET
        }


        /**
         * readObject runs before the try, so when it throws, the exception propagates and none of
         * the three streams is closed here. Close failures after a successful read are printed and
         * ignored, and the object is returned regardless.
         */
        @JvmStatic
        @Throws(IOException::class, ClassNotFoundException::class)
        fun readSerialized(classes:ArrayList<Class<*>>, stream: InputStream):Any?{
            val wrappedStream= r_2(stream)
            val objectInputStream= s_2(wrappedStream,classes)
            val any = objectInputStream.readObject()

            try {
                stream.close()
                wrappedStream.close()
                objectInputStream.close()
            }catch (e:Throwable){
                e.printStackTrace()
            }
            return any
        }


        @JvmStatic
        @Throws(IOException::class, ClassNotFoundException::class)
        fun readAppEventCache(stream: FileInputStream): com.tiktok.appevents.f_2 {
            val classNameList = ArrayList<Class<*>>()
            classNameList.add(com.tiktok.appevents.f_2::class.java)
            classNameList.add(ArrayList::class.java)
            classNameList.add(com.tiktok.appevents.b_2::class.java)
            classNameList.add(Enum::class.java)
            classNameList.add(String::class.java)
            classNameList.add(Date::class.java)
            // javaObjectType gives java.lang.Long. Long::class.java would be the primitive long
            // class, which never describes a serialized boxed value.
            classNameList.add(Long::class.javaObjectType)
            classNameList.add(com.tiktok.appevents.v_2::class.java)
            classNameList.add(com.tiktok.appevents.a_2::class.java)
            // The cast throws ClassCastException when the stream's top-level object is of another
            // type.
            return readSerialized(classNameList,stream) as com.tiktok.appevents.f_2
        }


        /**
         * Matching is exact and case-sensitive on the three listed platform names, which get 8
         * seconds; null or any other value gets 60. The result is in the packed form produced by
         * durationOfInt.
         */
        @JvmStatic
        fun getShortTimeout(platform: String?): Long {
            return when (platform) {
                "LevelPlay", "AdMob", "MAX" -> durationOfInt(8, DurationUnit.SECONDS)
                else -> durationOfInt(60, DurationUnit.SECONDS)
            }
        }

        @JvmStatic
        @Throws(IOException::class, ClassNotFoundException::class)
        fun readAppEvents(stream: FileInputStream):k_2{
            val classNameList = ArrayList<Class<*>>()
            classNameList.add(k_2::class.java)
            classNameList.add(j::class.java)
            classNameList.add(String::class.java)
            classNameList.add(Long::class.javaObjectType)
            classNameList.add(Int::class.javaObjectType)
            classNameList.add(ArrayList::class.java)

            return readSerialized(classNameList,stream) as k_2
        }


        /**
         * The when tests entries of e_2's table, looked up by error.ordinal, not ordinals
         * themselves. Entries 1-4 and 6-9 map pairwise to the four banner errors, and 5 maps to
         * the shared timeout error. Entries 10-14 return error unchanged, and any other entry, 0
         * included, throws NoWhenBranchMatchedException.
         */
        @JvmStatic
        fun mapMraidBannerError(error: d_2): d_2 =
            when (e_2.`$SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$internal$errors$d_2`[error.ordinal]) {
                1 -> d_2.MRAID_BANNER_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR
                2 -> d_2.MRAID_BANNER_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR
                3 -> d_2.MRAID_BANNER_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR
                4 -> d_2.MRAID_BANNER_WEBVIEW_PAGE_DIDNT_LOAD_ERROR
                5 -> d_2.MRAID_WEBVIEW_INTERNAL_TIMEOUT_ERROR
                6 -> d_2.MRAID_BANNER_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR
                7 -> d_2.MRAID_BANNER_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR
                8 -> d_2.MRAID_BANNER_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR
                9 -> d_2.MRAID_BANNER_WEBVIEW_PAGE_DIDNT_LOAD_ERROR
                10, 11, 12, 13, 14 -> error
                else -> throw NoWhenBranchMatchedException()
            }

        /**
         * Always builds the linear renderer from ad.a. closeDelayMillis reaches it unchanged,
         * negatives included, unlike the companion delay and dec timeout below.
         */
        @JvmStatic
        fun createLinearAdRenderer(
            ad: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a_2,
            externalLinkHandler: r0_2,
            context: Context,
            customUserEventBuilderService: com.moloco.sdk.internal.services.events.c_2,
            showCloseInSpot: Boolean,
            impressionTrigger: Boolean?,
            closeDelayMillis: Int,
            companionDelayMillis: Int,
            decTimeout: Int,
            enforceReplay: Boolean,
            showTimeout: Boolean,
        ): com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.l_2 {
            // vastAd also feeds the dec renderer through vastAd.g and the final l_2 through
            // vastAd.f.n, so all three depend on ad.a.
            val vastAd = ad.a

            val inLinearAd = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.v_2(
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.f_2(
                    vastAd,
                    showCloseInSpot,
                    impressionTrigger,
                    closeDelayMillis,
                    enforceReplay,
                    showTimeout,
                    context,
                    customUserEventBuilderService,
                    externalLinkHandler,
                )
            )

            // Built only when ad.b is non-null. A negative companionDelayMillis becomes a delay of
            // 0.
            val companionAdRenderer = ad.b?.let { companionAd ->
                val transactionDelayMillis = if (companionDelayMillis < 0) 0 else companionDelayMillis

                t_2(
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.g(
                        companionAd,
                        transactionDelayMillis,
                        context,
                        customUserEventBuilderService,
                        externalLinkHandler,
                        showCloseInSpot
                    )
                )
            }

            // Built only when ad.e is non-null. A negative decTimeout becomes 0.
            val inDecAdRenderer = ad.e?.let { decAd ->
                val vastAdData = vastAd.g
                val transactionTimeout = if (decTimeout < 0) 0 else decTimeout

                u_2(
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.b_2(
                        decAd,
                        vastAdData,
                        transactionTimeout,
                        context,
                        customUserEventBuilderService,
                        externalLinkHandler,
                    )
                )
            }

            // listOfNotNull keeps the order linear, companion, dec and drops absent ones, so the
            // list holds one to three renderers.
            return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.l_2(
                listOfNotNull<x_2>(inLinearAd, companionAdRenderer, inDecAdRenderer),
                cg.d_2(ad.c, vastAd.f.n, ad.d)
            )
        }

        /**
         * Largest nanosecond magnitude kept in the even nanosecond form; the duration helpers
         * switch to milliseconds beyond it.
         */
        private const val MAX_NANOS = 4611686018426999999L
        /**
         * 4611686018426: the largest whole millisecond count whose product with 1_000_000,
         * 4611686018426000000, stays within MAX_NANOS.
         */
        private const val MAX_NANOS_IN_MILLIS = MAX_NANOS / 1_000_000
        /**
         * 2^62 - 1: encodeRawDuration turns it into (2^63 - 2) + 1, which is Long.MAX_VALUE, so
         * clamping to ±MAX_MILLIS keeps the shift from overflowing.
         */
        private const val MAX_MILLIS = 4611686018427387903L
        /**
         * Long.MIN_VALUE + 1; parseTimestampPacket returns it for every packet it rejects.
         */
        private const val TIME_UNSET = -9223372036854775807L

        /**
         * NaN is rejected with IllegalArgumentException. Otherwise roundToLong rounds halves
         * toward positive infinity and saturates at the Long limits, and a result within
         * ±MAX_NANOS takes the even nanosecond form.
         */
        @JvmStatic
        fun durationOfDouble(value: Double, unit: DurationUnit): Long {
            // 转换为纳秒
            val nanos = g0.F(value, unit, DurationUnit.NANOSECONDS)

            // 处理 NaN 值
            if (nanos.isNaN()) {
                throw IllegalArgumentException("Duration value cannot be NaN.")
            }

            // 将值四舍五入为长整型并判断范围
            val longNanos = nanos.roundToLong()
            return if (longNanos in -MAX_NANOS..MAX_NANOS) {
                // 在范围内，直接以纳秒表示
                durationFromRaw(longNanos)
            } else {
                // 超出范围，转换为毫秒
                val millis = g0.F(value, unit, DurationUnit.MILLISECONDS).roundToLong()
                durationOfMillis(millis)
            }
        }

        /**
         * Only the exact, case-sensitive string "exo" selects ig.b_2; null or any other value
         * selects jg.e_2. vi.g0.a is called with a fixed tag and message before each construction.
         */
        @JvmStatic
        fun createPlayer(context: Context, playerType: String?): hg.b_2 {
            // 判断 playerType 是否为 "exo"
            return if (playerType == "exo") {
                vi.g0.a("PlayerFactory", "Create player (ExoPlayerImpl)")
                ig.b_2(context)
            } else {
                vi.g0.a("PlayerFactory", "Create player (MediaPlayerImpl)")
                jg.e_2(context)
            }
        }

        /**
         * Larger units such as MINUTES, HOURS and DAYS go through durationOfLong, which tests the
         * range first.
         */
        @JvmStatic
        fun durationOfInt(value: Int, unit: DurationUnit): Long {
            // This relies on the declaration order of DurationUnit. A unit up to SECONDS is at most 1e9
            // ns, and Int.MAX_VALUE seconds is about 2.1e18 ns, below MAX_NANOS (about 4.6e18). So
            // an Int in such a unit never needs the millisecond form.
            return if (unit <= DurationUnit.SECONDS) {
                val nanos = g0.H(value.toLong(), unit, DurationUnit.NANOSECONDS)
                durationFromRaw(nanos)
            } else {
                durationOfLong(value.toLong(), unit)
            }
        }

        /**
         * String templates print a null component as "null", so a pair holding 1 and null gives
         * "1:null".
         */
        @JvmStatic
        fun formatPair(pair: com.moloco.sdk.acm.g): String {
            return "${pair.a}:${pair.b}"
        }

        /**
         * The range test compares value in its own unit against MAX_NANOS passed through g0.H from
         * NANOSECONDS to unit. Only values inside that range are passed to g0.H in the other
         * direction.
         */
        @JvmStatic
        fun durationOfLong(value: Long, unit: DurationUnit): Long {
            val maxNanos: Long =
                g0.H(MAX_NANOS, DurationUnit.NANOSECONDS, unit)

            return if (value in -maxNanos..maxNanos) {
                // 在纳秒范围内，直接转换
                val nanos: Long = g0.H(value, unit, DurationUnit.NANOSECONDS)
                durationFromRaw(nanos)
            } else {
                // Outside that range the value takes the odd millisecond form, clamped to
                // ±MAX_MILLIS; unlike durationOfMillis, there is no second attempt at nanoseconds.
                val millis: Long = g0.G(value, unit, DurationUnit.MILLISECONDS)
                val millisInRange: Long = millis.coerceIn(-MAX_MILLIS, MAX_MILLIS)
                encodeRawDuration(millisInRange)
            }
        }

        /**
         * token.a is read as seconds and turned into milliseconds, and the token counts as expired
         * two minutes early. Example: token.a = 1000 gives 1_000_000 ms, so any
         * currentTimeInMillis from 880_000 on returns true.
         */
        @JvmStatic
        fun isTokenExpired(token: com.moloco.sdk.internal.bidtoken.a_2, currentTimeInMillis: Long): Boolean {
            val expirationTimeMillis = TimeUnit.SECONDS.toMillis(token.a)
            val expiredThresholdMillis =
                TimeUnit.MINUTES.toMillis(2L)
            val thisExpired =
                currentTimeInMillis >= expirationTimeMillis - expiredThresholdMillis

            MolocoLogger.debugBuildLog(
                "ServerBidTokenCache",
                "[sbt] currentTimeInMillis: $currentTimeInMillis, expirationTimeMillis: $expirationTimeMillis, expiredThresholdMillis: $expiredThresholdMillis, expired: $thisExpired"
            )

            return thisExpired
        }



        /**
         * Tries the three components in order and returns the first whose launch did not throw;
         * that intent has already been started here. Any exception moves on to the next candidate,
         * and null means all three failed.
         */
        @JvmStatic
        fun getOppoAutoStartIntent(context: Context): Intent? {
            val oppoIntents = arrayOf(
                arrayOf("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"),
                arrayOf("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity"),
                arrayOf("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity")
            )
            for (componentName in oppoIntents) {
                try {
                    val intent = Intent()
                    intent.setClassName(componentName[0], componentName[1])
                    startActivitySafely(context, intent)
                    return intent
                } catch (e: Exception) {
                    continue
                }
            }
            return null
        }
        /**
         * Reads the marker int written by writeNullableParcelable. Any non-zero marker, not only
         * 1, means an object follows, and creator reads it from the current position.
         */
        @JvmStatic
        fun readNullableParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
            return if (parcel.readInt() != 0) {
                creator.createFromParcel(parcel)
            } else {
                null
            }
        }

        /**
         * Same first-launch-wins search as getOppoAutoStartIntent, over its own three components.
         */
        @JvmStatic
        fun getVivoAutoStartIntent(context: Context): Intent? {
            val vivoIntents = arrayOf(
                arrayOf("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"),
                arrayOf("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"),
                arrayOf("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager")
            )

            for (intentInfo in vivoIntents) {
                try {
                    val intent = Intent().apply {
                        component = ComponentName(intentInfo[0], intentInfo[1])
                    }
                    startActivitySafely(context, intent)
                    return intent
                } catch (e: Exception) {
                    // Continue trying next intent
                }
            }
            return null
        }
        /**
         * Writes a 1 or 0 marker before the optional payload. readNullableParcelable must read the
         * same slot with a creator for the same type, or the parcel position falls out of step.
         */
        @JvmStatic
        fun writeNullableParcelable(parcel: Parcel, parcelable: Parcelable?, flags: Int) {
            if (parcelable != null) {
                parcel.writeInt(1)
                parcelable.writeToParcel(parcel, flags)
            } else {
                parcel.writeInt(0)
            }
        }

        /**
         * Splits the 32-bit unsigned value into bit 31 and the low 31 bits and adds them back as
         * doubles. Example: -1 gives 2147483647 + 1 * 2^30 * 2 = 4294967295.0; any non-negative
         * Int returns its own value.
         */
        @JvmStatic
        fun unsignedIntToDouble(value: Int): Double {
            // 将值转换为 UInt，然后转换为无符号值
            val unsignedValue = value.toUInt().toLong() // 转换为 Long 以避免溢出

            val highBits = (unsignedValue ushr 31).toInt()  // 提取高位
            val lowBits = unsignedValue and 0x7FFFFFFF       // 提取低位并清除符号位

            // 计算结果
            return lowBits.toDouble() + (highBits * (1L shl 30)).toDouble() * 2
        }

        /**
         * Accepts an optional sign, 'P', days, then after 'T' hours, minutes and seconds, and only
         * seconds may carry a fraction. Each component's packed value is folded into totalNanos
         * through tj.a_2.g. Example: "-PT1H30.5S" passes 1 HOURS and 30 SECONDS to durationOfLong
         * and 0.5 to durationOfDouble, and the sign sends the total to tj.a_2.l.
         */
        @JvmStatic
        fun parseIsoDuration(value: String): Long {

            val length = value.length
            // 检查字符串是否为空
            if (length == 0) throw IllegalArgumentException("The string is empty") // 如果字符串为空，抛出异常

            // 跳过可选的符号
            var index = if (value[0] == '+' || value[0] == '-') 1 else 0 // 当前字符索引
            val negative = index > 0 && value.startsWith('-') // 判断是否为负数
            if (length <= index) {
                throw IllegalArgumentException("No components")
            }
            if (value[index] != 'P') {
                throw IllegalArgumentException()
            }
            ++index
            if (length == index) {
                throw IllegalArgumentException()
            }

            var lastUnit: DurationUnit? = null // 上一个单位
            // 0L is the packed form of zero nanoseconds, since durationFromRaw(0) is 0.
            var totalNanos = 0L // 总纳秒数
            var isTimeComponent = false // 是否已进入时间部分
            while (index < length) { // 循环解析每个组件
                if (value[index] == 'T') { // 如果遇到 'T' 字符，表示进入时间部分
                    // ++index runs only when isTimeComponent is false, moving past the 'T'. "PT"
                    // then fails because nothing follows, and a second 'T' fails outright.
                    if (isTimeComponent || ++index == length) { // 'T' 重复或 'T' 后没有组件，抛出异常
                        throw IllegalArgumentException()
                    }
                    isTimeComponent = true
                    continue
                }

                // 读取数字和符号字符
                var end = index
                while (end < value.length) {
                    val ch = value[end]
                    // Signs and dots are accepted anywhere in the run, so "1-2" forms one
                    // component. parseLongOrMax then hands it to toLong(), whose
                    // NumberFormatException is itself an IllegalArgumentException.
                    if (ch !in '0'..'9' && ch !in "+-.") {
                        break
                    }
                    end++
                }
                val component = value.substring(index, end) // 提取当前组件的数字部分

                if (component.isEmpty()) { // 检查数字部分是否为空
                    throw IllegalArgumentException()
                }

                index += component.length // 更新当前索引
                if (index < 0 || index >= value.length) { // 检查索引是否越界
                    throw IllegalArgumentException("Missing unit for value $component")
                }

                val unitChar = value[index] // 获取下一个字符作为单位
                ++index // 移动到下一个字符

                // In the date part only 'D' is allowed, so 'M' means minutes only after 'T', and
                // units such as 'Y' or 'W' are rejected.
                val unit: DurationUnit = if (!isTimeComponent) { // 如果不是时间部分
                    if (unitChar != 'D') {
                        throw IllegalArgumentException("Invalid or unsupported duration ISO non-time unit: $unitChar")
                    }
                    DurationUnit.DAYS // 天
                } else {
                    when (unitChar) { // 根据时间部分的单位字符确定单位
                        'H' -> DurationUnit.HOURS // 小时
                        'M' -> DurationUnit.MINUTES // 分钟
                        'S' -> DurationUnit.SECONDS // 秒
                        else -> throw IllegalArgumentException("Invalid duration ISO time unit: $unitChar")
                    }
                }

                // Each unit must come before the previous one in DurationUnit declaration order. This
                // rejects repeats such as "P1D1D" and reversed order such as "PT1M1H".
                if (lastUnit != null && lastUnit <= unit) { // 检查单位顺序是否正确
                    throw IllegalArgumentException("Unexpected order of duration components")
                }

                val dotIndex = component.indexOf('.') // 查找小数点位置
                if (unit == DurationUnit.SECONDS && dotIndex > 0) { // 如果单位为秒且存在小数点
                    val wholePart = component.substring(0, dotIndex) // 提取小数点前的部分
                    val wholeNanos = tj.a_2.g(totalNanos, durationOfLong(parseLongOrMax(wholePart), unit))
                    val fractionPart = component.substring(dotIndex) // 提取小数点后的部分
                    totalNanos = tj.a_2.g(wholeNanos, durationOfDouble(fractionPart.toDouble(), unit))
                } else {
                    totalNanos = tj.a_2.g(totalNanos, durationOfLong(parseLongOrMax(component), unit))
                }

                lastUnit = unit // 更新上一个单位
            }

            if (negative) { // 如果是负数
                return tj.a_2.l(totalNanos) // 取反
            }

            return totalNanos // 返回总时间
        }
        /**
         * Splits the 64 bits into the top 53 (value ushr 11) and the low 11, each exactly
         * representable as a double, so only the final addition rounds. Example: -1L gives (2^53 -
         * 1) * 2048 + 2047 = 2^64 - 1, which rounds to 1.8446744073709552E19.
         */
        @JvmStatic
        fun unsignedLongToDouble(value: Long): Double {
            // 计算无符号值

            // 提取高位并转换为 Double
            val highBits = (value ushr 11).toDouble() // 提取高位

            // 提取低位
            val lowBits = (value and 0x7ff).toDouble() // 提取低位

            // 计算最终结果
            return lowBits + highBits * 2048.0
        }

        /**
         * appendAll adds to any values target already holds under a key rather than replacing
         * them, so copying the same builder twice doubles every value list.
         */
        @JvmStatic
        fun appendAllParameters(target: StringValuesBuilder, builder: StringValuesBuilder) {
            for ((key, values) in builder.entries()) {
                target.appendAll(key, values) // 追加同名的全部值
            }
        }

        /**
         * Same exact-name matching as getShortTimeout, but the listed platforms get 26 seconds;
         * all others, null included, get 60.
         */
        @JvmStatic
        fun getLongTimeout(platform: String?): Long {
            return when (platform) {
                "LevelPlay", "AdMob", "MAX" -> durationOfInt(26, DurationUnit.SECONDS)
                else -> durationOfInt(60, DurationUnit.SECONDS)
            }
        }

        /**
         * Reads the same e_2 table as mapMraidBannerError but maps it differently. Entries 1-4 and
         * 11-14 map pairwise to the four fullscreen errors, and 5 maps to the shared timeout.
         * Entries 6-10 return error unchanged, and any other entry throws
         * NoWhenBranchMatchedException.
         */
        @JvmStatic
        fun mapFullscreenError(error: d_2): d_2 =
            when (e_2.`$SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$internal$errors$d_2`[error.ordinal]) {
                1 -> d_2.MRAID_FULLSCREEN_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR
                2 -> d_2.MRAID_FULLSCREEN_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR
                3 -> d_2.MRAID_FULLSCREEN_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR
                4 -> d_2.MRAID_FULLSCREEN_WEBVIEW_PAGE_DIDNT_LOAD_ERROR
                5 -> d_2.MRAID_WEBVIEW_INTERNAL_TIMEOUT_ERROR
                6, 7, 8, 9, 10 -> error
                11 -> d_2.MRAID_FULLSCREEN_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR
                12 -> d_2.MRAID_FULLSCREEN_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR
                13 -> d_2.MRAID_FULLSCREEN_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR
                14 -> d_2.MRAID_FULLSCREEN_WEBVIEW_PAGE_DIDNT_LOAD_ERROR
                else -> throw NoWhenBranchMatchedException()
            }

        @JvmStatic
        fun checkRadix(radix: Int) { // 检查 radix 是否有效
            if (radix !in Character.MIN_RADIX..Character.MAX_RADIX) { // 如果radix不在2到36之间
                throw IllegalArgumentException("radix $radix was not in valid range ${Character.MIN_RADIX..Character.MAX_RADIX}") // 抛出异常
            }
        }

        /**
         * Returns how many bytes were counted toward limit; a limit of 0 returns 0 at once without
         * touching the channel. The loop ends when limit is reached or channel.h() is true,
         * whichever comes first.
         */
        @JvmStatic
        @Throws(IOException::class)
        suspend fun copyToWithLimit(
            channel: io.ktor.utils.io.t_2,
            out: OutputStream, // 读取的数据写入到该输出流
            limit: Long,
        ): Long {
            // limit 只做非负校验
            require(limit >= 0L) { "Limit shouldn't be negative: $limit" }
            var copied = 0L
            // 循环直到通道关闭或达到 limit
            while (copied < limit && !channel.h()) {
                // 如果缓冲区为空，则挂起等待
                if (channel.e().exhausted()) {
                    channel.f(1)
                }
                // copied grows by the buffered bytes, up to the limit, and the inner loop then
                // writes that many bytes in chunks. Each chunk is skipped once written.
                val buffer = channel.e()
                // Example: limit 10, copied 6 and buffer.d of 8 give remaining 4. copied becomes
                // 10, and only 4 bytes are written before the outer loop stops.
                var remaining = minOf(buffer.d, limit - copied)
                copied += remaining
                fk.j.b(buffer.d, remaining)
                while (remaining > 0L) {
                    if (buffer.exhausted()) {
                        throw IllegalArgumentException("Buffer is empty")
                    }
                    val segment = buffer.b!!
                    val start = segment.b
                    // Each write covers only the contiguous bytes from segment.b to segment.c, so
                    // a chunk spanning several segments takes several passes of this loop.
                    val count = minOf(remaining, (segment.c - start).toLong()).toInt()
                    out.write(segment.a, start, count)
                    remaining -= count
                    if (count != 0) {
                        if (count < 0) throw IllegalStateException("Returned negative read bytes count")
                        if (count > segment.a()) throw IllegalStateException("Returned too many bytes")
                        buffer.skip(count.toLong())
                    }
                }
            }
            return copied
        }

        /**
         * Names are decoded with the default plusIsSpace, which is false, while values use true.
         * So a name "a+b" stays "a+b" while a value "c+d" becomes "c d". A name whose getAll is
         * null is still added, with no values.
         */
        @JvmStatic
        fun decodeParameters(parameters: StringValuesBuilder): Parameters {
            val builder = ParametersBuilder(2)
            for (name in parameters.names()) {
                val values = parameters.getAll(name) ?: emptyList()
                builder.appendAll(
                    name.decodeURLQueryComponent(),
                    values.map { it.decodeURLQueryComponent(plusIsSpace = true) }
                )
            }
            return builder.build()
        }


        /**
         * Deletes depth first because File.delete fails on a non-empty directory. Every error is
         * swallowed and nothing is returned, so callers must check the file afterwards. When
         * listFiles returns null, the children are skipped and the final delete of a non-empty
         * directory fails quietly.
         */
        @JvmStatic
        fun deleteRecursively(file: File?) {
            if (file == null) return
            try {
                val exists = try { file.exists() } catch (_: Throwable) { false }
                if (!exists) return
            } catch (_: Throwable) { }

            try {
                if (file.isDirectory) {
                    file.listFiles()?.forEach { child ->
                        try { deleteRecursively(child) } catch (_: Throwable) { }
                    }
                }
                try { file.delete() } catch (_: Throwable) { }
            } catch (_: Throwable) { }
        }

        /**
         * Validates the list and returns nothing; the list is not reordered. Each entry is wrapped
         * once in p5.g and registered under a p5.h key for each element of its b. Links between
         * wrappers are then added, nodes with an empty c set are removed repeatedly, and a removal
         * count different from dependencies.size throws p5.j.
         */
        @JvmStatic
        fun sortDependencies(dependencies: ArrayList<*>) {
            val dependencyGraph = HashMap<p5.h, HashSet<p5.g>>(dependencies.size)

            for (untypedDependency in dependencies) {
                val dependency = untypedDependency as p5.b_2<*>
                val component = p5.g(dependency)
                for (anInterface in dependency.b) {
                    // With e == 0 the key is built with false, and a second wrapper under that key
                    // throws. With any other e the key is built with true, and several wrappers
                    // may share it.
                    val nodeInjects = dependency.e == 0
                    val missingDepNode = p5.h(anInterface, !nodeInjects)
                    if (!dependencyGraph.containsKey(missingDepNode)) {
                        dependencyGraph[missingDepNode] = hashSetOf()
                    }
                    val nodes = dependencyGraph[missingDepNode]!!
                    if (nodes.isNotEmpty() && nodeInjects) {
                        throw IllegalArgumentException("Multiple components provide $anInterface.")
                    }
                    nodes.add(component)
                }
            }

            for (componentNode in dependencyGraph.values) {
                for (dep in componentNode) {
                    for (requirement in dep.a.c) {
                        // Only requirements whose c is 0 add links, looked up under a key whose
                        // flag is requirement.b == 2; a requirement with no registered key adds
                        // none. Each link goes both ways: the matched node joins dep.b, and dep
                        // joins that node's c.
                        if (requirement.c == 0) {
                            dependencyGraph[p5.h(requirement.a, requirement.b == 2)]?.let { depNodes ->
                                for (depNode in depNodes) {
                                    dep.b.add(depNode)
                                    depNode.c.add(dep)
                                }
                            }
                        }
                    }
                }
            }

            // A wrapper registered under several keys is the same object, so this set holds it
            // once.
            val allNodes = hashSetOf<p5.g>()
            dependencyGraph.values.forEach { allNodes.addAll(it) }
            val terminalNodes = hashSetOf<p5.g>()
            for (node in allNodes) {
                if (node.c.isEmpty()) {
                    terminalNodes.add(node)
                }
            }

            var visited = 0
            // HashSet order is unspecified, so any removable node may be taken next. Removing it
            // deletes it from the c set of every node in its b set, and a node whose c set empties
            // becomes removable.
            while (terminalNodes.isNotEmpty()) {
                val node = terminalNodes.iterator().next()
                terminalNodes.remove(node)
                visited++
                for (downstreamNode in node.b) {
                    downstreamNode.c.remove(node)
                    if (downstreamNode.c.isEmpty()) {
                        terminalNodes.add(downstreamNode)
                    }
                }
            }

            if (visited != dependencies.size) {
                val cyclePortion: MutableList<Any> = arrayListOf()
                // Only nodes left with both sets non-empty are reported, by their a values; nodes
                // with just one non-empty set are left out of the message.
                for (node in allNodes) {
                    if (node.c.isNotEmpty() && node.b.isNotEmpty()) {
                        cyclePortion.add(node.a)
                    }
                }

                throw p5.j("Dependency cycle detected: ${Arrays.toString(cyclePortion.toTypedArray())}")
            }
        }


        /**
         * Odd results mark the millisecond form: 5 ms encodes as 11. Callers clamp to ±MAX_MILLIS
         * first so the shift cannot overflow.
         */
        @JvmStatic
        fun encodeRawDuration(value: Long): Long = (value shl 1) + 1L

        /**
         * Example: 1500 ms is within range, becomes 1_500_000_000 ns and encodes as 3_000_000_000.
         */
        @JvmStatic
        fun durationOfMillis(value: Long): Long {
            // Magnitudes up to 4611686018426 ms are multiplied out and take the nanosecond form.
            // Larger ones stay in milliseconds and are coerced into ±MAX_MILLIS before
            // encoding.
            return if (value in -MAX_NANOS_IN_MILLIS..MAX_NANOS_IN_MILLIS) durationFromRaw(value * 1_000_000)
            else encodeRawDuration(value.coerceIn(-MAX_MILLIS, MAX_MILLIS))
        }

        /**
         * Even results mark the nanosecond form: 5 ns encodes as 10. Callers keep inputs within
         * ±MAX_NANOS.
         */
        @JvmStatic
        fun durationFromRaw(value: Long): Long = value shl 1

        /**
         * Identity is checked first, so two nulls are equal. A null a against a non-null b gives
         * false without calling equals; otherwise a.equals(b) decides, including when b is null.
         */
        @JvmStatic
        fun equalsNullable(a: Any?, b: Any?) = a === b || a != null && a == b

        /**
         * Exact equality wins first. With ignoreCase, both characters are uppercased, and the
         * lowercase forms of those results are compared as a second chance for characters whose
         * uppercase forms differ.
         */
        @JvmStatic
        fun equalsIgnoreCase(c1: Char, c2: Char, ignoreCase: Boolean): Boolean =
            if (c1 == c2) {
                true
            } else if (!ignoreCase) {
                false
            } else {
                val u1: Char = c1.uppercaseChar()
                val u2 = c2.uppercaseChar()
                u1 == u2 || u1.lowercaseChar() == u2.lowercaseChar()
            }

        /**
         * Logger.d runs before the null check, so it is called even for a null intent, which is
         * then ignored. Exceptions from startActivity are not caught here; the settings helpers
         * above catch them themselves.
         */
        @JvmStatic
        fun startActivitySafely(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }


    /**
     * Subclasses supply these members; within this class only decodeBuffer is called, by
     * decodeFrame.
     */
    abstract val minWidth:Int
    abstract val minHeight:Int
    abstract val maxOffset:Int
    abstract val swipeDirection:Int
    abstract fun getViewOffset(view: View):Int
    abstract fun getDependencyOffset(child: CoordinatorLayout): Int

    abstract val maxScrollRange:Int

    abstract fun isFlingAccepted(velX:Float):Boolean
    abstract fun isViewDraggable(child: View):Boolean
    abstract fun onFlingRequested(velocityX: Float, velocityY:Float):Boolean
    abstract fun onDragRelease(view: View, velocity: Float):Boolean
    abstract fun applyMargins(params:ViewGroup.MarginLayoutParams,startMargin:Int,endMargin:Int)
    abstract fun getMarginEnd(params:ViewGroup.MarginLayoutParams):Int
    abstract fun getScrollOffset(index:Int):Float
    /**
     * Receives the holder and the same buffer that decodeFrame took from its f property, after the
     * position, array and offset condition was passed to gd.a_2.b.
     */
    abstract fun decodeBuffer(sampleHolder: ne.a_2, dstBuffer: ByteBuffer): d0_2
}
