/*
 * Checks pure-JVM helpers from the AppUtils companion: field reflection, serialization errors,
 * content type and parameter parsing, number and text utilities, buffers and stream copying,
 * packet timestamps, event message decoding, serialized event caches, timeouts, durations, file
 * deletion and dependency sorting. Most tests feed small hand-built inputs and compare with
 * independently computed expectations; the raw helper, for one, encodes an ISO duration into the
 * same long form the duration helpers return. Tests share no state, and their temporary files are
 * marked for deletion when the JVM exits.
 */
package app.util2

import app.util2.AppUtils.Companion as U
import app.util2.EventMessageDecoder.EventMessage
import io.ktor.http.BadContentTypeFormatException
import io.ktor.http.ContentType
import io.ktor.http.HeaderValueParam
import io.ktor.util.StringValuesBuilderImpl
import io.ktor.util.toMap
import io.ktor.utils.io.t_2
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.InvalidClassException
import java.io.ObjectOutputStream
import java.nio.ByteBuffer
import java.util.Date
import kotlin.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.AbstractDecoder
import kotlinx.serialization.encoding.AbstractEncoder
import kotlinx.serialization.modules.EmptySerializersModule
import org.junit.Assert.*
import org.junit.Test
import kotlin.time.DurationUnit.DAYS
import kotlin.time.DurationUnit.SECONDS
import com.tiktok.appevents.a_2 as Kind
import com.tiktok.appevents.b_2 as Event
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d_2 as E

class AppUtilsTest {
    /**
     * Sub hides Base's private shared field with a public one of its own, so the lookup's choice
     * of declaration is visible.
     */
    open class Base { private val shared = "base"; val only = 1 }
    class Sub(val inner: Base?) : Base() { val shared = "sub" }

    @Test
    fun reflection() {
        val sub = Sub(Base())
        // The lookup starts at Sub, so Sub's shared wins; only is found in Base; an unknown name
        // gives null instead of throwing.
        assertEquals("sub", U.getFieldValue(Sub::class.java, "shared", sub))
        assertEquals(1, U.getFieldValue(Sub::class.java, "only", sub))
        assertNull(U.getFieldValue(Sub::class.java, "none", sub))
        // Names are followed in order, inner and then its shared, which is Base's; a null link or
        // an empty path gives null.
        assertEquals("base", U.getNestedFieldValue(arrayOf("inner", "shared"), sub))
        assertNull(U.getNestedFieldValue(arrayOf("inner", "shared"), Sub(null)))
        assertNull(U.getNestedFieldValue(arrayOf<String>(), sub))
    }

    @Test
    @OptIn(InternalSerializationApi::class)
    fun serialization() {
        val real = String.serializer().descriptor
        // getDescriptorClass gives String::class for the wrapped descriptor built here and null
        // for the plain String descriptor.
        assertEquals(String::class, U.getDescriptorClass(mk.k1_2(mk.k1_2(kk.b_2(real, String::class)))))
        assertNull(U.getDescriptorClass(real))
        val base = PolymorphicSerializer(Number::class)
        val decoder = object : AbstractDecoder() {
            override val serializersModule = EmptySerializersModule()
            override fun decodeElementIndex(descriptor: SerialDescriptor) = 0
        }
        val encoder = object : AbstractEncoder() { override val serializersModule = EmptySerializersModule() }
        fun msg(block: () -> Unit) = assertThrows(SerializationException::class.java, block).message!!
        with(U) {
            // The messages name the unknown subtype and the base class, or for 5 the simple class
            // name Int.
            assertTrue(msg { base.throwNotRegistered(decoder, "Big") }.contains("'Big' is not found in the polymorphic scope of 'Number'"))
            assertTrue(msg { base.throwInvalidSubtype(encoder, 5) }.contains("'Int'"))
        }
    }

