/*
 * Maps many unrelated roles onto three untyped fields, handle, state and queue, whose contents
 * depend on the constructor used. The roles are a MediaCodec wrapper, a line reader, an extractor
 * selector, a timestamped sample sink, a combined flow, a job scheduler, an HTTP request launcher,
 * a network watcher, a decode-option builder, a cache-file namer and an event encoder. Each method
 * casts the fields to the types its role needs, so calling a method of another role can fail with
 * a ClassCastException or NullPointerException. Some roles keep running state in the fields: the
 * pending line in queue, the chosen extractor in state, the current Format in handle. Order
 * matters: initialize must precede queueSampleWithTimestamp.
 */
package app.transport

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaCodec
import android.media.MediaFormat
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.PersistableBundle
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.Surface
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.addata.AdComponent
import app.addata.ErrorDescription
import app.ads.TaskDispatcher
import app.backend.SimpleTransportContext
import app.backend.TransportContext
import app.batch.LogBatch
import app.bitmap.BitmapConfigs
import app.checks.StateChecks
import app.codec.FrameRenderedAdapter
import app.codec.SampleWriter
import app.collect.CollectionUtils
import app.collect.ImmutableList
import app.collect.ListBuilder
import app.combine.CombineTransform
import app.continuation.Continuation
import app.coroutines.ContinuationImpl
import app.coroutines.CoroutineScope
import app.coroutines.CoroutineUtils
import app.datasource.DataReader
import app.decoder.CryptoData
import app.dispatch.Format
import app.dispatch.FormatBuilder
import app.display.DimensionUtils
import app.encoders.EncodingException
import app.encoders.ObjectEncoder
import app.encoding.ObjectWriter
import app.events.TrackedEvent
import app.extraction.ExtractorOutput
import app.extractor.Extractor
import app.extractor.ExtractorInput
import app.extractor.ExtractorsFactory
import app.flow.Flow
import app.flow.FlowCollector
import app.flowimpl.CombineBlock
import app.formats.UnrecognizedFormatException
import app.functions.IndexedFunction
import app.http.HttpCall
import app.http.HttpCallback
import app.httptask.HttpTask
import app.icons.ContextProvider
import app.imageutil.Bitmaps
import app.imageutil.ImageUtils
import app.imageutil.SystemCallbacks
import app.lambdas.SuspendFunction
import app.media.Checks
import app.media.DeviceInfo
import app.media.SampleHolder
import app.media.TimestampAdjuster
import app.nativead.AdElement
import app.nativeui.ElementLayoutParams
import app.network.NetworkCallback
import app.network.NetworkObserver
import eventstore.EventStore
import app.priorityutil.PriorityMapping
import app.request.DecodeOptions
import app.request.ErrorResult
import app.request.ImageRequest
import app.request.MissingDataException
import app.scheduling.Flag
import app.scheduling.PriorityConfig
import app.scheduling.SchedulerConfig
import app.scope.AppScope
import app.sink.SampleSink
import app.size.Dimension
import app.size.ImageSize
import app.support.ArrayUtils
import app.support.ConfigPolicy
import app.support.Helpers
import app.suspend.SuspendBlock
import app.text.Joiner
import app.track.TrackOutputs
import app.trackoutput.TrackOutput
import app.trackoutput.TrackProvider
import app.tracking.ErrorReporter
import app.undispatched.CoroutineStarter
import app.video.FrameRenderListener
import coil.target.GenericViewTarget
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.EOFException
import java.io.File
import java.io.IOException
import java.math.BigInteger
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayDeque
import java.util.Locale
import java.util.NoSuchElementException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.Adler32
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

public class PlatformBridge : SampleSink, SampleWriter, NetworkObserver, Flow<Any?> {
  /**
   * Main object of the active role, such as a MediaCodec, ConnectivityManager, Context,
   * BufferedReader, ExtractorsFactory, Format, request URL, encoder registry or first Flow.
   */
  @JvmField public var handle: Any? = null
  /**
   * Second role object, such as a TimestampAdjuster, EventStore, SystemCallbacks, coroutine scope,
   * line buffer, chosen Extractor, second Flow or legacy input buffer array.
   */
  @JvmField public var state: Any? = null
  /**
   * Third role object, such as a TrackOutput, ExtractorInput, pending line, SchedulerConfig,
   * ContextProvider, NetworkCallback, transform or legacy output buffer array.
   */
  @JvmField public var queue: Any? = null

