/*
 * Gathers standalone helpers used across the app: string and map builders, reporting-event setup
 * for ad analytics, JSON and SVG name parsing, error-wrapped execution, and a set of DrawScope
 * wrappers. Most drawing helpers take a bit mask. For each set bit they replace the matching
 * argument with a fixed value, then forward everything to one draw call on the receiver, so
 * callers may pass placeholder arguments in masked slots. The functions keep no state of their
 * own.
 */
package app.util

import android.content.ContentProviderClient
import android.content.Context
import android.content.res.TypedArray
import android.drm.DrmManagerClient
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.SizeKt
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.IntOffset
import com.explorestack.protobuf.StringValue
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.l_2
import com.yandex.div.data.EntityTemplate
import com.yandex.div.serialization.ParsingContext
import ag.EventHandler
import eh.AdCallback
import utils.Logger2
import i0.ElementType
import lg.Dispatcher
import mg.UrlLauncher
import xg.JobProvider
import xk.VariableScope
import yg.UrlFactory
import zc.SafeRunnable
import app.icons.CoroutineContextProvider
import zh.ScopeHolder
import java.util.HashMap
import java.util.concurrent.ExecutorService
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.pubnative.lite.sdk.analytics.ReportingEvent
import net.pubnative.lite.sdk.models.Ad
import org.json.JSONObject
import org.xml.sax.Attributes

/**
 * Appends the list's string form (its toString, such as [a, b]) and then the separator. It returns
 * the builder's whole content, including anything already in it.
 */
fun StringBuilder.appendList(list: List<Any>, separator: String): String {
    this.append(list)
    this.append(separator)
    return this.toString()
}

/**
 * Example: start 2, end 5, prefix "(", separator "-", suffix ")" yields a builder holding (2-5).
 * The builder itself is returned so callers can keep appending.
 */
fun buildRangeString(start: Int, end: Int, prefix: String, separator: String, suffix: String): StringBuilder {
    return StringBuilder(prefix).append(start).append(separator).append(end).append(suffix)
}

fun singletonMap(key: String, value: String): Map<String, String> {
    return mapOf(Pair(key, value))
}

/**
 * Creates a fresh event with only its type set; fillEventMetadata and fillEventIds populate the
 * other fields.
 */
fun createReportingEvent(eventType: String): ReportingEvent {
    val event = ReportingEvent()
    event.setEventType(eventType)
    return event
}

// Throws the "parameter is null" NPE, naming the first caller frame outside this helper, when present is 0.
fun checkParameterPresent(present: Int, parameterName: String) {
    // Any nonzero value passes straight through; only 0 triggers the stack walk and the throw.
    if (present == 0) {
        val stackTrace = Thread.currentThread().stackTrace
        val helperClassName = java.lang.invoke.MethodHandles.lookup().lookupClass().name
        var index = 0
        // Walk up the stack past every frame before this helper's frames, then past the
        // helper's frames themselves; the first frame after that is the caller whose parameter
        // was null.
        while (stackTrace[index].className != helperClassName) {
            index++
        }
        while (stackTrace[index].className == helperClassName) {
            index++
        }
        // The first frame past the helper's frames supplies the class and method names used in the
        // message.
        val element = stackTrace[index]
        val message = "Parameter specified as non-null is null: method ${element.className}.${element.methodName}, parameter $parameterName"
        val exception = NullPointerException(message)
        // The exception's stack trace is trimmed using the helper's class name before throwing,
        // so the report starts at the caller rather than inside this helper.
        exception.stackTrace = exception.stackTrace.let { it.copyOfRange(it.indexOfLast { e -> e.className == helperClassName } + 1, it.size) }
        throw exception
    }
}

/**
 * Writes the two entries in order, so if both keys are equal the second value overwrites the
 * first. Existing entries under either key are replaced.
 */
fun putIntPair(firstValue: Int, map: HashMap<String, Int>, firstKey: String, secondValue: Int, secondKey: String) {
    map.put(firstKey, firstValue)
    map.put(secondKey, secondValue)
}

@Throws(Exception::class)
fun closeResource(closeable: AutoCloseable) {
    when (closeable) {
        is AutoCloseable -> closeable.close()
        is ExecutorService -> {
            closeable.shutdown()
        }
        is TypedArray -> closeable.recycle()
        is MediaMetadataRetriever -> closeable.release()
        is MediaDrm -> closeable.release()
        is DrmManagerClient -> closeable.release()
        is ContentProviderClient -> closeable.release()
        else -> throw IllegalArgumentException()
    }
}

/**
 * Concatenates with no separator, so "count" and 3 are logged as count3.
 */
