/*
 * Checks the roles that PlatformBridge takes on depending on its constructor arguments. These
 * include a line reader, extractor selection, image decode options, JobScheduler upload jobs, HTTP
 * requests, a MediaCodec adapter, timestamped ID3 samples, a network observer, cache file names,
 * event storage on a worker dispatcher, log batch encoding, flow combining and native ad layout.
 * Each test builds its own bridge, and several read results back through the bridge's state and
 * queue fields. Robolectric supplies the application, the system services and the shadows.
 */
package app.transport

import android.app.job.*
import android.graphics.Bitmap.Config.*
import android.media.*
import android.net.*
import android.view.View
import android.widget.*
import android.widget.RelativeLayout as RL
import app.addata.ErrorDescription
import app.ads.*
import app.backend.SimpleTransportContext
import app.batch.LogBatch
import app.continuation.Continuation
import app.dispatch.Format
import app.encoders.ObjectEncoder
import app.events.TrackedEvent
import app.extraction.ExtractorOutput
import app.extractor.*
import app.flow.*
import app.formats.UnrecognizedFormatException
import app.http.*
import app.icons.ContextProvider
import app.image.ImageLoader
import app.imageutil.SystemCallbacks
import app.media.*
import app.nativead.AdElement
import app.nativead.AdElement.*
import app.nativeui.ElementLayoutParams
import app.network.NetworkCallback
import app.priorityutil.PriorityMapping.Priority.DEFAULT
import app.request.*
import app.scheduling.*
import app.scope.AppScope
import app.size.*
import app.support.*
import app.track.TrackOutputs
import app.trackoutput.*
import coil.target.GenericViewTarget
import com.moloco.sdk.acm.services.c_2
import com.moloco.sdk.internal.publisher.nativead.ui.g
import com.sun.net.httpserver.HttpServer
import eventstore.*
import java.io.*
import java.net.InetSocketAddress
import java.util.ArrayDeque
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit.SECONDS
import java.util.function.Consumer
import java.util.zip.Adler32
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class PlatformBridgeTest {
  private val app = RuntimeEnvironment.getApplication()

  @Test
  fun lineReader() {
    // Queued lines are served before the reader's lines. Blank reader lines are skipped and the
    // rest are trimmed, yet the queued empty string is kept, giving first, empty, two.
    val bridge = PlatformBridge(ArrayDeque(listOf("first", "")), BufferedReader(StringReader("\n  two \n\n")))
    assertEquals(listOf("first", "", "two"), generateSequence { if (bridge.hasNextLine()) bridge.nextLine() else null }.toList())
    // Once both sources are drained, nextLine throws NoSuchElementException instead of returning
    // null.
    assertTrue(fails { bridge.nextLine() } is NoSuchElementException)
  }

  // sniff moves the peek position to 9 and answers with the given flag, or throws EOFException
  // when the flag is null. This lets tests check that the bridge resets the input and passes over
  // extractors that run out of data.
  class Ex(private val answer: Boolean?) : Extractor {
    var initialized = false
    override fun sniff(input: ExtractorInput): Boolean { input.peekPosition = 9; return answer ?: throw EOFException() }
    override fun sniffFailure() = "no"
    override fun init(output: ExtractorOutput) { initialized = true }
  }

  // Runs selectExtractor with a reader that always returns -1. The content length reads -1 before
  // any selection.
  private fun select(vararg extractors: Extractor) = PlatformBridge(ExtractorsFactory { _, _ -> arrayOf(*extractors) }, null, null).apply {
    assertEquals(-1L, getContentLength())
    selectExtractor({ _, _, _ -> -1 }, Uri.EMPTY, emptyMap<Any, Any>(), 4, 10, object : ExtractorOutput {})
  }

  @Test
  fun extractorSelection() {
    val only = Ex(false)
    // A lone extractor is chosen and initialized even though its sniff would answer false, and the
    // content length then reads 4.
    assertEquals(4L, select(only).getContentLength())
    assertTrue(only.initialized)
    val chosen = Ex(true)
    val bridge = select(Ex(null), Ex(false), chosen)
    assertTrue(chosen.initialized)
    // The EOF from the first extractor and the false from the second are both passed over. The
    // peek position of 9 left by sniff is reset to 0 afterwards.
    assertEquals(0L, (bridge.queue as ExtractorInput).peekPosition)
    val error = fails { select(Ex(false), Ex(null)) }
    assertTrue(error is UnrecognizedFormatException)
    // When no extractor accepts, the message lists every extractor's simple class name.
    assertEquals("None of the available extractors (Ex, Ex) could read the stream.", error!!.message)
  }

  @Test
  fun imageDecodeOptions() {
    val request = ImageRequest().apply { context = app; bitmapConfig = HARDWARE; allowRgb565 = true; scale = 3 }
    val callbacks = SystemCallbacks(ImageLoader())
    val bridge = PlatformBridge(null, callbacks, ConfigPolicy())
    val size = ImageSize(Dimension(8), Dimension(8))
    var options = bridge.createOptions(request, size)
    // With hardware allowed and a defined 8x8 size, the requested HARDWARE config and scale 3 pass
    // through, and the cache policy reads 1.
    assertEquals(listOf(HARDWARE, 1, true, 3), listOf(options.config, options.networkCachePolicy, options.allowRgb565, options.scale))
    request.allowHardware = false
    callbacks.isOnline = false
    // With hardware disallowed, the loader offline and an undefined width, the result becomes
    // ARGB_8888, cache policy 4 and scale 2.
    options = bridge.createOptions(request, ImageSize(Dimension.UNDEFINED, Dimension(8)))
    assertEquals(listOf(ARGB_8888, 4, true, 2), listOf(options.config, options.networkCachePolicy, options.allowRgb565, options.scale))
    request.transformations = listOf("blur")
    request.bitmapConfig = RGB_565
    options = bridge.createOptions(request, size)
    // A transformation forces ARGB_8888 and turns RGB_565 off even though RGB_565 was requested.
    assertEquals(listOf(ARGB_8888, false), listOf(options.config, options.allowRgb565))
    request.allowHardware = true
    var attached = false
    val view = object : View(app) { override fun isAttachedToWindow() = attached; override fun isHardwareAccelerated() = false }
    request.target = object : GenericViewTarget() { override fun getView() = view }
    assertTrue(PlatformBridge.isConfigValid(request, HARDWARE))
    attached = true
    // HARDWARE stays valid while the target view is detached. Once the view is attached to a
    // window without hardware acceleration, HARDWARE is refused.
    assertFalse(PlatformBridge.isConfigValid(request, HARDWARE))
    val thrown = MissingDataException()
    // errorResult carries the very throwable passed in.
    assertSame(thrown, PlatformBridge.errorResult(request, thrown).throwable)
  }

  @Test
  fun uploadJobScheduling() {
    val store = EventStore(app, null, StoreConfig(1))
    // The stored next request time is a minute away, so the scheduled latency of 59000 to 60000 ms
    // comes from this row.
    store.database.execSQL("INSERT INTO transport_contexts (backend_name, priority, next_request_ms) VALUES (?, ?, ?)", arrayOf<Any>("cct", 0, System.currentTimeMillis() + 60000))
    val config = SchedulerConfig(mapOf(DEFAULT to PriorityConfig(1000, 86400000, setOf(Flag.NETWORK_UNMETERED, Flag.DEVICE_CHARGING))))
    val bridge = PlatformBridge(app, store, config)
    val context = SimpleTransportContext("cct", byteArrayOf(1, 2), DEFAULT)
    val scheduler = app.getSystemService(JobScheduler::class.java)!!
    fun job() = scheduler.allPendingJobs.single()
    bridge.schedule(context, 2, false)
    // The expected job id is an Adler32 checksum over the package name, the backend name, four
    // zero bytes and the extras bytes, truncated to Int.
    val id = Adler32().apply { for (b in listOf(app.packageName.toByteArray(), "cct".toByteArray(), ByteArray(4), byteArrayOf(1, 2))) update(b) }.value.toInt()
    assertEquals(id, job().id)
    assertTrue(job().minLatencyMillis in 59000..60000)
    // The DEFAULT priority's flags become an unmetered network and required charging, with device
    // idle left off.
    assertEquals(listOf(JobInfo.NETWORK_TYPE_UNMETERED, true, false), listOf(job().networkType, job().isRequireCharging, job().isRequireDeviceIdle))
    assertEquals("AQI=\n", job().extras.getString("extras"))
    bridge.schedule(context, 1, false)
    // A pending job for the same context is kept, so the attempt number stays 2.
    assertEquals(2, job().extras.getInt("attemptNumber"))
    bridge.schedule(context, 1, true)
    // Passing true replaces the pending job, so the attempt number becomes 1.
    assertEquals(1, job().extras.getInt("attemptNumber"))
    bridge.schedule(SimpleTransportContext("none", null, DEFAULT), 3, false)
    // A backend with no stored row falls back to the priority delay: base 1000 ms and attempt 3
    // give 4000 ms.
    assertEquals(4000L, scheduler.allPendingJobs.single { it.id != id }.minLatencyMillis)
  }

  @Test
  fun httpRequestsRunOnTheDefaultDispatcher() {
    val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val seen = LinkedBlockingQueue<String>()
    server.createContext("/") { exchange ->
      seen.add(exchange.requestMethod + " " + exchange.requestURI)
      exchange.sendResponseHeaders(200, 2)
      exchange.responseBody.use { it.write("ok".toByteArray()) }
    }
    server.start()
    try {
      val url = "http://127.0.0.1:${server.address.port}/e"
      PlatformBridge(url, 0x0c).executeRequest()
      assertEquals("GET /e", seen.poll(5, SECONDS))
      val answers = LinkedBlockingQueue<String>()
      val callback = object : HttpCallback {
        override fun onResponse(code: Int, body: String) { answers.add("$code $body") }
        override fun onFailure(error: Throwable) { answers.add(error.toString()) }
      }
      val bridge = PlatformBridge(app, AppScope(), ContextProvider())
      bridge.sendRequest(url, callback, TrackedEvent("send"), ErrorDescription("e"))
      assertEquals("200 ok", answers.poll(5, SECONDS))
      assertEquals("GET /e", seen.poll(5, SECONDS))
      // No second request arrives, so sendRequest made one call to the server.
      assertNull(seen.poll(1, SECONDS))
      val dispatcher = HttpCall.defaultDispatcher
      // HttpCall.defaultDispatcher is global, so it is restored in finally to keep other tests on
      // the usual dispatcher.
      HttpCall.defaultDispatcher = refusingDispatcher()
      try {
        bridge.sendRequest(url, callback, TrackedEvent("send"), ErrorDescription("e"))
      } finally {
        HttpCall.defaultDispatcher = dispatcher
      }
      val deadline = System.currentTimeMillis() + 5000
      // The failure is recorded off the test thread, so the test polls for up to five seconds
      // before asserting.
      while (c_2.runs.none { it.kind == 0x15 } && System.currentTimeMillis() < deadline) Thread.sleep(10)
      assertEquals("full", (c_2.runs.single { it.kind == 0x15 }.b as ErrorDescription).message)
    } finally {
      server.stop(0)
    }
  }

  @Test
  fun codecAdapter() {
    // The shadow decoder copies input straight to output, so the first output byte is the first
    // byte queued.
    ShadowMediaCodec.addDecoder("audio/raw", ShadowMediaCodec.CodecConfig(64, 64) { input, output -> output.put(input) })
    val codec = MediaCodec.createDecoderByType("audio/raw")
    codec.configure(MediaFormat.createAudioFormat("audio/raw", 8000, 1), null, null, 0)
    codec.start()
    val bridge = PlatformBridge(codec, null, null)
    val index = bridge.dequeueInputBuffer()
    bridge.getInputBuffer(index)!!.put(byteArrayOf(7, 8, 9))
    bridge.queueInputBuffer(index, 3, MediaCodec.BUFFER_FLAG_KEY_FRAME, 77L)
    val info = MediaCodec.BufferInfo()
    // The first output dequeue reports a format change, and only the second dequeue yields the
    // buffer.
    assertEquals(MediaCodec.INFO_OUTPUT_FORMAT_CHANGED, bridge.dequeueOutputBuffer(info))
    val out = bridge.dequeueOutputBuffer(info)
    // The presentation time, the size and the key frame flag (1) come back unchanged.
    assertEquals("77 3 1", "${info.presentationTimeUs} ${info.size} ${info.flags}")
    assertEquals(7.toByte(), bridge.getOutputBuffer(out)!!.get(0))
    val arrays = arrayOf(java.nio.ByteBuffer.allocate(1))
    bridge.state = arrays
    bridge.queue = arrayOf(java.nio.ByteBuffer.allocate(1))
    // At sdkInt 20 the bridge serves buffers from the arrays held in state and queue instead of
    // asking the codec. sdkInt is global, so it is reset in finally.
    DeviceInfo.sdkInt = 20
    try {
      assertSame(arrays[0], bridge.getInputBuffer(0))
      assertSame((bridge.queue as Array<*>)[0], bridge.getOutputBuffer(0))
    } finally {
      DeviceInfo.sdkInt = 35
    }
    bridge.release()
    // release drops both buffer arrays.
    assertEquals(listOf(null, null), listOf(bridge.state, bridge.queue))
  }

  @Test
  fun timestampedSamples() {
    val bridge = PlatformBridge("application/id3", 0)
    val formats = mutableListOf<Format?>()
    val samples = mutableListOf<String>()
    val output = object : TrackOutput {
      override fun format(format: Format?) { formats.add(format) }
      override fun sampleData(size: Int, data: SampleHolder) { data.position += size }
      override fun sampleMetadata(timeUs: Long, flags: Int, size: Int, offset: Int, cryptoData: Any?) { samples.add("$timeUs $flags $size") }
    }
    val adjuster = TimestampAdjuster(1000)
    // The provider asserts that it is asked for id 3 and type 5 before it hands back the output.
    bridge.initialize(adjuster, TrackProvider { id, type -> assertEquals(3 to 5, id to type); output }, TrackOutputs(3, 1))
    assertEquals("application/id3", formats.single()!!.mimeType)
    bridge.queueSampleWithTimestamp(SampleHolder(ByteArray(4)))
    adjuster.offsetUs = 500
    bridge.queueSampleWithTimestamp(SampleHolder(ByteArray(4)))
    adjuster.lastTimestampUs = 2000
    bridge.queueSampleWithTimestamp(SampleHolder(ByteArray(2)).apply { position = 1 })
    assertEquals(listOf(Long.MAX_VALUE, 500L), formats.map { it!!.timeOffsetUs })
    // Only two of the three samples reach the output. The first is timed 1000 with size 4. The
    // last is timed 2500, matching 2000 plus the 500 offset, with size 1, which is what remains
    // after position 1 of a 2-byte array. The format is sent again once, with the 500 offset.
    assertEquals(listOf("1000 1 4", "2500 1 1"), samples)
  }

  @Test
  fun networkObserver() {
    val manager = app.getSystemService(ConnectivityManager::class.java)!!
    val network = manager.activeNetwork!!
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(manager).setNetworkCapabilities(network, capabilities)
    val loader = ImageLoader()
    val bridge = PlatformBridge(manager, SystemCallbacks(loader), null)
    val callback = NetworkCallback(bridge)
    bridge.queue = callback
    manager.registerNetworkCallback(NetworkRequest.Builder().build(), callback)
    assertTrue(!bridge.hasNetworkConnection())
    shadowOf(capabilities).addCapability(12)
    // Without capabilities the bridge reports no connection, and adding capability 12 to the
    // shadow changes that.
    assertTrue(bridge.hasNetworkConnection())
    PlatformBridge.updateNetworkState(bridge, network, false)
    // An update with false marks the SystemCallbacks in state offline.
    assertTrue(!(bridge.state as SystemCallbacks).isOnline)
    bridge.state = SystemCallbacks(null).apply { networkObserver = bridge; isOnline = false }
    PlatformBridge.updateNetworkState(bridge, network, true)
    assertTrue(!(bridge.state as SystemCallbacks).isOnline)
    // When the callbacks hold no image loader, an update with true leaves isOnline false and
    // unregisters the network callback.
    assertTrue(shadowOf(manager).networkCallbacks.isEmpty())
  }

  @Test
  fun cacheFile() {
    assertEquals(File(app.cacheDir, "6d35b5arcxn86y0cp4kln78m2"), PlatformBridge(app, null, null).getCacheFile("http://x"))
    // The file sits in the app cache directory and is named from the URL. Without a context there
    // is no file.
    assertNull(PlatformBridge(null, null, null).getCacheFile("http://x"))
  }

  @Test
  fun eventStorageRunsOnIo() {
    val bridge = PlatformBridge(app, AppScope(), ContextProvider())
    val event = TrackedEvent("shown")
    val error = ErrorDescription("bad")
    runBlocking {
      // runBlocking waits on each suspend call before the recorded runs for this event are read.
      suspendCoroutineUninterceptedOrReturn<Any?> { bridge.saveEvent(event, 5, it) }
      suspendCoroutineUninterceptedOrReturn<Any?> { bridge.saveError(event, error, it) }
    }
    val runs = c_2.runs.filter { it.a === event }
    assertEquals(listOf(0x18 to 5, 0x17 to error), runs.map { it.kind to it.b })
    // Both writes ran on a Dispatchers worker thread, each with its own second argument: the
    // number 5 for saveEvent and the error for saveError.
    assertTrue(runs.all { it.thread.startsWith("DefaultDispatcher-worker") })
  }

  @Test
  fun logBatchEncoding() {
    val encoders = HashMap<Any?, Any?>()
    val bridge = PlatformBridge(encoders, HashMap<Any?, Any?>(), null)
    val out = ByteArrayOutputStream()
    // With no encoder registered for the batch's class, the bridge fails with a message naming
    // that class.
    assertEquals("No encoder for class app.batch.LogBatch", fails { bridge.encodeEvent(LogBatch(listOf("a")), out) }!!.message)
    encoders[LogBatch::class.java] = ObjectEncoder { value, writer -> writer.output.write((value as LogBatch).events.joinToString().toByteArray()) }
    bridge.encodeEvent(LogBatch(listOf("a", "b")), out)
    assertEquals("a, b", out.toString())
  }

  // Emits the given values in order by starting a suspend block directly on the collector's
  // continuation.
  private fun flowOf(vararg values: Any?) = object : Flow<Any?> {
    override fun collect(collector: FlowCollector<Any?>, continuation: Continuation) =
      suspend { values.forEach { collector.emit(it) } }.startCoroutineUninterceptedOrReturn(continuation)
  }

  @Test
  fun combinedFlow() {
    val bridge = PlatformBridge(flowOf(1), flowOf("a"), { x, y -> "$x$y" })
    val seen = mutableListOf<Any?>()
    runBlocking { suspendCoroutineUninterceptedOrReturn<Any?> { bridge.collect(FlowCollector { seen.add(it) }, it) } }
    // Each source emits once, so the combiner runs once and joins 1 with a.
    assertEquals(listOf<Any?>("1a"), seen)
  }

  @Test
  fun nativeAdLayout() {
    val logo = AdElement(Spec("logo", Layout()), View(app))
    val layout = Layout().apply {
      width = 20; marginStart = 1; marginTop = 2; marginEnd = 3; marginBottom = 4
      topAnchor = Anchor(null, Anchor.TOP)
      bottomAnchor = Anchor("logo", Anchor.BOTTOM)
      startAnchor = Anchor("logo", Anchor.END)
    }
    val title = AdElement(Spec("title", layout), View(app)).apply { onAttach = Consumer { throw IllegalStateException("attach") } }
    val container = g(app)
    val elements = CopyOnWriteArrayList(listOf(logo, title))
    PlatformBridge.addAdElement(app, FrameLayout(app), container, elements, title)
    assertSame(container, title.view().parent)
    // The exception thrown by onAttach is recorded rather than thrown, and the view is still added
    // to the container.
    assertEquals("attach", Helpers.failures.last().message)
    val params = title.view().layoutParams as ElementLayoutParams
    // Start and top margins map to left and top, while end and bottom come out negated in right
    // and bottom. An unset height reads -1.
    assertEquals(listOf(20, -1, 1, 2, -3, -4), listOf(params.width, params.height, params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin))
    val logoId = logo.view().id
    // A null anchor id means the parent, giving ALIGN_PARENT_TOP. Anchors that name logo resolve
    // to the logo view's id for ALIGN_BOTTOM and RIGHT_OF.
    assertEquals(listOf(-1, logoId, logoId), listOf(params.rules[RL.ALIGN_PARENT_TOP], params.rules[RL.ALIGN_BOTTOM], params.rules[RL.RIGHT_OF]))
    layout.width = 0; layout.height = 10
    layout.endAnchor = Anchor(null, Anchor.END)
    layout.startAnchor = Anchor(null, Anchor.START)
    val body = AdElement(Spec("body", layout), View(app))
    PlatformBridge.addAdElement(app, FrameLayout(app), container, elements, body)
    val rules = (body.view().layoutParams as ElementLayoutParams).rules
    // With start and end both anchored to the parent, both parent-side rules are set and there is
    // no horizontal centring. Vertically the body is centred instead of aligned to the parent top.
    assertEquals(listOf(-1, 0, -1, -1, 0), listOf(RL.CENTER_VERTICAL, RL.ALIGN_PARENT_TOP, RL.ALIGN_PARENT_LEFT, RL.ALIGN_PARENT_RIGHT, RL.CENTER_HORIZONTAL).map { rules[it] })
  }
}