  public constructor(handle: Any?, state: Any?, queue: Any?) {
    this.handle = handle
    this.state = state
    this.queue = queue
  }

  /**
   * Leaves all three fields null, so they must be assigned before any method that casts them to a
   * non-null type.
   */
  public constructor()

  /**
   * Keeps only the application context of the given context, so the bridge does not hold on to the
   * caller's own context.
   */
  public constructor(context: Context, coroutineScope: AppScope, coroutineDispatchers: ContextProvider) {
    this.state = coroutineScope
    this.queue = coroutineDispatchers
    this.handle = context.applicationContext
  }

  /**
   * Code 0x0c prepares executeRequest, with the path as the URL and two empty maps. Any other code
   * builds a Format whose MIME type is the path, for initialize and queueSampleWithTimestamp.
   */
  public constructor(path: String, code: Int) {
    when (code) {
      0x0c -> {
        this.handle = path
        this.state = HashMap<Any?, Any?>()
        this.queue = HashMap<Any?, Any?>()
      }
      else -> {
        val builder = FormatBuilder()
        builder.mimeType = path
        this.handle = Format(builder)
      }
    }
  }

  /**
   * The name is lower-cased with Locale.ENGLISH, so the result does not change with the device's
   * default locale.
   */
  public constructor(owner: AdComponent, name: String, items: List<*>) {
    this.handle = owner
    this.state = items
    this.queue = name.lowercase(Locale.ENGLISH)
  }

  public constructor(first: Flow<Any?>, second: Flow<Any?>, transform: SuspendFunction) {
    this.handle = first
    this.state = second
    this.queue = transform as SuspendBlock
  }

  /**
   * Line-reader role: queue starts null, meaning no line is pending yet.
   */
  public constructor(buffer: ArrayDeque<String>, reader: BufferedReader) {
    this.state = buffer
    this.handle = reader
  }

  /**
   * Returns the position of the ExtractorInput that selectExtractor stored, or -1 when none has
   * been stored yet.
   */
  public fun getContentLength(): Long =
    (this.queue as ExtractorInput?)?.position ?: -1L

  /**
   * Makes sure a line is pending in queue without consuming it, so repeated calls return true for
   * the same line. Lines already in the buffer come first and are taken as they are. After that
   * the reader is read, and each line is trimmed and skipped if blank. For example, reader lines "
   * " and " a " leave "a" pending.
   */
  @Throws(IOException::class)
  public fun hasNextLine(): Boolean {
    val buffer = this.state as ArrayDeque<String>?
    if ((this.queue as String?) == null) {
      if (!buffer!!.isEmpty()) {
        // Buffered lines are neither trimmed nor skipped when empty, unlike lines read from the
        // reader.
        this.queue = buffer.poll()!!
        return true
      }
      var line: String
      do {
        val read = (this.handle as BufferedReader).readLine()
        // At end of stream queue is left null, so a later call tries the reader again and returns
        // false.
        this.queue = read
        if (read == null) return false
        line = read.trim()
        this.queue = line
      } while (line.isEmpty())
    }

    return true
  }

