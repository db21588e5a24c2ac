/*
 * Exercises top-level helpers in app.util under Robolectric, calling each one directly and
 * asserting on returned values, mutated maps and builders, captured log lines or recorded draw
 * calls. Each test method covers one area: text and map helpers, reporting events, null checks,
 * string parsers, template and variable lookup, launching and error-handled running, or drawing
 * defaults. The only shared state the tests touch is the global Logger2 debug flag, which is saved
 * and restored around its use, and recorders such as l_2.ran, which are checked by their size
 * before and after.
 */
package app.util

import android.app.Application
import androidx.compose.ui.geometry.SizeKt
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import app.icons.CoroutineContextProvider
import com.explorestack.protobuf.StringValue
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.l_2
import com.yandex.div.data.EntityTemplate
import com.yandex.div.serialization.ParsingContext
import kotlinx.coroutines.Dispatchers
import net.pubnative.lite.sdk.models.Ad
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.xml.sax.helpers.AttributesImpl

@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {
  /**
   * Wraps assertThrows so the exception comes back typed, letting callers check its message or
   * stack trace.
   */
  private fun <T : Throwable> fails(type: Class<T>, block: () -> Unit): T =
    assertThrows(type) { block() }

  @Test
  fun textAndMapHelpers() {
    // The result is compared directly with a String: the existing "x", then the list's toString
    // form, then the suffix.
    assertEquals("x[1, 2];", StringBuilder("x").appendList(listOf(1, 2), ";"))
    assertEquals("[a]-", StringBuilder().appendListWithChar(listOf("a"), '-'))
    assertEquals("(1..5)", buildRangeString(1, 5, "(", "..", ")").toString())
    assertEquals(mapOf("k" to "v"), singletonMap("k", "v"))
    val map = HashMap<String, Int>()
    // putIntPair takes each value before its key, so 1 goes under "a" and 2 under "b".
    putIntPair(1, map, "a", 2, "b")
    assertEquals(mapOf("a" to 1, "b" to 2), map)
    // With a duplicate key the second pair is put last, so "c" ends up holding 4, not 3.
    putIntPair(3, map, "c", 4, "c")
    assertEquals(4, map["c"])
    val flags = StringBuilder()
    // Each label is followed directly by its boolean with no separator added; the space comes from
    // the second label itself.
    flags.appendFlags("ai:", true, " bundle:", false)
    assertEquals("ai:true bundle:false", flags.toString())
    // The separator is appended once after all items, not between them: "a" + "b" + "-".
    assertEquals("ab-", joinWithSeparator('-', "a", "b"))
    // The argument's class name comes first and the given text follows it, the reverse of the
    // parameter order.
    assertEquals("java.lang.Integer!", prefixWithClassName("!", 5))
    assertEquals("on=true", concatWithBoolean("on=", true))
    assertEquals(6, computeLengthOffset(2, 1, "abc"))
    // With all inputs zero the result is still 128, so that bit is set regardless; 1, 2, 4 and 8
    // add the low bits, giving 0x80 + 0x0F = 0x8F.
    assertEquals(128, combineFlags(0, 0, 0, 0))
    assertEquals(0x8F, combineFlags(1, 2, 4, 8))
    // The boolean selects which value counts as a match: 4 matches with false and 11 with true,
    // while 11 with false and 5 with true both fail.
    assertTrue(matchesAlignmentMode(4, false))
    assertTrue(matchesAlignmentMode(11, true))
    assertFalse(matchesAlignmentMode(11, false))
    assertFalse(matchesAlignmentMode(5, true))
    // The debug flag is global, so its value is saved here and put back right after the call,
    // leaving other tests unaffected.
    val debug = utils.Logger2.debugEnabled
    utils.Logger2.debugEnabled = true
    logWithValue("n=", 3)
    utils.Logger2.debugEnabled = debug
    // The logged message is the prefix and value joined with nothing between, looked up under the
    // Logger2 tag in Robolectric's captured log.
    assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("Logger2").any { it.msg == "n=3" })
  }

  @Test
  fun reportingEventsCarryTypeMetadataAndIds() {
    val event = createReportingEvent("click")
    // The timestamp is set during fillEventMetadata or fillEventIds, so it must fall between this
    // clock reading and the one taken in the assertion.
    val before = System.currentTimeMillis()
    fillEventMetadata(event, "banner", "android")
    // The ad's three identifiers land on the event in constructor order: impId, campaignId,
    // configId.
    fillEventIds(Ad("s1", "c1", "k1"), event)
    assertEquals(listOf("click", "banner", "android", "s1", "c1", "k1"),
      listOf(event.eventType, event.adFormat, event.platform, event.impId, event.campaignId, event.configId))
    assertTrue(event.timestamp in before..System.currentTimeMillis())
  }

  @Test
  fun nullCheckNamesTheCallerAndStartsItsTraceThere() {
    // A non-zero first argument passes silently; zero raises the exception.
    checkParameterPresent(1, "ad")
    val error = fails(NullPointerException::class.java) { checkParameterPresent(0, "ad") }
    // The top frame must belong to this test class, which the lambda also satisfies, and the
    // message names that frame's class and method rather than the helper's.
    val caller = error.stackTrace[0]
    assertTrue(caller.className.startsWith(AppUtilsTest::class.java.name))
    assertEquals("Parameter specified as non-null is null: method ${caller.className}.${caller.methodName}, parameter ad",
      error.message)
  }

  @Test
  fun closeResourceClosesIt() {
    var closed = false
    // The closeable sets the flag from its close method, so the assertion proves close was called.
    closeResource(AutoCloseable { closed = true })
    assertTrue(closed)
  }

  @Test
  fun parsing() {
    // Names map to fixed integers, "pad" to 1 and "repeat" to 3; matching is case-sensitive, so
    // "PAD" is rejected.
    assertEquals(1, "pad".parseGradientSpread())
    assertEquals(3, "repeat".parseGradientSpread())
    // A null name fails with NullPointerException carrying "Name is null" instead of
    // IllegalArgumentException.
    assertEquals("Name is null", fails(NullPointerException::class.java) { null.parseGradientSpread() }.message)
    fails(IllegalArgumentException::class.java) { "PAD".parseGradientSpread() }
    // parseSvgUnit accepts the spelled-out "percent" but not the symbol "%".
    assertEquals(1, "px".parseSvgUnit())
    assertEquals(9, "percent".parseSvgUnit())
    fails(IllegalArgumentException::class.java) { "%".parseSvgUnit() }
    fails(NullPointerException::class.java) { null.parseSvgUnit() }
    val attributes = AttributesImpl()
    attributes.addAttribute("", "fill", "fill", "CDATA", "red")
    attributes.addAttribute("", "bogus", "bogus", "CDATA", "1")
    // The attribute name at the given index is looked up among ElementType values and its ordinal
    // returned, with UNSUPPORTED for unknown names.
    assertEquals(i0.ElementType.FILL.ordinal, attributes.parseAttributeType(0))
    assertEquals(i0.ElementType.UNSUPPORTED.ordinal, attributes.parseAttributeType(1))
    val json = JSONObject("{\"a\":true,\"b\":\"x\"}")
    // A missing key reads as false through JSONObject's opt lookup, so it equals an expected
    // false.
    assertTrue(optBooleanEquals(json, "a", true))
    assertFalse(optBooleanEquals(json, "a", false))
    assertTrue(optBooleanEquals(json, "missing", false))
    val x = StringValue.newBuilder().setValue("x").build()
    // Merging takes the other message's value when it is non-empty and keeps the receiver's when
    // the other is empty.
    assertEquals("y", x.mergeStringValues(StringValue.newBuilder().setValue("y").build()).value)
    assertEquals("x", x.mergeStringValues(StringValue.newBuilder().build()).value)
  }

  @Test
  fun templatesAndVariables() {
    val context = ParsingContext(true)
    val template = EntityTemplate()
    context.templates["div/text"] = template
    // A non-null JSON object is allowed, and a null one throws NullPointerException.
    assertTrue(context.allowsPropertyOverride("context", JSONObject(), "json"))
    fails(NullPointerException::class.java) { context.allowsPropertyOverride("context", null, "json") }
    // The exact stored template instance comes back for a known type, null for an unknown one, and
    // a null first argument throws.
    assertSame(template, findTemplate("v", "value", context, "div/text"))
    assertNull(findTemplate("v", "value", context, "div/image"))
    fails(NullPointerException::class.java) { findTemplate(null, "value", context, "div/text") }
    val scope = xk.VariableScope()
    scope.values["count"] = 3
    // A known name resolves to its stored value; an unknown or null name gives null.
    assertEquals(3, scope.resolveReference("count"))
    assertNull(scope.resolveReference("other"))
    assertNull(scope.resolveReference(null))
  }

  @Test
  fun runningAndLaunching() {
    val app = RuntimeEnvironment.getApplication() as Application
    // The started activity carries the given URL as its data; the empty callback only fills the
    // parameter.
    mg.UrlLauncher().launchUrl(app, "https://example.com/offer", object : eh.AdCallback {})
    assertEquals("https://example.com/offer", shadowOf(app).nextStartedActivity.dataString)

    val seen = ArrayList<String>()
    // The first runnable throws from execute and its onError rethrows, yet runWithErrorHandler
    // returns normally; the second runs cleanly without onError being called.
    object : zc.SafeRunnable {
      override fun execute() = throw IllegalStateException("boom")
      override fun onError(error: Throwable) { seen.add(error.message!!); throw error }
    }.runWithErrorHandler()
    object : zc.SafeRunnable {
      override fun execute() { seen.add("ran") }
      override fun onError(error: Throwable) { seen.add("error") }
    }.runWithErrorHandler()
    assertEquals(listOf("boom", "ran"), seen)

    // Both contexts use the unconfined dispatcher, so the launched work has run by the time
    // launchInScope returns and l_2.ran can be checked at once.
    val scope = object : kotlinx.coroutines.CoroutineScope { override val coroutineContext = Dispatchers.Unconfined }
    val holder = zh.ScopeHolder(scope, CoroutineContextProvider(Dispatchers.Unconfined))
    val first = object : lg.Dispatcher {}
    val second = object : lg.Dispatcher {}
    val runsBefore = l_2.ran.size
    // Per the assertions, mask 8 nulls the first dispatcher in the recorded block, 0x10 nulls the
    // second, and 0 keeps both.
    for (mask in listOf(0, 8, 0x10)) {
      holder.launchInScope(object : ag.EventHandler {}, object : xg.JobProvider {}, first, second, mask)
      val block = l_2.ran.last()
      assertSame(holder, block.holder)
      assertEquals(if (mask == 8) null else first, block.first)
      assertEquals(if (mask == 0x10) null else second, block.second)
    }
    // One entry is added per launch, three in all.
    assertEquals(runsBefore + 3, l_2.ran.size)
  }

  @Test
  fun drawingDefaultsReachTheDrawScope() {
    // draw.calls collects one list per draw call, in call order, and the final assertion compares
    // the whole sequence.
    val draw = ContentDrawScope(SizeKt.a(100f, 50f))
    val offset = SizeKt.a(10f, 5f)
    val size = SizeKt.a(20f, 20f)
    // Subtraction is per component: (100, 50) minus (10, 5) gives (90, 45).
    assertEquals(SizeKt.a(90f, 45f), sizeMinusOffset(SizeKt.a(100f, 50f), offset))
    val stroke = Stroke()
    val brush = Brush()
    val filter = ColorFilter()
    val bitmap = ImageBitmap()
    draw.drawLineDefaults(7L, 2f, 0.5f, offset, size, stroke, 0x10)
    // With 4 and 0x10 set, the center becomes half the draw size, (50, 25), and the style becomes
    // Fill.a; mask 0 passes both given values through.
    draw.drawCircleDefaults(7L, 3f, offset, stroke, 4 or 0x10)
    draw.drawCircleDefaults(7L, 3f, offset, stroke, 0)
    // Mask 4 alone replaces the size with the draw size minus the offset, (100 - 10, 50 - 5) =
    // (90, 45).
    draw.drawRectDefaults(brush, offset, size, 0.5f, stroke, filter, 4)
    // With 2, 8, 0x10 and 0x20 set, offset, alpha, style and filter fall back to 0L, 1f, Fill.a
    // and null, while brush and size pass through.
    draw.drawRectDefaults(brush, offset, size, 0.5f, stroke, filter, 2 or 8 or 0x10 or 0x20)
    // The call is recorded as a rect whose size is again (90, 45), with a style and final value
    // the helper supplies itself.
    draw.drawOffsetDefaults(7L, offset, size, 0.5f, filter, 4 or 0x40)
    draw.drawImageDefaults(bitmap, offset, size, offset, 0.5f, filter, 5, 0x10 or 0x20 or 0x200)
    draw.drawImageWithFilter(bitmap, offset, filter, 2 or 0x10)
    // The Path passed in is not kept, so the expected list reads it back from calls[8].
    draw.drawPathWithColor(androidx.compose.ui.graphics.Path(), 7L, stroke, 8)
    draw.drawArcDefaults(7L, offset, size, 0.5f, 0x10)
    val path = androidx.compose.ui.graphics.Path()
    draw.drawBrushDefaults(brush, offset, size, 4f, 0.5f, 0x40)
    draw.drawPathWithBrush(path, brush, 0.5f, stroke, 4 or 8 or 0x20)
    // With the offset also defaulted to 0L, the default size is the full (100, 50) rather than the
    // (90, 45) seen when offset (10, 5) was kept.
    draw.drawRoundRectDefaults(brush, offset, size, 9L, stroke, 2 or 4 or 0x20)
    draw.drawRectColorDefaults(7L, offset, size, 8L, stroke, 2 or 0x10)
    assertEquals(listOf(
      listOf("line", 7L, 2f, 0.5f, 0L, size, stroke),
      listOf("circle", 7L, 3f, SizeKt.a(50f, 25f), Fill.a),
      listOf("circle", 7L, 3f, offset, stroke),
      listOf("rect", brush, offset, SizeKt.a(90f, 45f), 0.5f, stroke, filter),
      listOf("rect", brush, 0L, size, 1f, Fill.a, null),
      listOf("rect", 7L, offset, SizeKt.a(90f, 45f), 0.5f, Fill.a, filter, 3),
      listOf("image", bitmap, offset, size, 0L, size, 1f, null, filter, 0, 1),
      listOf("image", bitmap, 0L, null),
      listOf("path", draw.calls[8][1], 7L, Fill.a),
      listOf("arc", 7L, offset, size, 0.5f, 0),
      listOf("brush", brush, offset, size, 4f, 1f),
      listOf("path", path, brush, 1f, Fill.a, 3),
      listOf("roundRect", brush, 0L, SizeKt.a(100f, 50f), 9L, 1f, Fill.a),
      listOf("rect", 7L, 0L, size, 8L, Fill.a),
    ), draw.calls)
  }
}