fun logWithValue(message: String, value: Int) {
    Logger2.log(message + value)
}

/**
 * Writes each label followed by its flag as true or false, with no separators; for example "ai",
 * true, "b", false gives aitruebfalse.
 */
fun StringBuilder.appendFlags(aiLabel: String, aiOnDevice: Boolean, bundleLabel: String, bundleInstalled: Boolean) {
    this.append(aiLabel)
    this.append(aiOnDevice)
    this.append(bundleLabel)
    this.append(bundleInstalled)
}

/**
 * Stamps the event with the wall-clock time in milliseconds at the moment of this call, not at the
 * time the event was created.
 */
fun fillEventMetadata(event: ReportingEvent, adFormat: String, platform: String) {
    event.setTimestamp(System.currentTimeMillis())
    event.setAdFormat(adFormat)
    event.setPlatform(platform)
}

/**
 * Copies the ad's session id into the event's impression id, along with the campaign and config
 * ids.
 */
fun fillEventIds(ad: Ad, event: ReportingEvent) {
    event.setImpId(ad.getSessionId())
    event.setCampaignId(ad.getCampaignId())
    event.setConfigId(ad.getConfigId())
}

/**
 * Each check throws if its value is null, using contextName or jsonName as the parameter name in
 * the message. Only after both checks pass is the context's override flag returned.
 */
fun ParsingContext.allowsPropertyOverride(contextName: String, json: JSONObject?, jsonName: String): Boolean {
    Intrinsics.checkNotNullParameter(this, contextName)
    Intrinsics.checkNotNullParameter(json, jsonName)
    return this.allowPropertyOverride
}

/**
 * optBoolean reads a missing key as false, so with expected false a missing key also returns true.
 */
fun optBooleanEquals(json: JSONObject, key: String, expected: Boolean): Boolean {
    return expected.equals(json.optBoolean(key))
}

/**
 * Returns the scope's value for the key, or null when the key is null or the scope has none.
 */
fun VariableScope.resolveReference(key: String?): Any? {
    if (key != null) {
        val value = this.findValue(key)
        if (value != null) return value
    }
    return null
}

// Returns the 1-based position of the matching constant.
fun String?.parseGradientSpread(): Int {
    if (this == null) throw NullPointerException("Name is null")
    // Matching is exact and case-sensitive, so "reflect" gives 2 but "Reflect" throws
    // IllegalArgumentException.
    return when (this) {
        "pad" -> 1
        "reflect" -> 2
        "repeat" -> 3
        else -> throw IllegalArgumentException("No enum constant com.caverock.androidsvg.SVG.GradientSpread.$this")
    }
}

// Returns the 1-based position of the matching constant.
fun String?.parseSvgUnit(): Int {
    if (this == null) throw NullPointerException("Name is null")
    // The percent unit must be spelled out as "percent"; for example, "mm" gives 6.
    return when (this) {
        "px" -> 1
        "em" -> 2
        "ex" -> 3
        "in" -> 4
        "cm" -> 5
        "mm" -> 6
        "pt" -> 7
        "pc" -> 8
        "percent" -> 9
        else -> throw IllegalArgumentException("No enum constant com.caverock.androidsvg.SVG.Unit.$this")
    }
}

fun UrlLauncher.launchUrl(context: Context, url: String, adCallback: AdCallback) {
    // The string is turned into a URL object by UrlFactory before being handed to open together
    // with the context and callback.
    this.open(context, UrlFactory.create(url), adCallback)
}

/**
 * Any Throwable from execute, Errors included, goes to onError. A Throwable thrown by onError
 * itself is swallowed, so this function never throws.
 */
fun SafeRunnable.runWithErrorHandler() {
    try {
        this.execute()
    } catch (t: Throwable) {
        try {
            this.onError(t)
        } catch (ignored: Throwable) {
            // suppressed
        }
    }
}

fun sizeMinusOffset(size: Long, offset: Long): Long {
    // The rect helpers below call this when mask bit 4 is set, passing the receiver's i() and the
    // resolved top-left.
    return SizeKt.a(Size.d(size) - Offset.c(offset), Size.b(size) - Offset.d(offset))
}

fun ScopeHolder.launchInScope(
    handler: EventHandler,
    provider: JobProvider,
    firstDispatcher: Dispatcher?,
    secondDispatcher: Dispatcher?,
    mask: Int,
) {
    // Bit 8 replaces firstDispatcher with null and bit 0x10 does the same for secondDispatcher;
    // for example, mask 0x18 passes null for both.
    val first = if ((mask and 8) != 0) null else firstDispatcher
    val second = if ((mask and 0x10) != 0) null else secondDispatcher
    (this.scope as CoroutineScope).launch(
        (this.contextProvider as CoroutineContextProvider).context(),
        block = l_2(
            this,
            handler,
            provider,
            first,
            second,
            null,
            3,
        ),
    )
}