    @Test
    fun contentType() {
        fun p(n: String, v: String) = HeaderValueParam(n, v)
        fun first(h: String) = U.parseContentType(h).parameters[0]
        // Parameters split on semicolons with surrounding spaces trimmed; quoted values lose their
        // quotes and backslash escapes, and a bare name gets an empty value.
        val t = U.parseContentType("text/html ; charset=utf-8;x=\"p\\\"q\" ;flag")
        assertEquals(listOf("text", "html", listOf(p("charset", "utf-8"), p("x", "p\"q"), p("flag", ""))), listOf(t.contentType, t.contentSubtype, t.parameters))
        // A stray inner quote is kept when the value ends in a quote, an unterminated quote leaves
        // the raw text including it, and a backslash right before the closing quote stays literal.
        assertEquals(p("x", "p\"q"), first("a/b; x=\"p\"q\""))
        assertEquals(p("x", "\"pq"), first("a/b; x=\"pq"))
        assertEquals(p("x", "p\\"), first("a/b; x=\"p\\\""))
        // A lone asterisk or a blank header, once trimmed, gives ContentType.Any.
        assertEquals(ContentType.Any, U.parseContentType(" * "))
        assertEquals(ContentType.Any, U.parseContentType(" "))
        // Empty type or subtype, an extra slash, a space inside the type and a missing slash are
        // all rejected.
        for (bad in listOf("text/", "/html", "text/html/x", "te xt/html", "plain"))
            assertThrows(bad, BadContentTypeFormatException::class.java) { U.parseContentType(bad) }
    }

    @Test
    fun numbersAndText() {
        // 0f and -0f compare equal with ==, yet their hashes differ here.
        assertNotEquals(U.floatHash(0f), U.floatHash(-0f))
        // The non-breaking space counts as whitespace, as does tab.
        assertTrue(U.isWhitespaceOrSpace('\u00A0') && U.isWhitespaceOrSpace('\t') && !U.isWhitespaceOrSpace('a'))
        // A 17-digit value, well inside the Long range, already comes back as Long.MAX_VALUE and
        // its negative as MIN_VALUE, while a long run of leading zeros still parses to 1.
        assertEquals(Long.MAX_VALUE, U.parseLongOrMax("12345678901234567"))
        assertEquals(Long.MIN_VALUE, U.parseLongOrMax("-12345678901234567"))
        assertEquals(1L, U.parseLongOrMax("+00000000000000000001"))
        // A non-digit after the length limit still fails, as does the empty string.
        assertThrows(NumberFormatException::class.java) { U.parseLongOrMax("1234567890123456x7") }
        assertThrows(NumberFormatException::class.java) { U.parseLongOrMax("") }
        // Bits are read as unsigned: -1 becomes 2^32 - 1 = 4294967295 and, for the long version,
        // 2^64 - 1, which rounds to 1.8446744073709552E19 as a double.
        assertEquals(4294967295.0, U.unsignedIntToDouble(-1), 0.0)
        assertEquals(1.8446744073709552E19, U.unsignedLongToDouble(-1), 0.0)
        // Valid radices are 2 through 36, and the message names the rejected value and that range.
        assertEquals("radix 37 was not in valid range 2..36", assertThrows(IllegalArgumentException::class.java) { U.checkRadix(37) }.message)
        assertTrue(U.equalsNullable(null, null) && !U.equalsNullable(null, "a") && U.equalsNullable("a", "a"))
        // The third argument turns on case-insensitive comparison.
        assertTrue(U.equalsIgnoreCase('a', 'A', true) && !U.equalsIgnoreCase('a', 'A', false))
    }

    /**
     * Value expected from the timestamp parser when a packet gives no timestamp: one above
     * Long.MIN_VALUE.
     */
    private val UNSET = Long.MIN_VALUE + 1

    /**
     * Fills a buffer with bytes 0, 1, 2 and so on up to size - 1, wrapping past 127 through
     * toByte.
     */
    private fun buffer(size: Int) = fk.a_2().apply { write(ByteArray(size) { it.toByte() }, 0, size) }

