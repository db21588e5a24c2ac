/*
 * Runs one pass over a waterfall of ad units. run starts the pass once, and loadNext polls units
 * one at a time, scheduling a deferred action that carries this loader and the unit after the
 * unit's sleep delay. addResult collects per-unit outcomes into a concurrent queue. When the queue
 * is empty or scheduling fails, finish resets the owner's controller state. It then posts a
 * Waterfall.Result holding the collected results and the cached units of the same format to the
 * controller's refresh URL, or reports a failure if that URL is unusable. trackEvent reports
 * events tagged with the network name, the price and the waterfall id.
 */
package app.waterfall

import android.content.Context
import android.text.TextUtils

import com.explorestack.protobuf.StringValue
import com.explorestack.protobuf.Struct
import com.explorestack.protobuf.Value

import common.LoadError
import common.Logger
import common.StructUtils

import core.Logs
import core.Request
import core.Utils

import io.bidmachine.AdsFormat
import io.bidmachine.ExtraParamsManager
import io.bidmachine.TrackEventType
import io.bidmachine.protobuf.Waterfall

import java.util.ArrayList
import java.util.LinkedList
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean

import loader.AdLoadListener

import tasks.DeferredAction

import tracking.EventTracker
import tracking.TrackedEvent
import tracking.UuidTrackedEvent