fun combineFlags(flags1: Int, flags2: Int, flags3: Int, flags4: Int): Int {
    // Bit 128 is always set in the result; for example, combineFlags(1, 2, 4, 8) returns 143.
    return (flags1 or flags2 or flags3 or 128) or flags4
}

fun DrawScope.drawLineDefaults(color: Long, strokeWidth: Float, alpha: Float, start: Long, end: Long, stroke: Stroke, mask: Int) {
    // Only bit 0x10 is checked; when it is set, Offset.b replaces start and the given start is
    // ignored.
    this.P(color, strokeWidth, alpha, if ((mask and 0x10) != 0) Offset.b else start, end, stroke)
}

fun DrawScope.drawCircleDefaults(color: Long, radius: Float, center: Long, style: DrawStyle?, mask: Int) {
    // Bit 4 swaps center for the receiver's J() result and bit 0x10 swaps style for Fill.a. All
    // other bits are ignored.
    this.B(color, radius, if ((mask and 4) != 0) this.J() else center, if ((mask and 0x10) != 0) Fill.a else style)
}

fun DrawScope.drawImageDefaults(
    bitmap: ImageBitmap,
    srcOffset: Long,
    srcSize: Long,
    dstSize: Long,
    alpha: Float,
    colorFilter: ColorFilter?,
    blendMode: Int,
    mask: Int,
) {
    // Each bit swaps one slot. Bit 2 replaces the source offset with IntOffset.b, and bit 8 sends
    // IntOffset.b in the next slot instead of 0L. Bit 0x10 sends srcSize instead of dstSize, and
    // bit 0x20 forces alpha to 1.0f. Bit 0x40 sends Fill.a instead of null, bit 0x100 sends 3
    // instead of 0, and bit 0x200 sends 1 instead of blendMode. For example, mask 0x30 draws at
    // alpha 1.0 with the destination size equal to srcSize; colorFilter always passes through.
    this.z0(
        bitmap,
        if ((mask and 2) != 0) IntOffset.b else srcOffset,
        srcSize,
        if ((mask and 8) != 0) IntOffset.b else 0L,
        if ((mask and 0x10) != 0) srcSize else dstSize,
        if ((mask and 0x20) != 0) 1.0f else alpha,
        if ((mask and 0x40) != 0) Fill.a else null,
        colorFilter,
        if ((mask and 0x100) != 0) 3 else 0,
        if ((mask and 0x200) != 0) 1 else blendMode,
    )
}

fun DrawScope.drawImageWithFilter(bitmap: ImageBitmap, offset: Long, colorFilter: ColorFilter?, mask: Int) {
    // Bit 2 replaces offset with Offset.b and bit 0x10 drops colorFilter to null.
    this.V(bitmap, if ((mask and 2) != 0) Offset.b else offset, if ((mask and 0x10) != 0) null else colorFilter)
}

fun ContentDrawScope.drawBrushDefaults(brush: Brush, offset: Long, size: Long, cornerRadius: Float, alpha: Float, mask: Int) {
    // Only alpha can be overridden, forced to 1.0f by bit 0x40; brush, offset, size and
    // cornerRadius are forwarded unchanged.
    this.L(brush, offset, size, cornerRadius, if ((mask and 0x40) != 0) 1.0f else alpha)
}

fun DrawScope.drawArcDefaults(color: Long, offset: Long, size: Long, alpha: Float, mask: Int) {
    // Alpha is forwarded as given; the last argument is 0 when bit 0x10 is set and 1 otherwise.
    this.Q(color, offset, size, alpha, if ((mask and 0x10) != 0) 0 else 1)
}

fun DrawScope.drawPathWithBrush(path: Path, brush: Brush, alpha: Float, stroke: Stroke?, mask: Int) {
    // Bit 4 forces alpha to 1.0f, bit 8 swaps stroke for Fill.a, and bit 0x20 sends 3 instead of 0
    // as the final argument.
    this.X(
        path,
        brush,
        if ((mask and 4) != 0) 1.0f else alpha,
        if ((mask and 8) != 0) Fill.a else stroke,
        if ((mask and 0x20) != 0) 3 else 0,
    )
}

fun DrawScope.drawPathWithColor(path: Path, color: Long, stroke: Stroke?, mask: Int) {
    // Only bit 8 matters; it replaces stroke with Fill.a.
    this.t(path, color, if ((mask and 8) != 0) Fill.a else stroke)
}