  /**
   * Wraps the data in a new ExtractorInput on every call. The extractor is chosen only on the
   * first call. A single candidate is taken without sniffing. Otherwise each candidate sniffs the
   * input in factory order, and the first that accepts wins. The peek position is reset after
   * every attempt, so each candidate and the winner start from the beginning.
   */
  @Throws(IOException::class)
  public fun selectExtractor(
    reader: DataReader,
    uri: Uri?,
    headers: Map<*, *>,
    position: Long,
    length: Long,
    output: ExtractorOutput,
  ) {
    val extractorInput = ExtractorInput(reader, position, length)
    this.queue = extractorInput
    // Once an extractor has been chosen, a call only replaces the input, so init runs once per
    // bridge.
    if ((this.state as Extractor?) != null) return

    val extractors = (this.handle as ExtractorsFactory).createExtractors(uri, headers)
    val count = extractors.size
    CollectionUtils.checkNonNegative(count, "expectedSize")
    val sniffFailures = ListBuilder(count)

    if (extractors.size == 1) {
      this.state = extractors[0]
    } else {
      for (extractor in extractors) {
        try {
          if (extractor.sniff(extractorInput)) {
            this.state = extractor
            // Rewinds the peek so the chosen extractor's reads begin at the stream start.
            extractorInput.peekPosition = 0
            break
          }
          // Records why this candidate declined before the next one is tried.
          sniffFailures.add(extractor.sniffFailure())
        } catch (e: EOFException) {
          // The input ended while sniffing; the next extractor is tried.
        } catch (e: Throwable) {
          // Sniffing may only peek: unless an extractor was chosen, the read position must still
          // equal the starting position.
          StateChecks.check(this.state != null || extractorInput.position == position)
          extractorInput.peekPosition = 0
          throw e
        }
        StateChecks.check(this.state != null || extractorInput.position == position)
        extractorInput.peekPosition = 0
      }

      // Reached when every candidate declined or ran out of input while sniffing.
      if (this.state == null) {
        val exceptionMessage = "None of the available extractors (" +
          Joiner(", ", 2).join(
            CollectionUtils.transform(ImmutableList.asList(extractors), IndexedFunction(11)),
          ) +
          ") could read the stream."
        // A null uri throws NullPointerException here, before the format exception is built.
        uri!!
        val failures = sniffFailures.build()
        val exception = UnrecognizedFormatException(exceptionMessage, null, false, 1)
        ImmutableList.copyOf(failures)
        throw exception
      }
    }

    (this.state as Extractor).init(output)
  }

  /**
   * Returns the pending line and clears queue, so the next call moves on to a new line. Throws
   * NoSuchElementException once the buffer and the reader are both exhausted.
   */
  @Throws(IOException::class)
  public fun nextLine(): String {
    if (!hasNextLine()) throw NoSuchElementException()

    val line = this.queue as String
    this.queue = null
    return line
  }

  /**
   * Builds decode options from the request, with adjustments for state (SystemCallbacks) and queue
   * (ConfigPolicy).
   */
  public fun createOptions(request: ImageRequest, size: ImageSize): DecodeOptions {
    // && binds tighter than ||, so ARGB_8888 is used in three cases: the request has
    // transformations and a config outside the supported list; the config fails isConfigValid; or
    // the policy refuses hardware for this size.
    val config =
      if (!request.transformations.isEmpty() &&
        !ArrayUtils.contains(Bitmaps.supportedConfigs, request.bitmapConfig) ||
        !isConfigValid(request, request.bitmapConfig) ||
        !(this.queue as ConfigPolicy).allowsHardware(size)
      ) {
        Bitmap.Config.ARGB_8888
      } else {
        request.bitmapConfig
      }
    // While offline, the request's network cache policy is replaced by the fixed value 4.
    val networkCachePolicy = if ((this.state as SystemCallbacks).isOnline) request.networkCachePolicy else 4
    // RGB_565 is allowed only with no transformations and a config other than ALPHA_8.
    val allowRgb565 = request.allowRgb565 && request.transformations.isEmpty() && config != Bitmap.Config.ALPHA_8
    val undefined = Dimension.UNDEFINED
    // The request's scale is kept only when both width and height are defined; otherwise 2 is
    // used.
    val scale = if (!size.width.equals(undefined) && !size.height.equals(undefined)) request.scale else 2
    return DecodeOptions(
      request.context,
      config,
      size,
      scale,
      ImageUtils.allowInexactSize(request),
      allowRgb565,
      request.premultipliedAlpha,
      request.diskCacheKey,
      request.headers,
      request.tags,
      request.memoryCachePolicy,
      request.diskCachePolicy,
      networkCachePolicy,
    )
  }