    @Test
    fun buffersAndStreams() {
        val source = buffer(10)
        // The block reads 4 of the 10 bytes and the check below expects 6 = 10 - 4; an empty
        // source is rejected.
        U.readFromBuffer(source) { it.get(ByteArray(4)) }
        assertEquals(6L, source.d)
        assertThrows(IllegalArgumentException::class.java) { U.readFromBuffer(fk.a_2()) { } }

        val out = ByteArrayOutputStream()
        // Copying stops at the limit, 15000 of 20000 bytes, returns that count and writes the
        // source's first 15000 bytes; a negative limit is rejected.
        assertEquals(15000L, runBlocking { U.copyToWithLimit(t_2(buffer(20000)), out, 15000) })
        assertArrayEquals(ByteArray(15000) { it.toByte() }, out.toByteArray())
        assertThrows(IllegalArgumentException::class.java) { runBlocking { U.copyToWithLimit(t_2(buffer(1)), out, -1) } }

        val packet = byteArrayOf(0, 0x47, 0x41, 0x00, 0x30, 7, 0x10, 0, 0, 0, 1, 0x80.toByte(), 0)
        // Parses from offset 1 with identifier 0x100 by default; a different identifier or offset
        // 9 gives UNSET.
        fun ts(b: ByteArray, off: Int = 1, pid: Int = 0x100) = U.parseTimestampPacket(gd.q_2(b), off, pid)
        assertEquals(3L, ts(packet))
        assertEquals(listOf(UNSET, UNSET), listOf(ts(packet, pid = 0x101), ts(packet, 9)))
        // Changing any one of bytes 2, 4, 5 or 6 makes the parser return UNSET.
        for ((i, b) in listOf(2 to 0xC1, 4 to 0x10, 5 to 6, 6 to 0x00))
            assertEquals(UNSET, ts(packet.copyOf().also { it[i] = b.toByte() }))
        assertEquals((1L shl 33) - 1, ts(packet.copyOf().also { for (i in 7..10) it[i] = -1 }))

        // Two zero-terminated strings are followed by two 8-byte longs, big-endian as ByteBuffer
        // writes by default, and then the payload bytes.
        val emsg = "urn:x\u0000v1\u0000".toByteArray() + ByteBuffer.allocate(18).putLong(500).putLong(7).put(byteArrayOf(9, 8)).array()
        val renderer = com.google.android.exoplayer2.metadata.a_2(null, null)
        // One EventMessage comes back, with the strings as scheme and value, 500 and 7 as the two
        // longs and the remaining two bytes as data.
        val event = renderer.render(ne.a_2().apply { f = ByteBuffer.wrap(emsg) }).a.single() as EventMessage
        assertEquals(listOf("urn:x", "v1", 500L, 7L), listOf(event.schemeIdUri, event.value, event.durationMs, event.id))
        assertArrayEquals(byteArrayOf(9, 8), event.messageData)
        // Starting one byte into the same data makes decoding fail with IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) {
            renderer.render(ne.a_2().apply { f = ByteBuffer.wrap(emsg).position(1) })
        }
    }

    /**
     * Writes obj with Java serialization to a temporary file that is deleted when the JVM exits.
     */
    private fun file(obj: Any) = File.createTempFile("evt", null).apply {
        deleteOnExit(); ObjectOutputStream(outputStream()).use { it.writeObject(obj) }
    }

    @Test
    fun serializedEventCaches() {
        val cache = com.tiktok.appevents.f_2().apply { a.add(Event(Kind.API_ERR, "load", Date(5), 12L, com.tiktok.appevents.v_2("{}"))) }
        // The single cached event keeps its kind, name, date, number and JSON text across the
        // round trip.
        val read = U.readAppEventCache(FileInputStream(file(cache))).a.single()
        assertEquals(listOf(Kind.API_ERR, "load", Date(5), 12L, "{}"), listOf(read.a, read.b, read.c, read.d, read.e.a))
        val events = com.tiktok.appevents.k_2().apply { a.add(com.tiktok.appevents.j("Purchase", 9L, 3)) }
        val event = U.readAppEvents(FileInputStream(file(events))).a.single()
        assertEquals(listOf("Purchase", 9L, 3), listOf(event.a, event.b, event.c))
        // Reading a file of the other cache type fails with InvalidClassException instead of
        // returning the wrong type.
        assertThrows(InvalidClassException::class.java) { U.readAppEvents(FileInputStream(file(cache))) }
    }

    /**
     * Below a million hours the nanoseconds are shifted left with a 0 low bit, e.g. PT0.005S gives
     * 5,000,000 shl 1 = 10,000,000; longer spans shift milliseconds and set the low bit.
     */
    private fun raw(iso: String): Long = Duration.parseIsoString(iso).let {
        if (it.absoluteValue < Duration.parse("PT1000000H")) it.inWholeNanoseconds shl 1 else (it.inWholeMilliseconds shl 1) + 1
    }

    @Test
    fun adTiming() {
        // Timeouts depend on the given name: one name gives 8 s, null falls back to 60 s, and
        // another name gets a 26 s long timeout.
        assertEquals(raw("PT8S"), U.getShortTimeout("MAX"))
        assertEquals(raw("PT60S"), U.getShortTimeout(null))
        assertEquals(raw("PT26S"), U.getLongTimeout("LevelPlay"))
        // Generic errors map to their banner or fullscreen variant, and errors already specific to
        // either kind pass through unchanged.
        assertEquals(E.MRAID_BANNER_WEBVIEW_PAGE_DIDNT_LOAD_ERROR, U.mapMraidBannerError(E.MRAID_WEBVIEW_PAGE_DIDNT_LOAD_ERROR))
        assertEquals(E.MRAID_FULLSCREEN_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR, U.mapMraidBannerError(E.MRAID_FULLSCREEN_WEBVIEW_CLIENT_UNRECOVERABLE_ERROR))
        assertEquals(E.MRAID_FULLSCREEN_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR, U.mapFullscreenError(E.MRAID_WEBVIEW_CLIENT_RENDER_PROCESS_GONE_ERROR))
        assertEquals(E.MRAID_BANNER_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR, U.mapFullscreenError(E.MRAID_BANNER_WEBVIEW_LOAD_DATA_WITH_BASE_URL_ERROR))
        val token = com.moloco.sdk.internal.bidtoken.a_2(1000)
        // For this token the boundary is 880,000: 879,999 is not expired and 880,000 is.
        assertFalse(U.isTokenExpired(token, 879_999))
        assertTrue(U.isTokenExpired(token, 880_000))
        assertEquals("k:v", U.formatPair(com.moloco.sdk.acm.g("k", "v")))
    }

    @Test
    fun durations() {
        // 100,000 days is 2,400,000 hours, past the million-hour limit, so the millisecond form is
        // expected; NaN is rejected.
        assertEquals(raw("P100000D"), U.durationOfDouble(100000.0, DAYS))
        assertThrows(IllegalArgumentException::class.java) { U.durationOfDouble(Double.NaN, SECONDS) }
        assertEquals(raw("P3D"), U.durationOfInt(3, DAYS))
        // Long.MAX_VALUE days overflows and saturates to the raw value Long.MAX_VALUE, which is
        // Kotlin's infinite duration.
        assertEquals(Long.MAX_VALUE, U.durationOfLong(Long.MAX_VALUE, DAYS))
        assertEquals(raw("PT0.005S"), U.durationOfMillis(5))
        // The millisecond form of 5 is 5 shl 1 + 1 = 11, and the nanosecond form 5 shl 1 = 10.
        assertEquals(listOf(11L, 10L), listOf(U.encodeRawDuration(5), U.durationFromRaw(5)))
        // A sign may lead the whole string or a single component, and spans past the nanosecond
        // range still match raw.
        for (iso in listOf("PT1H30M", "-P1DT2H", "+PT1.5S", "PT-5S", "P100000DT1S", "-P100000DT0.5S"))
            assertEquals(iso, raw(iso), U.parseIsoDuration(iso))
        // Rejected: empty input, lone sign, missing P, no components, empty time part, doubled T,
        // hours before T, unknown unit, missing unit, units out of order, repeated unit, missing
        // integer part and missing number.
        for (bad in listOf("", "-", "1D", "P", "P1DT", "PTT1S", "P1H", "PT1X", "PT5", "PT1M1H", "P1D1D", "PT.5S", "PTS"))
            assertThrows(bad, IllegalArgumentException::class.java) { U.parseIsoDuration(bad) }
    }

    @Test
    fun httpParameters() {
        val target = StringValuesBuilderImpl(size = 2).apply { appendAll("a", listOf("1")) }
        // Every source value is added while existing ones stay, so "a" holds 1 then 2.
        U.appendAllParameters(target, StringValuesBuilderImpl(size = 2).apply { appendAll("a", listOf("2")); appendAll("b", listOf("3")) })
        assertEquals(mapOf("a" to listOf("1", "2"), "b" to listOf("3")), target.build().toMap())
        val params = StringValuesBuilderImpl(size = 2).apply { appendAll("x+y%21", listOf("a+b", "c%20d")); appendAll("e", listOf()) }
        // Percent escapes are decoded in names and values, but + becomes a space only in values; a
        // key with no values is kept.
        assertEquals(mapOf("x+y!" to listOf("a b", "c d"), "e" to listOf()), U.decodeParameters(params).toMap())
    }

    interface A
    interface B

    private val a = A::class.java
    private val b = B::class.java

    /**
     * Builds a component providing one interface and, when needs is given, one dependency on that
     * class.
     */
    private fun node(provides: Class<*>, needs: Class<*>?, type: Int = 0, injection: Int = 0) = p5.b_2<Any>(
        setOf(provides as Class<in Any>), needs?.let { setOf(p5.b_2.Dependency(it, 1, injection)) } ?: setOf(), type)

    @Test
    fun filesAndDependencies() {
        val dir = File.createTempFile("dir", null).apply { delete(); File(this, "a/b").mkdirs(); File(this, "a/b/c.txt").writeText("x") }
        // Nested directories and files are removed, and a null argument is ignored.
        U.deleteRecursively(dir)
        assertFalse(dir.exists())
        U.deleteRecursively(null)

        // These sort without error: a plain chain, two type-1 providers of one interface, and a
        // cycle with one dependency of injection 1.
        U.sortDependencies(arrayListOf(node(a, b), node(b, null)))
        U.sortDependencies(arrayListOf(node(a, null, 1), node(a, null, 1)))
        U.sortDependencies(arrayListOf(node(a, b), node(b, a, injection = 1)))
        // Two default-type providers of one interface are rejected.
        assertTrue(assertThrows(IllegalArgumentException::class.java) {
            U.sortDependencies(arrayListOf(node(a, null), node(a, null)))
        }.message!!.startsWith("Multiple components provide interface"))
        // x and y need each other while z only needs a, so the cycle message lists x and y but not
        // z.
        val (x, y, z) = listOf(node(a, b), node(b, a), node(String::class.java, a))
        val cycle = assertThrows(p5.j::class.java) { U.sortDependencies(arrayListOf(x, y, z)) }.message!!
        assertTrue(cycle, cycle.startsWith("Dependency cycle detected: [") && "$x" in cycle && "$y" in cycle && "$z" !in cycle)
    }

    @Test
    fun contentTypeOfSeveralItemsIsTheLastOne() {
        // For a comma-separated list only the last item's type, subtype and parameters survive.
        val t = U.parseContentType("text/html; charset=utf-8, image/png; q=1")
        assertEquals(listOf("image", "png", listOf(HeaderValueParam("q", "1"))), listOf(t.contentType, t.contentSubtype, t.parameters))
    }
}