fun DrawScope.drawRectDefaults(brush: Brush, offset: Long, size: Long, alpha: Float, style: DrawStyle?, colorFilter: ColorFilter?, mask: Int) {
    // topLeft is resolved first because the bit-4 size is computed from it, so bits 2 and 4
    // together derive the size from Offset.b. Bits 8, 0x10 and 0x20 force alpha 1.0f, style Fill.a
    // and a null filter.
    val topLeft = if ((mask and 2) != 0) Offset.b else offset
    this.x(
        brush,
        topLeft,
        if ((mask and 4) != 0) sizeMinusOffset(this.i(), topLeft) else size,
        if ((mask and 8) != 0) 1.0f else alpha,
        if ((mask and 0x10) != 0) Fill.a else style,
        if ((mask and 0x20) != 0) null else colorFilter,
    )
}

fun DrawScope.drawOffsetDefaults(color: Long, offset: Long, size: Long, alpha: Float, colorFilter: ColorFilter?, mask: Int) {
    // Unlike drawRectDefaults, the style argument is always Fill.a, and bit 0x40 turns the final
    // argument from 0 into 3.
    val topLeft = if ((mask and 2) != 0) Offset.b else offset
    val rectSize = if ((mask and 4) != 0) sizeMinusOffset(this.i(), topLeft) else size
    val filter = if ((mask and 0x20) != 0) null else colorFilter
    val blendMode = if ((mask and 0x40) != 0) 3 else 0
    this.h0(color, topLeft, rectSize, if ((mask and 8) != 0) 1.0f else alpha, Fill.a, filter, blendMode)
}

fun ContentDrawScope.drawRoundRectDefaults(brush: Brush, offset: Long, size: Long, cornerRadius: Long, style: DrawStyle?, mask: Int) {
    // Alpha is fixed at 1.0f whatever the mask; bit 0x20 swaps style for Fill.a.
    val topLeft = if ((mask and 2) != 0) Offset.b else offset
    this.e0(
        brush,
        topLeft,
        if ((mask and 4) != 0) sizeMinusOffset(this.i(), topLeft) else size,
        cornerRadius,
        1.0f,
        if ((mask and 0x20) != 0) Fill.a else style,
    )
}

fun DrawScope.drawRectColorDefaults(color: Long, offset: Long, size: Long, color2: Long, style: DrawStyle?, mask: Int) {
    // size and color2 always pass through; bit 2 replaces offset with Offset.b and bit 0x10 swaps
    // style for Fill.a.
    this.o(color, if ((mask and 2) != 0) Offset.b else offset, size, color2, if ((mask and 0x10) != 0) Fill.a else style)
}

fun matchesAlignmentMode(tag: Int, horizontal: Boolean): Boolean {
    // Only the low three bits count. Mode 4 always matches, while mode 3 matches only when
    // horizontal; for example, tag 0x0B has mode 3 and matches only horizontally.
    val mode = tag and 7
    return mode == 4 || (horizontal && mode == 3)
}

fun computeLengthOffset(a: Int, b: Int, s: String): Int {
    // Returns the plain sum, so "abc" with 2 and 5 gives 10.
    return s.length + a + b
}

fun Attributes.parseAttributeType(index: Int): Int {
    // The ordinal is zero-based, unlike the 1-based SVG parsers above.
    return ElementType.fromName(this.getLocalName(index)).ordinal
}

fun StringValue.mergeStringValues(other: StringValue): StringValue {
    // Copies the receiver into a builder, merges other over it and builds without the
    // required-field check. Neither input message is changed.
    return StringValue.newBuilder(this).mergeFrom(other).buildPartial()
}

fun findTemplate(value: String?, valueName: String, context: ParsingContext, path: String): EntityTemplate? {
    // Throws if value is null, naming valueName in the message. The lookup itself uses only path.
    Intrinsics.checkNotNullExpressionValue(value, valueName)
    return context.templates.get(path)
}

fun joinWithSeparator(separator: Char, a: String, b: String): String {
    // Output order is a, then b, then the separator; for example, ',' with "x" and "y" gives xy,.
    return a + b + separator
}

fun prefixWithClassName(s: String, number: Number): String {
    // Uses the argument's runtime class name, so an Int gives java.lang.Integer followed by s.
    return number.javaClass.name + s
}

fun concatWithBoolean(s: String, value: Boolean): String {
    // The boolean is appended as text, so "ok" and true give oktrue.
    return s + value
}

fun StringBuilder.appendListWithChar(list: List<Any>, separator: Char): String {
    // Works like appendList but takes a Char separator; it returns the builder's full content.
    this.append(list)
    this.append(separator)
    return this.toString()
}