  /**
   * Schedules an upload job whose id depends only on the package and the transport context, so the
   * same context always maps to the same job. An existing pending job with that id is kept when
   * its attempt number is at least the new one, unless force is set. The delay comes from the
   * SchedulerConfig, using the priority, the backend's stored next_request_ms and the attempt
   * number. Network, charging and idle constraints follow the priority's flags.
   */
  public fun schedule(transportContext: TransportContext, attemptNumber: Int, force: Boolean) {
    val config = this.queue as SchedulerConfig?
    val context = this.handle as Context
    val serviceComponent = ComponentName(context, JobInfoSchedulerService::class.java)
    val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
    // The job id is a checksum of the package name and the transport context.
    val checksum = Adler32()
    checksum.update(context.packageName.toByteArray(Charset.forName("UTF-8")))
    val values = transportContext as SimpleTransportContext
    checksum.update(values.backendName.toByteArray(Charset.forName("UTF-8")))
    // The priority is fed to the checksum as four big-endian bytes.
    checksum.update(ByteBuffer.allocate(4).putInt(PriorityMapping.toInt(values.priority)).array())
    val extras = values.extras
    if (extras != null) {
      checksum.update(extras)
    }
    // Adler32 yields an unsigned 32-bit value in a Long; toInt keeps the low 32 bits, so the id
    // can be negative.
    val jobId = checksum.value.toInt()
    if (!force) {
      // The search stops at the first job with this id. A pending job with a lower attempt number
      // falls through and is replaced by the new schedule.
      for (info in jobScheduler.allPendingJobs) {
        val attempt = info.extras.getInt("attemptNumber")
        if (info.id == jobId) {
          if (attempt >= attemptNumber) {
            TaskDispatcher.logDebug(
              "JobInfoScheduler",
              "Upload for context %s is already scheduled. Returning...",
              transportContext,
            )
            return
          }
          break
        }
      }
    }

    val cursor = (this.state as EventStore).database
      .rawQuery(
        "SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?",
        arrayOf(values.backendName, PriorityMapping.toInt(values.priority).toString()),
      )
    val nextRequestMs: Long
    try {
      // Uses 0 when no row exists for this backend and priority.
      nextRequestMs = if (cursor.moveToNext()) cursor.getLong(0) else 0L
    } finally {
      cursor.close()
    }

    val builder = JobInfo.Builder(jobId, serviceComponent)
    val priority = values.priority
    // Requires queue to hold a SchedulerConfig; a null one throws here.
    builder.setMinimumLatency(config!!.delayFor(priority, nextRequestMs, attemptNumber))
    val flags = (config.configs.get(priority) as PriorityConfig).flags
    if (flags.contains(Flag.NETWORK_UNMETERED)) {
      // Every job needs some network.
      builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED)
    } else {
      builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
    }
    if (flags.contains(Flag.DEVICE_CHARGING)) {
      builder.setRequiresCharging(true)
    }
    if (flags.contains(Flag.DEVICE_IDLE)) {
      builder.setRequiresDeviceIdle(true)
    }
    // The extras let the job rebuild the transport context and attempt number when it runs.
    val bundle = PersistableBundle()
    bundle.putInt("attemptNumber", attemptNumber)
    bundle.putString("backendName", values.backendName)
    bundle.putInt("priority", PriorityMapping.toInt(priority))
    if (extras != null) {
      // The raw extras bytes are stored as Base64 text in a string bundle entry.
      bundle.putString("extras", Base64.encodeToString(extras, Base64.DEFAULT))
    }
    builder.setExtras(bundle)
    val logArgs = arrayOf<Any?>(
      transportContext,
      jobId,
      config.delayFor(priority, nextRequestMs, attemptNumber),
      nextRequestMs,
      attemptNumber,
    )
    // The message is formatted only when debug logging is on for the tag.
    if (Log.isLoggable(TaskDispatcher.makeLogTag("JobInfoScheduler"), Log.DEBUG)) {
      String.format(
        "Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d",
        *logArgs,
      )
    }
    // JobScheduler replaces any pending job that has the same id.
    jobScheduler.schedule(builder.build())
  }

  /**
   * Sends a request to the URL in handle with the headers in state and the body in queue, with no
   * callback and no reporter. A failure to submit is caught, and with no reporter it is not
   * reported.
   */
  public fun executeRequest() {
    val call = HttpCall(
      this.handle as String?,
      this.state as HashMap<*, *>?,
      this.queue as HashMap<*, *>?,
      null,
      null,
    )
    val executor = HttpCall.defaultDispatcher
    val prevTask = call.executor
    val running = call.task
    // If the call already has both an executor and a task, that task is resubmitted urgently to
    // the old executor before being replaced.
    if (prevTask != null && running != null) {
      (prevTask as TaskDispatcher).submitUrgent(running)
    }
    // The new HttpTask is created only after the call's executor is set, and is then attached to
    // the call, so the task and the call point at each other.
    call.task = null
    call.executor = executor
    val task = HttpTask(call)
    call.task = task

    try {
      executor.submitTask(task)
    } catch (t: Throwable) {
      // A null exception message becomes "Unknown error".
      val appError = ErrorDescription(t.message ?: "Unknown error")

      val reporter = call.reporter
      if (reporter != null) {
        CoroutineUtils.launch(
          reporter.scope as CoroutineScope,
          (reporter.dispatchers as ContextProvider).io(),
          null,
          com.moloco.sdk.acm.services.c_2(reporter, appError, null, 0x15),
          2,
        )
      }
    }
  }

  override fun setParameters(params: Bundle) {
    (this.handle as MediaCodec).setParameters(params)
  }

  /**
   * Reorders the arguments into MediaCodec's order, with the buffer offset fixed at 0.
   */
  override fun queueInputBuffer(
    index: Int,
    size: Int,
    flags: Int,
    presentationTimeUs: Long,
  ) {
    (this.handle as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
  }

  /**
   * Releases the buffer and asks for it to be rendered at the given timestamp.
   */
  override fun releaseOutputBuffer(index: Int, timestamp: Long) {
    (this.handle as MediaCodec).releaseOutputBuffer(index, timestamp)
  }

  /**
   * Combines the two flows in handle and state through the transform in queue, emitting to the
   * collector. The block starts undispatched in the caller's context. COROUTINE_SUSPENDED is
   * passed up when it suspends; otherwise Unit is returned.
   */
  override fun collect(
    collector: FlowCollector<Any?>,
    continuation: Continuation,
  ): Any? {
    val flows = arrayOf(this.handle as Flow<*>?, this.state as Flow<*>?)
    val transform = CombineTransform(this.queue as SuspendFunction?, null)
    val block = CombineBlock(flows, transform, collector, null)
    val scope = ContinuationImpl(continuation.context, continuation, 1)
    val result: Any? = CoroutineStarter.startUndispatched(scope, true, scope, block)
    if (result == COROUTINE_SUSPENDED) {
      return result
    }
    return Unit
  }

  /**
   * Polls without waiting and loops past INFO_OUTPUT_BUFFERS_CHANGED, so callers get either a
   * buffer index or another status such as INFO_TRY_AGAIN_LATER.
   */
  override fun dequeueOutputBuffer(bufferInfo: MediaCodec.BufferInfo): Int {
    val codec = this.handle as MediaCodec
    var result: Int
    do {
      result = codec.dequeueOutputBuffer(bufferInfo, 0L)
      // Before API 21 the buffer array is refreshed.
      if (result == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED && DeviceInfo.sdkInt < Build.VERSION_CODES.LOLLIPOP) {
        // The refreshed array is what getOutputBuffer reads below API 21.
        this.queue = codec.getOutputBuffers()
      }
    } while (result == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED)
    return result
  }

  override fun getOutputFormat(): MediaFormat =
    (this.handle as MediaCodec).getOutputFormat()

  /**
   * From API 21 the codec is asked directly; below that the cached input array in state is
   * indexed.
   */
  override fun getInputBuffer(index: Int): ByteBuffer? =
    if (DeviceInfo.sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
      (this.handle as MediaCodec).getInputBuffer(index)
    } else {
      (this.state as Array<ByteBuffer>)[index]
    }

  override fun flush() {
    (this.handle as MediaCodec).flush()
  }

  override fun setOutputSurface(surface: Surface) {
    (this.handle as MediaCodec).setOutputSurface(surface)
  }

  /**
   * A timeout of 0 returns at once, with INFO_TRY_AGAIN_LATER when no input buffer is free.
   */
  override fun dequeueInputBuffer(): Int =
    (this.handle as MediaCodec).dequeueInputBuffer(0L)

  /**
   * From API 21 the codec is asked directly; below that the array refreshed by dequeueOutputBuffer
   * is indexed.
   */
  override fun getOutputBuffer(index: Int): ByteBuffer? =
    if (DeviceInfo.sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
      (this.handle as MediaCodec).getOutputBuffer(index)
    } else {
      (this.queue as Array<ByteBuffer>)[index]
    }

  /**
   * Writes one sample to the track at the adjuster's current time. If the sample time or the
   * offset is still unset, the sample is dropped. For example, lastTimestampUs 1_000_000 with
   * offsetUs 500 gives a sample time of 1_000_500.
   */
  override fun queueSampleWithTimestamp(sampleHolder: SampleHolder) {
    // Throws if initialize has not stored a TimestampAdjuster yet.
    Checks.checkStateNotNull(this.state as TimestampAdjuster?)
    val adjuster = this.state as TimestampAdjuster
    // Reads lastTimestampUs and offsetUs together under the adjuster's lock, so the pair is
    // consistent.
    val trackSampleTimeUs = synchronized(adjuster) {
      val lastTimestampUs = adjuster.lastTimestampUs
      if (lastTimestampUs != -9223372036854775807L) {
        lastTimestampUs + adjuster.offsetUs
      } else {
        adjuster.firstSampleTimestampUs()
      }
    }
    val timeOffsetUs = adjuster.timestampOffsetUs()

    // -9223372036854775807L marks an unset time.
    if (trackSampleTimeUs != -9223372036854775807L && timeOffsetUs != -9223372036854775807L) {
      val format = this.handle as Format
      // The track gets a new Format only when the offset changes, and handle keeps that latest
      // Format for the next comparison.
      if (timeOffsetUs != format.timeOffsetUs) {
        val builder = format.buildUpon()
        builder.timeOffsetUs = timeOffsetUs
        val updated = Format(builder)
        this.handle = updated
        (this.queue as TrackOutput).format(updated)
      }

      val size = sampleHolder.bytesLeft()
      (this.queue as TrackOutput).sampleData(size, sampleHolder)
      (this.queue as TrackOutput).sampleMetadata(trackSampleTimeUs, MediaCodec.BUFFER_FLAG_KEY_FRAME, size, 0, null)
    }
  }

  override fun releaseOutputBufferRender(index: Int, render: Boolean) {
    (this.handle as MediaCodec).releaseOutputBuffer(index, render)
  }

  /**
   * Stores the adjuster, opens a track with the id taken from trackOutputs, keeps it in queue and
   * sends it the starting Format from handle. Must run before queueSampleWithTimestamp.
   */
  override fun initialize(
    timestampAdjuster: TimestampAdjuster,
    output: TrackProvider,
    trackOutputs: TrackOutputs,
  ) {
    this.state = timestampAdjuster
    // Advances trackOutputs before asking for its trackId, so each call gets the next id.
    trackOutputs.advance()
    trackOutputs.ensureInitialized()
    val trackOutput = output.track(trackOutputs.trackId, 5)
    this.queue = trackOutput
    trackOutput.format(this.handle as Format?)
  }

  /**
   * Reports true as soon as any network declares the INTERNET capability; the capability is only
   * checked as declared, not tested.
   */
  override fun hasNetworkConnection(): Boolean {
    val connectivityManager = this.handle as ConnectivityManager
    for (network in connectivityManager.getAllNetworks()) {
      val networkCapabilities = connectivityManager.getNetworkCapabilities(network)

      if (networkCapabilities != null &&
        networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
      ) {
        return true
      }
    }

    return false
  }

  /**
   * Wraps the listener so the codec's callbacks reach it on the given handler.
   */
  override fun setFrameRenderedListener(listener: FrameRenderListener, handler: Handler) {
    (this.handle as MediaCodec).setOnFrameRenderedListener(
      FrameRenderedAdapter(this, listener, 1),
      handler,
    )
  }

  /**
   * Queues an encrypted buffer at offset 0 with no flags, using the platform crypto info held by
   * cryptoInfo.
   */
  override fun queueSecureInputBuffer(
    index: Int,
    cryptoInfo: CryptoData,
    presentationTimeUs: Long,
  ) {
    (this.handle as MediaCodec).queueSecureInputBuffer(index, 0, cryptoInfo.platformCryptoInfo, presentationTimeUs, 0)
  }

  /**
   * Clears the cached buffer arrays before releasing the codec. After this, the pre-API-21 buffer
   * getters fail.
   */
  override fun release() {
    this.state = null
    this.queue = null
    (this.handle as MediaCodec).release()
  }

  /**
   * Names the cache file from the MD5 of the URL's default-charset bytes, read as a signed
   * BigInteger, made positive and written in base 36. Leading zero bytes drop out, so name lengths
   * vary. Returns null when MD5 is unavailable or there is no cache directory.
   */
  public fun getCacheFile(url: String): File? {
    val context = this.handle as Context?
    val bytes = url.toByteArray(Charset.defaultCharset())
    var file: File? = null
    var digest: ByteArray? = null
    try {
      val md5 = MessageDigest.getInstance("MD5")
      md5.update(bytes)
      digest = md5.digest()
    } catch (e: NoSuchAlgorithmException) {
      // Without a digest no file name can be derived.
    }
    val name = if (digest == null) null else BigInteger(digest).abs().toString(36)
    if (!TextUtils.isEmpty(name)) {
      val cacheDir = Helpers.cacheDir(context)
      if (cacheDir != null) {
        file = File(cacheDir, name)
      }
    }
    return file
  }

  override fun setVideoScalingMode(mode: Int) {
    (this.handle as MediaCodec).setVideoScalingMode(mode)
  }

  /**
   * Unregisters the callback kept in queue from the ConnectivityManager in handle.
   */
  override fun shutdown() {
    (this.handle as ConnectivityManager)
      .unregisterNetworkCallback(this.queue as NetworkCallback)
  }

  /**
   * Runs the save block on the IO dispatcher from queue. COROUTINE_SUSPENDED is passed up while it
   * suspends; otherwise Unit is returned.
   */
  public fun saveEvent(
    event: TrackedEvent,
    value: Any?,
    continuation: SuspendBlock,
  ): Any? {
    val result = CoroutineUtils.withContext(
      (this.queue as ContextProvider).io(),
      com.moloco.sdk.acm.services.c_2(event, value, null, 0x18),
      continuation,
    )
    if (result == COROUTINE_SUSPENDED) {
      return result
    }
    return Unit
  }

  /**
   * Same as saveEvent, but passes an error description to the IO block.
   */
  public fun saveError(
    event: TrackedEvent,
    error: ErrorDescription,
    continuation: SuspendBlock,
  ): Any? {
    val result = CoroutineUtils.withContext(
      (this.queue as ContextProvider).io(),
      com.moloco.sdk.acm.services.c_2(event, error, null, 0x17),
      continuation,
    )
    if (result == COROUTINE_SUSPENDED) {
      return result
    }
    return Unit
  }

  /**
   * Submits like executeRequest, but the call carries a callback and an ErrorReporter. The
   * reporter is built from the event, the error, the scope in state and the dispatchers in queue,
   * so a failure to submit is reported on that scope's IO dispatcher.
   */
  public fun sendRequest(
    endpoint: String,
    callParams: HttpCallback,
    event: TrackedEvent,
    error: ErrorDescription,
  ) {
    val headers = HashMap<Any?, Any?>()
    val requestBody = HashMap<Any?, Any?>()
    val scope = this.state as CoroutineScope?
    val dispatchers = this.queue as ContextProvider?
    val reporter = ErrorReporter(event, error, scope, dispatchers)
    val call = HttpCall(
      endpoint,
      headers,
      requestBody,
      callParams,
      reporter,
    )
    val executor = HttpCall.defaultDispatcher
    val prevTask = call.executor
    val running = call.task
    if (prevTask != null && running != null) {
      (prevTask as TaskDispatcher).submitUrgent(running)
    }
    call.task = null
    call.executor = executor
    val task = HttpTask(call)
    call.task = task

    try {
      executor.submitTask(task)
    } catch (t: Throwable) {
      val appError = ErrorDescription(t.message ?: "Unknown error")

      val callReporter = call.reporter
      if (callReporter != null) {
        CoroutineUtils.launch(
          callReporter.scope as CoroutineScope,
          (callReporter.dispatchers as ContextProvider).io(),
          null,
          com.moloco.sdk.acm.services.c_2(callReporter, appError, null, 0x15),
          2,
        )
      }
    }
  }

  /**
   * Encodes the batch through the encoder registered for LogBatch in the registry map in handle.
   * The writer is also given the map in state and the encoder in queue. Throws EncodingException
   * when no LogBatch encoder is registered.
   */
  @Throws(IOException::class)
  public fun encodeEvent(event: LogBatch, output: ByteArrayOutputStream) {
    val registry = this.handle as HashMap<Any?, Any?>
    val writer = ObjectWriter(
      output,
      registry,
      this.state as HashMap<*, *>?,
      this.queue as ObjectEncoder?,
    )

    val encoder = registry[LogBatch::class.java] as ObjectEncoder?
    if (encoder == null) {
      throw EncodingException("No encoder for " + LogBatch::class.java)
    }
    encoder.encode(event, writer)
  }

  public companion object {
    @JvmStatic
    public fun isConfigValid(request: ImageRequest, config: Bitmap.Config): Boolean {
      if (BitmapConfigs.isHardware(config)) {
        if (!request.allowHardware) {
          return false
        }
        val target = request.target
        // A view drawn in software can't show a hardware bitmap once it is attached.
        if (target is GenericViewTarget && target.view.isAttachedToWindow && !target.view.isHardwareAccelerated) {
          return false
        }
      }
      return true
    }

    @JvmStatic
    public fun addAdElement(
      context: Context,
      rootContainer: ViewGroup,
      container: com.moloco.sdk.internal.publisher.nativead.ui.g,
      adElements: CopyOnWriteArrayList<*>,
      adElement: AdElement,
    ) {
      // An element without a view is skipped entirely.
      val view = adElement.view() ?: return
      val layout = adElement.spec.layout
      val width = layout.width
      val height = layout.height
      var widthPx = DimensionUtils.toPx(context, width)
      val heightPx = DimensionUtils.toPx(context, height)
      // Sizes that are not positive become MATCH_PARENT.
      widthPx = if (widthPx <= 0) ViewGroup.LayoutParams.MATCH_PARENT else widthPx
      val params = ElementLayoutParams(widthPx, if (heightPx <= 0) ViewGroup.LayoutParams.MATCH_PARENT else heightPx)
      params.horizontalAlignment = layout.horizontalAlignment
      params.verticalAlignment = layout.verticalAlignment
      // The end and bottom margins are passed negated.
      params.setMargins(
        DimensionUtils.toPx(context, layout.marginStart),
        DimensionUtils.toPx(context, layout.marginTop),
        -DimensionUtils.toPx(context, layout.marginEnd),
        -DimensionUtils.toPx(context, layout.marginBottom),
      )
      val topAnchor = layout.topAnchor
      val bottomAnchor = layout.bottomAnchor
      // Vertical centering depends on the height being positive. Otherwise each
      // vertical anchor adds its own rules.
      if (DimensionUtils.toPx(context, layout.height) > 0 && topAnchor != null && bottomAnchor != null) {
        params.addRule(RelativeLayout.CENTER_VERTICAL)
      } else {
        params.addAnchorRules(topAnchor, 2, 6, 3, 10, adElements)
        params.addAnchorRules(bottomAnchor, 4, 8, 2, 12, adElements)
      }
      val startAnchor = layout.startAnchor
      val endAnchor = layout.endAnchor
      // Horizontal centering likewise depends on the width being positive.
      if (DimensionUtils.toPx(context, width) > 0 && startAnchor != null && endAnchor != null) {
        params.addRule(RelativeLayout.CENTER_HORIZONTAL)
      } else {
        params.addAnchorRules(startAnchor, 1, 5, 1, 9, adElements)
        params.addAnchorRules(endAnchor, 3, 7, 0, 11, adElements)
      }
      // The view is added before attach. Any exception from attach goes to Helpers.failure, so the
      // view stays added.
      container.addView(view, params)
      try {
        adElement.attach(rootContainer)
      } catch (e: Throwable) {
        Helpers.failure(e)
      }
    }

    @JvmStatic
    public fun updateNetworkState(bridge: PlatformBridge, network: Network, isOnline: Boolean) {
      val allNetworks = (bridge.handle as ConnectivityManager).getAllNetworks()
      var hasConnection = false
      for (candidate in allNetworks) {
        val isConnected =
          if (candidate == network) {
            isOnline
          } else {
            val networkCapabilities = (bridge.handle as ConnectivityManager)
              .getNetworkCapabilities(candidate)
            networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
          }

        if (isConnected) {
          hasConnection = true
          break
        }
      }

      // The new state is stored only while the image loader is still reachable.
      val callbacks = bridge.state as SystemCallbacks
      val updated =
        if (callbacks.imageLoader.get() != null) {
          callbacks.isOnline = hasConnection
          Unit
        } else {
          null
        }
      // Without a live image loader the callbacks are shut down.
      if (updated == null) {
        callbacks.shutdown()
      }
    }

    @JvmStatic
    public fun errorResult(request: ImageRequest, throwable: Throwable): ErrorResult {
      if (throwable is MissingDataException) {
        request.defaults
        ImageUtils.defaultOptions
      } else {
        request.defaults
        ImageUtils.defaultOptions
      }
      return ErrorResult(null, request, throwable)
    }
  }
}
