package app.util2

import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import dd.d0_2
import java.nio.ByteBuffer

/**
 * The [AppUtils] that decodes an event message sample: scheme id and value (each ended by a zero
 * byte), duration in ms and id (8 bytes each), then the message bytes. It is no view behaviour:
 * the view members answer neutral values.
 */
class EventMessageDecoder : AppUtils() {
    /** One decoded event message. */
    class EventMessage(
        val schemeIdUri: String,
        val value: String,
        val durationMs: Long,
        val id: Long,
        val messageData: ByteArray,
    )

    override fun decodeBuffer(sampleHolder: ne.a_2, dstBuffer: ByteBuffer): d0_2 {
        /**
         * Order matters, because the fields are read in the layout the class comment gives.
         */
        val schemeIdUri = readNullTerminated(dstBuffer)
        val value = readNullTerminated(dstBuffer)
        /**
         * Reads 8 bytes in the buffer's byte order, big-endian unless changed. Fewer than 8 left
         * throws BufferUnderflowException.
         */
        val durationMs = dstBuffer.long
        val id = dstBuffer.long
        /**
         * Everything after the id is the message, and it may be empty.
         */
        val messageData = ByteArray(dstBuffer.remaining()).also { dstBuffer.get(it) }
        return d0_2(listOf(EventMessage(schemeIdUri, value, durationMs, id, messageData)))
    }

    private fun readNullTerminated(buffer: ByteBuffer): String {
        val start = buffer.position()
        var end = start
        // Scans by index without moving the position. With no zero byte, the string ends at the
        // limit.
        while (end < buffer.limit() && buffer.get(end) != 0.toByte()) end++
        buffer.position(minOf(end + 1, buffer.limit()))
        // Reads the backing array by absolute index, so the buffer must be array-backed.
        return String(buffer.array(), start, end - start, Charsets.UTF_8)
    }

    override val minWidth: Int get() = 0
    override val minHeight: Int get() = 0
    override val maxOffset: Int get() = 0
    override val swipeDirection: Int get() = 0
    override val maxScrollRange: Int get() = 0
    override fun getViewOffset(view: View): Int = 0
    override fun getDependencyOffset(child: CoordinatorLayout): Int = 0
    override fun isFlingAccepted(velX: Float): Boolean = false
    override fun isViewDraggable(child: View): Boolean = false
    override fun onFlingRequested(velocityX: Float, velocityY: Float): Boolean = false
    override fun onDragRelease(view: View, velocity: Float): Boolean = false
    override fun applyMargins(params: ViewGroup.MarginLayoutParams, startMargin: Int, endMargin: Int) {}
    override fun getMarginEnd(params: ViewGroup.MarginLayoutParams): Int = 0
    override fun getScrollOffset(index: Int): Float = 0f
}