internal class DynamicWaterfallLoader(
    context: Context,
    val source: GamNetworkConfig,
    val format: AdsFormat,
    val listener: AdLoadListener,
    params: GamRequestParams,
    val cache: AdUnitCache,
    eventTracker: GamEventReporter,
    scheduler: DelayedTaskScheduler,
    val waterfallId: String,
    pendingAdUnits: LinkedList<Waterfall.Configuration.AdUnit>,
    val maxWaterfallSize: Int,
    val owner: WaterfallLoadHandler,
) : Runnable {
    val logger = Logger("GAMDynamicWaterfallLoader")
    val context: Context = context.applicationContext
    /**
     * The constructor takes the concrete Gam types but stores them under wider types, and loadNext
     * and trackEvent cast them back, so those casts rely on these fields being set only here.
     */
    val params: RequestParams = params
    val eventTracker: EventReporter = eventTracker
    val scheduler: TaskScheduler = scheduler

    /**
     * Copied into a concurrent queue so the caller's LinkedList is not consumed, and each poll
     * removes a unit for good.
     */
    val pendingUnits = ConcurrentLinkedQueue<Waterfall.Configuration.AdUnit>(pendingAdUnits)
    val results = ConcurrentLinkedQueue<Waterfall.Result.AdUnit>()
    /**
     * Blocks a second concurrent start. finish clears it, so run can start again, but pendingUnits
     * is not refilled.
     */
    val started = AtomicBoolean(false)

    override fun run() {
        if (!started.compareAndSet(false, true)) {
            return
        }
        Logs.debug(logger) { "Start" }
        trackEvent(TrackEventType.WaterfallLoadStart, null, null, null)
        loadNext(null)
    }

    /**
     * lastWaitingMs is extra delay added on top of the next unit's own sleep, and run passes null.
     */
    fun loadNext(lastWaitingMs: Long?) {
        if (pendingUnits.isEmpty()) {
            finish()
            return
        }
        // poll can still return null if another thread drained the queue after the isEmpty check,
        // and recursing then reaches finish through the empty check.
        val unit = pendingUnits.poll() ?: run {
            // skip to next item
            loadNext(lastWaitingMs)
            return
        }
        // For example, a sleepTimeBefore of 500 with lastWaitingMs 200 waits 700 ms, while no
        // sleepTimeBefore and a null lastWaitingMs waits 0.
        val sleepTimeInMs = (if (unit.hasSleepTimeBefore()) unit.sleepTimeBefore.value.toLong() else 0L)
            .let { if (lastWaitingMs == null) it else it + lastWaitingMs }
        Logs.debug(logger) {
            "Loading next item \n" +
                    "Waiting: $sleepTimeInMs"
        }
        // If the scheduler refuses the task, the remaining units are skipped and the pass ends as
        // though the queue were empty.
        if (!(scheduler as DelayedTaskScheduler).schedule(sleepTimeInMs, DeferredAction(2, this, unit))) {
            finish()
        }
    }

    fun finish() {
        Logs.debug(logger) { "Finish" }
        trackEvent(TrackEventType.WaterfallLoadFinish, null, null, null)
        // Cleared before the controller is touched so that the loader can be run again.
        started.set(false)
        // Hand the collected results to the controller and request the next waterfall
        val controller = owner.controller
        controller.isLoading.set(false)
        // A cancelled owner still gets isLoading reset and the next waterfall request, but its
        // load count is not increased.
        if (!owner.cancelled.get()) {
            controller.loadCount.incrementAndGet()
        }
        Logs.debug(controller.logger) { "Request next waterfall" }
        // The request goes out only when refreshUrl is non-empty and valid, and otherwise control
        // falls through to onRequestFailed.
        if (!TextUtils.isEmpty(controller.refreshUrl) && Utils.isValidUrl(controller.refreshUrl)) {
            val builder = Waterfall.Result.newBuilder()
                .setFormat(StringValue.newBuilder().setValue(controller.adsFormat.remoteName).build())
                .addAllAdUnitResults(results)
            controller.waterfallId?.let { builder.setWaterfallId(it) }
            val cache = controller.cache
            val format = controller.adsFormat
            var cachedUnits: ArrayList<Waterfall.Result.CachedAdUnit>? = null
            // Entries are read while holding the cache lock, and the collected list is added to
            // the builder only after the lock is released.
            synchronized(cache.lock) {
                if (cache.entries.isNotEmpty()) {
                    val units = ArrayList<Waterfall.Result.CachedAdUnit>()
                    cachedUnits = units
                    for (entry in cache.entries) {
                        // Entries of other formats are skipped, so units can end up empty even
                        // when the cache is not, which is why emptiness is checked again below.
                        if (entry.format != format) {
                            continue
                        }
                        val config = entry.config
                        val cachedBuilder = Waterfall.Result.CachedAdUnit.newBuilder()
                            .setPrice(config.price)
                            .setFrozen(cache.isFrozen(entry))
                        config.adUnitId?.let { cachedBuilder.setAdUnitId(it) }
                        config.serverParams?.let { cachedBuilder.setServerParams(it) }
                        entry.response?.let { response ->
                            response.estimatedPrice?.let { cachedBuilder.setEstimatedPrice(it) }
                            if (!TextUtils.isEmpty(response.adResponse)) {
                                cachedBuilder.setAdResponse(
                                    StringValue.newBuilder().setValue(response.adResponse).build()
                                )
                            }
                        }
                        units.add(cachedBuilder.build())
                    }
                }
            }
            cachedUnits?.let {
                if (it.isNotEmpty()) {
                    builder.addAllCachedAdUnits(it)
                }
            }
            ExtraParamsManager.get().getPrivateStruct(controller.context)?.let { builder.setExt(it) }
            controller.serverParams?.let { builder.setServerParams(it) }
            val callback = WaterfallRequestCallback(controller)
            // timeoutMs is narrowed to Int for the request.
            val request: Request = WaterfallRequest(controller.refreshUrl, builder.build(), controller.timeoutMs.toInt())
            // The same callback object handles both completion and cancellation.
            request.setCallback(callback)
            request.setCancelCallback(callback)
            // Runs on the controller's shared executor, and finish returns without waiting for the
            // response.
            request.request(GamWaterfallController.executor)
            return
        }
        controller.onRequestFailed("Request next waterfall failed (refreshUrl is null or empty or incorrect)")
    }

    /**
     * Builds one Waterfall.Result.AdUnit and appends it to results. Optional fields are set only
     * when non-null, and an empty adResponse is left out.
     */
    fun addResult(
        unit: Waterfall.Configuration.AdUnit,
        status: Waterfall.Result.AdUnit.Status,
        response: AdResponseInfo?,
        error: LoadError?
    ) {
        Waterfall.Result.AdUnit.newBuilder().apply {
            setStatus(status)
            setPrice(unit.price)
            unit.adUnitId?.let(this::setAdUnitId)
            unit.serverParams?.let(this::setServerParams)
            response?.let { response ->
                response.estimatedPrice?.let(this::setEstimatedPrice)
                if (!TextUtils.isEmpty(response.adResponse)) {
                    setAdResponse(StringValue.newBuilder().setValue(response.adResponse).build())
                }
            }
            error?.let { error ->
                setError(
                    Waterfall.Result.AdUnit.Error.newBuilder()
                        .setCode(error.code)
                        .setDescription(error.description)
                )
            }
        }.build().apply(results::add)
    }

    fun trackEvent(
        type: TrackEventType,
        unit: Waterfall.Configuration.AdUnit?,
        adUnit: LoadedAdUnit?,
        error: LoadError?
    ) {
        val adNetwork = source.networkName
        val price = unit?.price
        // Starts from the loaded unit's extras when there is one, so gam_waterfall_id is added
        // alongside them.
        var extBuilder: Struct.Builder? = adUnit?.run { StructUtils.toBuilder(adUnit.extras) }
        // An empty waterfallId adds no field, which leaves ext null when adUnit is also null.
        if (waterfallId.isNotEmpty()) {
            if (extBuilder == null) {
                extBuilder = Struct.newBuilder()
            }
            extBuilder.putFields(
                "gam_waterfall_id",
                Value.newBuilder().setStringValue(waterfallId).build()
            )
        }
        val reporter: EventTracker = eventTracker as GamEventReporter
        // A new random UUID is made on every call.
        val trackedEvent: TrackedEvent = UuidTrackedEvent(UUID.randomUUID())
        val adsType = format.adsType
        // An error whose shouldTrack is false suppresses the event entirely, while a null error is
        // always tracked.
        if (error == null || error.shouldTrack) {
            // The same timestamp is passed for both time arguments.
            val currentTimeMillis = System.currentTimeMillis()
            val ext: Struct? = extBuilder?.build()
            val actionValue = type.actionValue
            // Use the reporter's configuration when the event's own one did not track it
            if (!EventTracker.trackEvent(
                    trackedEvent.eventConfiguration, actionValue, currentTimeMillis, currentTimeMillis,
                    adsType, adNetwork, price, ext, error
                )
            ) {
                EventTracker.trackEvent(
                    reporter.eventConfiguration, actionValue, currentTimeMillis, currentTimeMillis,
                    adsType, adNetwork, price, ext, error
                )
            }
        }
    }
}
