package app.dispatch

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.provider.Settings
import android.util.Pair
import android.util.SparseArray
import android.util.SparseBooleanArray

import com.android.billingclient.api.zzcm
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zzhv
import com.google.android.gms.internal.play_billing.zzhx
import com.google.android.gms.internal.play_billing.zzhz
import com.google.android.gms.internal.play_billing.zzib
import com.google.android.gms.internal.play_billing.zziq
import com.google.android.gms.internal.play_billing.zzis
import com.google.android.gms.internal.play_billing.zzja
import com.google.android.gms.internal.play_billing.zzjg
import com.google.android.gms.internal.play_billing.zzji
import com.google.android.gms.internal.play_billing.zzjo
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.AdShowListener
import com.moloco.sdk.publisher.BannerAdShowListener
import com.moloco.sdk.publisher.MolocoAd
import com.tencent.bugly.crashreport.biz.UserInfoBean
import com.tencent.bugly.proguard.ah_2
import com.tencent.bugly.proguard.al_2

import io.ktor.utils.io.cancel

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.Constructor
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Shared holder whose behaviour is selected by [kind]; [helper] and [target]
 * keep the collaborators used by that kind.
 */
class DispatchHolder(val kind: Int) : e3.e0_2, f2.e_2, com.moloco.sdk.internal.publisher.k1_2,
    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.k_2, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.i,
    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.g, Flow<Any?>, ah_2, d0.i,
    InstallReferrerStateListener {

    /**
     * First collaborator; its type depends on the constructor used. Methods cast it without
     * checking kind, so a method must only be called on an instance whose constructor stored the
     * type that method expects.
     */
    var helper: Any? = null
    /**
     * Second collaborator. Unlike helper, some methods replace it after construction: the
     * billing-log methods store a rebuilt context, getInstallationFile caches the File it creates
     * here, and reset clears it.
     */
    var target: Any? = null

    /**
     * Fills both fields at once for kinds that need no extra setup.
     */
    constructor(kind: Int, helper: Any?, target: Any?) : this(kind) {
        this.helper = helper
        this.target = target
    }

    /**
     * Leaves target null until a method fills it, as getInstallationFile does on first use.
     */
    constructor(helper: Any?, kind: Int) : this(kind) {
        this.helper = helper
    }

    /**
     * Same result as the three-argument constructor, with target given first.
     */
    constructor(target: Any?, helper: Any?, marker: Boolean, kind: Int) : this(kind) {
        this.target = target
        this.helper = helper
    }

    /**
     * Kind 23 sets up billing logging: helper gets a fresh h whose c is built from the encoding
     * factory, and target keeps the base log context that the log methods copy and extend.
     */
    constructor(context: Context?, eventLogger: zzis?) : this(23) {
        val moloco = com.moloco.sdk.internal.h()
        try {
            p1.s_2.b(context)
            val factory: zh.c_2 = p1.s_2.a().c(n1.a_2.e)
            val encoding = m1.b_2("proto")
            val transformer = zzcm()
            // The "proto" encoding must be in the factory's set c. Otherwise the constructor
            // throws, and the catch below absorbs that like any other setup failure.
            val supported = factory.c as Set<*>
            if (!supported.contains(encoding)) {
                throw IllegalArgumentException(
                    String.format(
                        "%s is not supported byt this factory. Supported encodings are: %s.",
                        encoding, supported
                    )
                )
            }
            // Only reached when the encoding check passes; c stays unset on every failure path.
            moloco.c = cg.d_2(factory.d as p1.i, encoding, transformer, factory.e as p1.s_2, 14)
        } catch (th: Throwable) {
            // Setup failures never escape. The holder is still built, with b set to true on the
            // logger and c left unset.
            moloco.b = true
        }
        this.helper = moloco
        this.target = eventLogger
    }

    /**
     * Kind 10 stores the time provider in target and the HTTP client in helper.
     */
    constructor(
        timeProviderService: com.moloco.sdk.internal.services.j,
        httpClient: com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.c_2
    ) : this(10) {
        this.target = timeProviderService
        this.helper = httpClient
    }

    /**
     * Kind 13: target gets the listener wrapper that p_2.c builds from all seven arguments, and
     * the callbacks below forward to it. helper keeps the raw listener.
     */
    constructor(
        adShowListener: AdShowListener,
        appLifecycleTrackerService: com.moloco.sdk.internal.services.r_2?,
        customUserEventBuilderService: com.moloco.sdk.internal.services.events.c_2?,
        adCampaignCache: com.moloco.sdk.internal.publisher.a1_2?,
        adCreativeCache: com.moloco.sdk.internal.publisher.a1_2?,
        adFormatType: AdFormatType,
        metricsRecorder: com.moloco.sdk.acm.recorder.c_2?
    ) : this(13) {
        this.target = com.tiktok.appevents.p_2.c(
            adShowListener, appLifecycleTrackerService, customUserEventBuilderService,
            adCampaignCache, adCreativeCache, adFormatType, metricsRecorder
        )
        this.helper = adShowListener
    }

    /**
     * Kind 12 is the banner form of the kind-13 constructor, with the same layout of target and
     * helper.
     */
    constructor(
        molocoAdShowListener: BannerAdShowListener?,
        appLifecycleTrackerService: com.moloco.sdk.internal.services.r_2,
        customUserEventBuilderService: com.moloco.sdk.internal.services.events.c_2,
        adCampaignCache: com.moloco.sdk.internal.publisher.h0?,
        adCreativeCache: com.moloco.sdk.internal.publisher.h0?,
        adType: AdFormatType,
        metricsRecorder: com.moloco.sdk.acm.recorder.c_2
    ) : this(12) {
        this.target = com.tiktok.appevents.p_2.c(
            molocoAdShowListener, appLifecycleTrackerService, customUserEventBuilderService,
            adCampaignCache, adCreativeCache, adType, metricsRecorder
        )
        this.helper = molocoAdShowListener
    }

    /**
     * Kind 19 keeps the click-through URL in target and the tracking URL list in helper.
     */
    constructor(clickThroughUrl: String, clickTrackingUrls: List<*>) : this(19) {
        this.target = clickThroughUrl
        this.helper = clickTrackingUrls
    }

    /**
     * Kind 11 stores the entry list in target and the metrics recorder in helper.
     */
    constructor(
        entries: List<*>?,
        donutUserBuilder: DispatchHolder?,
        metricsRecorder: com.moloco.sdk.acm.recorder.c_2?
    ) : this(11) {
        this.target = entries
        this.helper = metricsRecorder
    }

    /**
     * Kind 20: target keeps the current-renderer flow that collect and l read, and helper gets a
     * MutableStateFlow starting at e_2.a, which l returns while no renderer is current.
     */
    constructor(currentRenderer: StateFlow<*>, scope: gi.a_2) : this(20) {
        this.target = currentRenderer
        val transform = com.moloco.sdk.internal.publisher.e1_2(2, null, 9)
        // SharingStarted.Eagerly starts collecting the mapped flow in scope at once, without
        // waiting for a subscriber, and keeps it running for as long as scope lives.
        currentRenderer.map(transform).stateIn(scope, SharingStarted.Eagerly, null)
        this.helper = MutableStateFlow(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.e_2.a)
    }

    /**
     * Kind 26: the lazy in helper computes target.toString() on first access and caches it, and
     * toString returns that cached string.
     */
    constructor(name: String) : this(26) {
        this.target = name
        this.helper = lazy { target.toString() }
    }

    /**
     * Kind 9 keeps the request builder and client that fetchResponse uses. toString also reads the
     * builder.
     */
    constructor(builder: bi.d_2?, client: sh.e_2) : this(9) {
        this.target = builder
        this.helper = client
    }

    /**
     * Kind 28 places a new plain object in helper and the provider in target.
     */
    constructor(provider: y5.a_2?) : this(28) {
        this.helper = Any()
        this.target = provider
    }

    /**
     * Kind 5 builds a SparseArray holding, for each key in flags, the entry array holds under that
     * key. For example, keys 3 and 7 give {3: array[3], 7: array[7]}. Every key must be present in
     * array, because get returns null for a missing key and the non-null cast then throws.
     */
    constructor(flags: u3.f_2, array: SparseArray<*>) : this(5) {
        this.target = flags
        val keys: SparseBooleanArray = flags.a
        val mapped = SparseArray<b2.a_2>(keys.size())
        for (i in 0 until keys.size()) {
            val key = flags.a(i)
            val value = array.get(key) as b2.a_2
            mapped.append(key, value)
        }
        this.helper = mapped
    }

    /**
     * Kind 0 holds the context and codec selector that createRenderers reads back.
     */
    constructor(context: Context?) : this(0) {
        this.target = context
        this.helper = mi.g(11)
    }

    /**
     * Kind 27 pairs the extension loader with a flag that starts false. createExtractor sets the
     * flag once a lookup finds no class. The byte parameter only tells this overload apart from
     * the kind-25 one.
     */
    constructor(extensionLoader: com.smaato.sdk.core.util.o_2?, marker: Byte) : this(27) {
        this.target = extensionLoader
        this.helper = AtomicBoolean(false)
    }

    /**
     * Kind 25 has the same layout as kind 27, with the loader in target and the flag in helper.
     */
    constructor(extensionLoader: com.smaato.sdk.core.util.o_2?) : this(25) {
        this.target = extensionLoader
        this.helper = AtomicBoolean(false)
    }

    /**
     * Copies the stored context through its builder (zzm, then zze), sets the code and stores the
     * copy back in target. That code therefore stays in every later event that uses target, such
     * as those from logEvent and logMetricEvent. Any Throwable is logged under "BillingLogger" and
     * dropped.
     */
    fun logEventCode(clientInfo: zzhx?, code: Int) {
        try {
            val eventLogger = (target as zzis).zzm() as zziq
            eventLogger.zzm(code)
            this.target = eventLogger.zze() as zzis
            logEvent(clientInfo)
        } catch (th: Throwable) {
            zzc.zzo("BillingLogger", "Unable to log.", th)
        }
    }

    /**
     * Like logEventCode, but the value goes only into the copy that is sent. target keeps the code
     * and not the value.
     */
    fun logEventCodeWithValue(clientInfo: zzhx?, code: Int, value: Long) {
        try {
            val eventLogger = (target as zzis).zzm() as zziq
            eventLogger.zzm(code)
            var protoBilling = eventLogger.zze() as zzis
            this.target = protoBilling
            // A value of zero means no value: with code 5 and value 0 the stored context is sent
            // as is, while value 42 sends a copy carrying 42 and target still holds only code 5.
            if (value != 0L) {
                val withValue = protoBilling.zzm() as zziq
                withValue.zzo(value)
                protoBilling = withValue.zze() as zzis
            }
            logEventWithContext(clientInfo, protoBilling)
        } catch (th: Throwable) {
            zzc.zzo("BillingLogger", "Unable to log.", th)
        }
    }

    /**
     * Leaves target unchanged. The flag is written into a rebuilt copy of clientInfo's zzB part. A
     * null clientInfo fails at the !! below, and the catch turns that into a log line instead of
     * an event.
     */
    fun logEventFlag(clientInfo: zzhx?, value: Long, flag: Boolean) {
        try {
            val eventLogger = clientInfo!!.zzm() as zzhv
            val kpaBuilder = clientInfo.zzB().zzm() as zzja
            kpaBuilder.zza(flag)
            eventLogger.zzn(kpaBuilder)
            val protoBilling = eventLogger.zze() as zzhx
            // Zero again means no value: target is sent unchanged rather than copied.
            val protoBilling2: zzis? = if (value == 0L) target as zzis? else {
                val builder = (target as zzis).zzm() as zziq
                builder.zzo(value)
                builder.zze() as zzis
            }
            logEventWithContext(protoBilling, protoBilling2)
        } catch (th: Throwable) {
            zzc.zzo("BillingLogger", "Unable to log.", th)
        }
    }

    /**
     * Combines logEventCode and logEventFlag: the code is stored in target, while the flag and any
     * nonzero value go only into the copies that are sent.
     */
    fun logEventCodeFlag(clientInfo: zzhx?, code: Int, value: Long, flag: Boolean) {
        try {
            val eventLogger = (target as zzis).zzm() as zziq
            eventLogger.zzm(code)
            // target must be updated first, because the value step below reads it, so the event
            // sent carries the new code.
            this.target = eventLogger.zze() as zzis
            val eventLogger2 = clientInfo!!.zzm() as zzhv
            val kpaBuilder = clientInfo.zzB().zzm() as zzja
            kpaBuilder.zza(flag)
            eventLogger2.zzn(kpaBuilder)
            val protoBilling2 = eventLogger2.zze() as zzhx
            val protoBilling3: zzis? = if (value == 0L) target as zzis? else {
                val builder = (target as zzis).zzm() as zziq
                builder.zzo(value)
                builder.zze() as zzis
            }
            logEventWithContext(protoBilling2, protoBilling3)
        } catch (th: Throwable) {
            zzc.zzo("BillingLogger", "Unable to log.", th)
        }
    }

    /**
     * Detail counterpart of logEventFlag: the flag is set in the zzA part of the detail record,
     * and the event goes through logDetailedEventWithContext.
     */
    fun logDetailedEvent(particleDetail: zzib?, value: Long, flag: Boolean) {
        try {
            val eventLogger = particleDetail!!.zzm() as zzhz
            val kpaBuilder = particleDetail.zzA().zzm() as zzja
            kpaBuilder.zza(flag)
            eventLogger.zzm(kpaBuilder)
            val updatedDetail = eventLogger.zze() as zzib
            val protoBilling: zzis? = if (value == 0L) target as zzis? else {
                val builder = (target as zzis).zzm() as zziq
                builder.zzo(value)
                builder.zze() as zzis
            }
            logDetailedEventWithContext(updatedDetail, protoBilling)
        } catch (th: Throwable) {
            zzc.zzo("BillingLogger", "Unable to log.", th)
        }
    }

    /**
     * Wraps a metric event with the current context from target and hands it to the logger. Unlike
     * the context methods below, it has no early return for null input.
     */
    fun logMetricEvent(metricEvent: zzjo?) {
        try {
            val logger = helper as com.moloco.sdk.internal.h
            val builder: zzjg = zzji.zzc()
            builder.zzn(target as zzis?)
            builder.zzo(metricEvent)
            logger.x(builder.zze() as zzji)
        } catch (th: Throwable) {
            zzc.zzo("BillingLogger", "Unable to log.", th)
        }
    }

    /**
     * Returns silently on null clientInfo, so callers may pass the result of a failed rebuild.
     * Otherwise it joins context and client info into one zzji and passes it to x on the logger in
     * helper.
     */
    fun logEventWithContext(clientInfo: zzhx?, eventLogger: zzis?) {
        if (clientInfo == null) {
            return
        }
        try {
            val builder: zzjg = zzji.zzc()
            builder.zzn(eventLogger)
            builder.zza(clientInfo)
            val event = builder.zze() as zzji
            (helper as com.moloco.sdk.internal.h).x(event)
        } catch (th: Throwable) {
            zzc.zzo("BillingLogger", "Unable to log.", th)
        }
    }

    /**
     * Same as logEventWithContext, but attaches the detail record through zzl instead of client
     * info through zza.
     */
    fun logDetailedEventWithContext(particleDetail: zzib?, eventLogger: zzis?) {
        if (particleDetail == null) {
            return
        }
        try {
            val builder: zzjg = zzji.zzc()
            builder.zzn(eventLogger)
            builder.zzl(particleDetail)
            (helper as com.moloco.sdk.internal.h).x(builder.zze() as zzji)
        } catch (th: Throwable) {
            zzc.zzo("BillingLogger", "Unable to log.", th)
        }
    }

    /**
     * Returns dec with its app icon replaced by a local file copy when loading succeeds. On a
     * missing icon or a failed load it reports an error through helper and returns dec unchanged.
     * A null mtid is reported as "UNKNOWN_MTID".
     */
    suspend fun precacheDec(
        dec: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.k0,
        mtid: String?
    ): com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.k0 {
        val appIconBundle = dec.h
        val appIconUri: String? = appIconBundle?.b
        if (appIconBundle == null || appIconUri == null) {
            (helper as com.moloco.sdk.internal.error.b_2).a(
                "DEC_LOADED_WITH_NO_APP_ICON",
                com.moloco.sdk.internal.error.a_2(mtid ?: "UNKNOWN_MTID")
            )
            MolocoLogger.debug("DECLoaderImpl", "can't precache DEC: appIconUri is null")
            return dec
        }
        val imageLoader = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.n_2
        // The image load runs on Dispatchers.IO. When it finishes, the caller resumes in its own
        // context.
        val result = withContext(
            Dispatchers.IO,
            com.moloco.sdk.internal.ilrd.b_2(appIconUri, imageLoader, null)
        ) as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.k_2
        // Only a j result carries a file, whose absolute path becomes the new icon location. Every
        // other k_2 result counts as a load failure.
        if (result is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.j) {
            return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.k0(
                dec.a, dec.b, dec.c, dec.d, dec.e, dec.f,
                dec.g,
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.l0_2(
                    appIconBundle.a, result.a.absolutePath, appIconBundle.c
                ),
                dec.i
            )
        }
        (helper as com.moloco.sdk.internal.error.b_2).a(
            "DEC_FAILED_TO_LOAD",
            com.moloco.sdk.internal.error.a_2(mtid ?: "UNKNOWN_MTID")
        )
        MolocoLogger.debug("DECLoaderImpl", "dec loading error: $result: `Not found` for $appIconUri")
        return dec
    }

    /**
     * Forwards the error to the wrapper in target. Both branches do the same, so kind makes no
     * difference here.
     */
    override fun b(internalError: com.moloco.sdk.internal.x_2) {
        when (kind) {
            12 -> {
                (target as com.moloco.sdk.internal.publisher.l1_2).a(internalError)
            }
            else -> {
                (target as com.moloco.sdk.internal.publisher.l1_2).a(internalError)
            }
        }
    }

    /**
     * Completes the response job so it ends once its children finish, then cancels the body
     * channel, ignoring any failure. The final join suspends until the job is done. Calling join
     * on a CompletableJob before complete would wait until something else completed it.
     */
    suspend fun joinJob(response: ci.a_2) {
        val job = response.coroutineContext[Job]!! as CompletableJob
        job.complete()
        try {
            response.c().cancel()
        } catch (th: Throwable) {
            // cancelling the body channel is best effort
        }
        // The !! above throws when the response context holds no Job.
        job.join()
    }

    /**
     * Collects the StateFlow in target through a j0_2 wrapper built from the collector and helper.
     * A StateFlow collection never returns normally, hence the Nothing return type.
     */
    override suspend fun collect(collector: FlowCollector<Any?>): Nothing {
        (target as StateFlow<*>).collect(
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.j0_2(
                collector,
                helper as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.l_2,
                2
            )
        )
    }

    /**
     * Clears both collaborators. Afterwards, any method that casts them to a non-null type throws.
     */
    fun reset() {
        this.target = null
        this.helper = null
    }

    /**
     * Reads the SparseBooleanArray of the kind-5 flags. An index that was never set yields false.
     */
    fun isFlagSet(index: Int): Boolean {
        return (target as u3.f_2).a.get(index)
    }

    /**
     * Kind 14 notifies the listener in target before destroying the renderer in helper. Kinds 15
     * and 16 forward to target, and any other kind forwards to helper.
     */
    override fun f(internalError: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c_2) {
        when (kind) {
            14 -> {
                (target as com.moloco.sdk.internal.publisher.z0).f(internalError)
                (helper as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.g).destroy()
            }
            15, 16 -> {
                (target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.i).f(internalError)
            }
            else -> {
                (helper as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.i).f(internalError)
            }
        }
    }

    /**
     * Returns five renderers in a fixed order: video, audio, text, metadata, then a w3.b_2. Only
     * the audio sink setup depends on the device, through the first audio-capability rule that
     * matches.
     */
    fun createRenderers(
        handler: Handler, videoListener: a2.k0?, audioListener: a2.k0?,
        textOutput: a2.k0?, metadataOutput: a2.k0?
    ): Array<a2.g> {
        val list = ArrayList<a2.g>()
        val context = target as Context
        val codecSelector = helper as mi.g
        list.add(v3.f_2(context, codecSelector, handler, videoListener))
        // Starts from the default capabilities c2.i.c. The checks below may replace them before
        // the sink is built.
        val sinkBuilder = zh.c_2(4)
        var capabilities = c2.i.c
        sinkBuilder.c = capabilities
        sinkBuilder.e = c2.j0_2.a
        // Passing a null receiver registers nothing and returns the current sticky HDMI plug
        // broadcast, or null if none was sent.
        val intent: Intent? = context.registerReceiver(null, IntentFilter("android.media.action.HDMI_AUDIO_PLUG"))
        val sdkInt = u3.y_2.a
        // First rule: one of the two listed manufacturers with the surround-sound setting equal to
        // 1 gets c2.i.d.
        if (sdkInt >= 17 && ("Amazon" == u3.y_2.c || "Xiaomi" == u3.y_2.c)
            && Settings.Global.getInt(context.contentResolver, "external_surround_sound_enabled", 0) == 1
        ) {
            capabilities = c2.i.d
        } else if (sdkInt >= 29 && (u3.y_2.B(context)
                    || sdkInt >= 23 && context.packageManager.hasSystemFeature("android.hardware.type.automotive"))
        ) {
            capabilities = c2.i(c2.h.a(), 8)
        } else if (intent != null && intent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", 0) != 0) {
            capabilities = c2.i(
                intent.getIntArrayExtra("android.media.extra.ENCODINGS"),
                intent.getIntExtra("android.media.extra.MAX_CHANNEL_COUNT", 8)
            )
        }
        sinkBuilder.c = capabilities
        // Falls back to an empty processor array when none was set, so the sink always has one.
        if (sinkBuilder.d == null) {
            sinkBuilder.d = zh.c_2(arrayOf<c2.l_2>())
        }
        val audioSink = c2.i0_2(sinkBuilder)
        list.add(c2.m0_2(context, codecSelector, handler, audioListener, audioSink))
        list.add(g3.l_2(textOutput, handler.looper))
        list.add(com.google.android.exoplayer2.metadata.a_2(metadataOutput, handler.looper))
        list.add(w3.b_2())
        return list.toTypedArray()
    }

    /**
     * Drops the event when mapWindowIndex returns null. Otherwise it passes a u1_2, built with the
     * mapped pair, to c on helper's k. h, i and j differ only in the trailing argument, 2, 0 or 1.
     */
    override fun h(
        windowIndex: Int, mediaPeriodId: e3.z?, loadEventInfo: e3.p_2?, mediaLoadData: e3.u_2?
    ) {
        val pair = mapWindowIndex(windowIndex, mediaPeriodId)
        if (pair != null) {
            ((helper as a2.y1_2).k as u3.w_2).c(a2.u1_2(this, pair, loadEventInfo, mediaLoadData, 2))
        }
    }

    override fun i(
        windowIndex: Int, mediaPeriodId: e3.z?, loadEventInfo: e3.p_2?, mediaLoadData: e3.u_2?
    ) {
        val pair = mapWindowIndex(windowIndex, mediaPeriodId)
        if (pair != null) {
            ((helper as a2.y1_2).k as u3.w_2).c(a2.u1_2(this, pair, loadEventInfo, mediaLoadData, 0))
        }
    }

    override fun j(
        windowIndex: Int, mediaPeriodId: e3.z?, loadEventInfo: e3.p_2?, mediaLoadData: e3.u_2?
    ) {
        val pair = mapWindowIndex(windowIndex, mediaPeriodId)
        if (pair != null) {
            ((helper as a2.y1_2).k as u3.w_2).c(a2.u1_2(this, pair, loadEventInfo, mediaLoadData, 1))
        }
    }

    /**
     * Copies the stored builder into a fresh request so the builder itself is not sent, runs it
     * through the client and reads the response. It then waits in joinJob for the call's job
     * before returning. A CancellationException is rethrown after being wrapped by di.a_2.a.
     */
    suspend fun fetchResponse(): ci.a_2 {
        try {
            val request = bi.d_2()
            val builder = target as bi.d_2
            request.e = builder.e
            request.d(builder)
            val client = helper as sh.e_2
            val call = client.a(request) as th.c_2
            val response = (mj.a_2.Q(call) as th.c_2).d()
            joinJob(call.d())
            return response
        } catch (cause: CancellationException) {
            throw di.a_2.a(cause)
        }
    }

    /**
     * Picks the state flow that belongs to the current renderer variant. While the renderer flow
     * holds null, it returns the MutableStateFlow stored in helper by the kind-20 constructor.
     */
    override fun l(): StateFlow<*> {
        val value = (target as StateFlow<*>).value
                as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.x_2?
        return when (value) {
            is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.t_2 ->
                value.a.h.e as MutableStateFlow<*>
            is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.u_2 ->
                value.a.e.e as MutableStateFlow<*>
            is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.v_2 ->
                value.a.x.g
            is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.w_2 ->
                value.a.l()
            null -> helper as StateFlow<*>
        }
    }

    /**
     * Error counterpart of h, i and j. It also forwards the IOException and whether the load was
     * canceled.
     */
    override fun m(
        windowIndex: Int, mediaPeriodId: e3.z?, loadEventInfo: e3.p_2?, mediaLoadData: e3.u_2?,
        error: IOException?, wasCanceled: Boolean
    ) {
        val pair = mapWindowIndex(windowIndex, mediaPeriodId)
        if (pair != null) {
            ((helper as a2.y1_2).k as u3.w_2)
                .c(a2.v1_2(this, pair, loadEventInfo, mediaLoadData, error, wasCanceled, 0))
        }
    }

    /**
     * Shifts windowIndex by holder.d. For example, index 2 with an offset of 5 gives 7. A null
     * mediaPeriodId passes through as null. A non-null one must match an entry of holder.c by d;
     * it is then rewritten with the pair (holder.b, its a). Otherwise the method returns null and
     * the caller drops the event.
     */
    fun mapWindowIndex(windowIndex: Int, mediaPeriodId: e3.z?): Pair<Int, e3.z?>? {
        val holder = target as a2.x1_2
        var mapped: e3.z? = null
        if (mediaPeriodId != null) {
            for (index in 0 until holder.c.size) {
                if ((holder.c[index] as e3.z).d == mediaPeriodId.d) {
                    mapped = mediaPeriodId.b(Pair.create(holder.b, mediaPeriodId.a))
                    break
                }
            }
            if (mapped == null) {
                return null
            }
        }
        return Pair.create(windowIndex + holder.d, mapped)
    }

    /**
     * Forwards to the wrapper in target. Both branches do the same, as in b, onAdHidden and
     * onAdShowSuccess.
     */
    override fun onAdClicked(molocoAd: MolocoAd) {
        when (kind) {
            12 -> {
                (target as com.moloco.sdk.internal.publisher.l1_2).onAdClicked(molocoAd)
            }
            else -> {
                (target as com.moloco.sdk.internal.publisher.l1_2).onAdClicked(molocoAd)
            }
        }
    }

    override fun onAdHidden(molocoAd: MolocoAd) {
        when (kind) {
            12 -> {
                (target as com.moloco.sdk.internal.publisher.l1_2).onAdHidden(molocoAd)
            }
            else -> {
                (target as com.moloco.sdk.internal.publisher.l1_2).onAdHidden(molocoAd)
            }
        }
    }

    override fun onAdShowSuccess(molocoAd: MolocoAd) {
        when (kind) {
            12 -> {
                (target as com.moloco.sdk.internal.publisher.l1_2).onAdShowSuccess(molocoAd)
            }
            else -> {
                (target as com.moloco.sdk.internal.publisher.l1_2).onAdShowSuccess(molocoAd)
            }
        }
    }

    /**
     * A disconnect needs no handling here.
     */
    override fun onInstallReferrerServiceDisconnected() = Unit

    /**
     * Only an OK result goes further. The client and context are handed to an a0_2 task on a new
     * thread, so the work leaves the callback thread.
     */
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        if (responseCode != InstallReferrerClient.InstallReferrerResponse.OK) {
            return
        }
        val client = helper as InstallReferrerClient?
        val context = target as Context?
        Thread(com.ironsource.sdk.controller.a0_2(29, client, context)).start()
    }

    /**
     * Kinds 15 and 16 ignore the incoming error and report the load timeout that matches the
     * creative type, banner for 15 and fullscreen for 16. A null creative type is only logged.
     * Other kinds forward the error unchanged to helper.
     */
    override fun p(error: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2?) {
        when (kind) {
            15 -> {
                val listener = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.i
                val bannerAdView = helper as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.a0_2
                when (bannerAdView.creativeType) {
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.o_2.VAST -> listener.p(
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.VAST_BANNER_AD_LOAD_INTERNAL_TIMEOUT_ERROR
                    )
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.o_2.MRAID -> listener.p(
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.MRAID_BANNER_AD_LOAD_INTERNAL_TIMEOUT_ERROR
                    )
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.o_2.STATIC -> listener.p(
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.STATIC_BANNER_AD_LOAD_INTERNAL_TIMEOUT_ERROR
                    )
                    null -> MolocoLogger.error(
                        bannerAdView.q,
                        "creativeType is null",
                        Throwable()
                    )
                }
            }
            16 -> {
                val listener = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.i
                val aggregatedAd = helper as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.f0
                when (aggregatedAd.g) {
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.o_2.VAST -> listener.p(
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.VAST_FULLSCREEN_AD_LOAD_INTERNAL_TIMEOUT_ERROR
                    )
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.o_2.MRAID -> listener.p(
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.MRAID_FULLSCREEN_AD_LOAD_INTERNAL_TIMEOUT_ERROR
                    )
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.o_2.STATIC -> listener.p(
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2.STATIC_FULLSCREEN_AD_LOAD_INTERNAL_TIMEOUT_ERROR
                    )
                    null -> MolocoLogger.error(
                        "AggregatedFullscreenAd",
                        "creativeType is null"
                    )
                }
            }
            else -> {
                (helper as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.i).p(error)
            }
        }
    }

    /**
     * Creates the file lazily with double-checked locking on this. The second null check stops two
     * threads that both passed the first check from each building the file. The name embeds
     * app.c(), for example "PersistedInstallation.<c>.json" in the app's files directory.
     */
    fun getInstallationFile(): File {
        if (target as File? == null) {
            synchronized(this) {
                if (target as File? == null) {
                    val app = helper as i5.g
                    app.a()
                    val filesDir = app.a.filesDir
                    target = File(filesDir, "PersistedInstallation." + app.c() + ".json")
                }
            }
        }
        return target as File
    }

    override fun s(windowIndex: Int, mediaPeriodId: e3.z?, mediaLoadData: e3.u_2?) {
        val pair = mapWindowIndex(windowIndex, mediaPeriodId)
        if (pair != null) {
            ((helper as a2.y1_2).k as u3.w_2).c(a2.q1_2(this, pair, mediaLoadData, 1))
        }
    }

    /**
     * Kind 9 prints the request's a_5 in brackets, kind 26 returns the lazily cached name, and any
     * other kind uses the default Object form.
     */
    override fun toString(): String {
        return when (kind) {
            9 -> "HttpStatement[" + (target as bi.d_2).a_5 + "]"
            26 -> (helper as Lazy<*>).value as String
            else -> super.toString()
        }
    }

    /**
     * Kind 14 forwards to target, and kinds 15 and 16 forward only when target is non-null. Any
     * other kind launches a d_2 block on the renderer's scope and then notifies helper. launch
     * returns without waiting, so helper may be told before the block has run.
     */
    override fun a() {
        when (kind) {
            14 -> {
                (target as com.moloco.sdk.internal.publisher.z0).a()
            }
            15, 16 -> {
                val rendererListener = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.i?
                rendererListener?.a()
            }
            else -> {
                val ad = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.a_2
                val renderer = ad.e
                val communicationHub = ad.d
                renderer.e.launch(
                    block = com.moloco.sdk.acm.eventprocessing.d_2(renderer, communicationHub, null, 17)
                )
                (helper as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.i).a()
            }
        }
    }

    /**
     * The lookup runs under a lock on the flag and calls b() on each call until one throws
     * ClassNotFoundException. The flag is then set, and every later call returns null without
     * trying again. Other lookup failures and failed instantiation are rethrown wrapped.
     */
    fun createExtractor(vararg args: Any?): ee.n_2? {
        val flag = helper as AtomicBoolean
        val constructor: Constructor<*>? = synchronized(flag) {
            if (!flag.get()) {
                try {
                    (target as com.smaato.sdk.core.util.o_2).b()
                } catch (e: ClassNotFoundException) {
                    flag.set(true)
                    null
                } catch (e: Exception) {
                    throw RuntimeException("Error instantiating extension", e)
                }
            } else {
                null
            }
        }
        if (constructor == null) {
            return null
        }
        try {
            return constructor.newInstance(*args) as ee.n_2
        } catch (e: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e)
        }
    }

    /**
     * Same lookup and flag handling as createExtractor, but the instance is cast to g2.i.
     */
    fun createExtractorFallback(vararg args: Any?): g2.i? {
        val flag = helper as AtomicBoolean
        val constructor: Constructor<*>? = synchronized(flag) {
            if (!flag.get()) {
                try {
                    (target as com.smaato.sdk.core.util.o_2).b()
                } catch (e: ClassNotFoundException) {
                    flag.set(true)
                    null
                } catch (e: Exception) {
                    throw RuntimeException("Error instantiating extension", e)
                }
            } else {
                null
            }
        }
        if (constructor == null) {
            return null
        }
        try {
            return constructor.newInstance(*args) as g2.i
        } catch (e: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e)
        }
    }

    /**
     * Writes the record to a temp file in the same directory, then renames it onto the
     * installation file, so a partly written file is never left under the real name. JSON errors,
     * IO errors and a failed rename are all dropped without a result.
     */
    fun saveInstallation(iid: a6.b_2) {
        try {
            val json = JSONObject()
            json.put("Fid", iid.a)
            json.put("Status", m.f_2.b(iid.b))
            json.put("AuthToken", iid.c)
            json.put("RefreshToken", iid.d)
            json.put("TokenCreationEpochInSecs", iid.f)
            json.put("ExpiresInSecs", iid.e)
            json.put("FisError", iid.g)
            val app = helper as i5.g
            app.a()
            val file = File.createTempFile("PersistedInstallation", "tmp", app.a.filesDir)
            FileOutputStream(file).use { it.write(json.toString().toByteArray(Charsets.UTF_8)) }
            if (!file.renameTo(getInstallationFile())) {
                throw IOException("unable to rename the tmpfile to PersistedInstallation")
            }
        } catch (err: JSONException) {
            // persisting is best effort
        } catch (err: IOException) {
            // persisting is best effort
        }
    }

    /**
     * Reads the whole file in chunks of 16384 bytes. A missing file or bad JSON gives an empty
     * object, so every field falls back to its default: null strings, zero numbers and status 0.
     */
    fun loadInstallation(): a6.b_2 {
        val os = ByteArrayOutputStream()
        val buffer = ByteArray(16384)
        val json: JSONObject = try {
            FileInputStream(getInstallationFile()).use { input ->
                var read = input.read(buffer, 0, 16384)
                while (read >= 0) {
                    os.write(buffer, 0, read)
                    read = input.read(buffer, 0, 16384)
                }
                JSONObject(os.toString())
            }
        } catch (err: IOException) {
            JSONObject()
        } catch (err: JSONException) {
            JSONObject()
        }
        val fid: String? = json.optString("Fid", null)
        val status: Int = json.optInt("Status", 0)
        val authToken: String? = json.optString("AuthToken", null)
        val refreshToken: String? = json.optString("RefreshToken", null)
        val tokenCreationEpochInSecs: Long = json.optLong("TokenCreationEpochInSecs", 0L)
        val expiresInSecs: Long = json.optLong("ExpiresInSecs", 0L)
        val fisError: String? = json.optString("FisError", null)
        // status is an index into the array from m.f_2.c(5). An index outside that array throws,
        // and an entry of 0 throws NullPointerException.
        val registrationStatus = m.f_2.c(5)[status]
        if (registrationStatus == 0) {
            throw NullPointerException("Null registrationStatus")
        }
        val missing = if (registrationStatus == 0) " registrationStatus" else ""
        if (!missing.isEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return a6.b_2(fid, registrationStatus, authToken, refreshToken, expiresInSecs, tokenCreationEpochInSecs, fisError)
    }

    /**
     * Always sets arg1 to 1. target must hold the Messenger, and a RemoteException from send
     * reaches the caller.
     */
    @Throws(RemoteException::class)
    fun sendMessage(what: Int, bundle: Bundle?, replyTo: Messenger?) {
        val message: Message = Message.obtain()
        message.what = what
        message.arg1 = 1
        message.data = bundle
        message.replyTo = replyTo
        (target as Messenger).send(message)
    }

    /**
     * Sends clientInfo with the stored context exactly as it stands, with no code or value added.
     */
    fun logEvent(clientInfo: zzhx?) {
        try {
            logEventWithContext(clientInfo, target as zzis?)
        } catch (th: Throwable) {
            zzc.zzo("BillingLogger", "Unable to log.", th)
        }
    }

    /**
     * Builds one assignment per rollout entry, using only its first affected key. The value comes
     * from the active config in target, then from the defaults in helper, and otherwise is "". The
     * first JSONException stops the whole parse. Equal assignments collapse into one in the
     * HashSet.
     */
    @Throws(g6.c_2::class)
    fun parseRollouts(configContainer: h6.g): k6.d_2 {
        val rollouts: JSONArray = configContainer.g
        val fetchTime: Long = configContainer.f
        val assignments = HashSet<Any?>()
        var index = 0
        while (index < rollouts.length()) {
            try {
                val rollout: JSONObject = rollouts.getJSONObject(index)
                val rolloutId: String? = rollout.getString("rolloutId")
                val affectedKeys: JSONArray = rollout.getJSONArray("affectedParameterKeys")
                if (affectedKeys.length() > 1) {
                    String.format(
                        "Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s",
                        rolloutId,
                        affectedKeys
                    )
                }
                // An empty affectedParameterKeys array gives "" as the key rather than an error.
                val parameterKey: String? = affectedKeys.optString(0, "")
                val activeConfig: h6.g? = (target as h6.e_2).c()
                var parameterValue: String? = if (activeConfig != null) {
                    try {
                        activeConfig.b.getString(parameterKey)
                    } catch (e: JSONException) {
                        null
                    }
                } else {
                    null
                }
                if (parameterValue == null) {
                    val defaultsConfig: h6.g? = (helper as h6.e_2).c()
                    var defaultValue: String? = null
                    if (defaultsConfig != null) {
                        try {
                            defaultValue = defaultsConfig.b.getString(parameterKey)
                        } catch (e: JSONException) {
                            // no default for this key
                        }
                    }
                    // Example: key "color" missing from the active config but set to "blue" in the
                    // defaults gives "blue". A key missing from both gives "".
                    parameterValue = defaultValue ?: ""
                }
                val rolloutAssignment = k6.b_2()
                if (rolloutId == null) {
                    throw NullPointerException("Null rolloutId")
                }
                rolloutAssignment.a = rolloutId
                val variantId: String? = rollout.getString("variantId")
                if (variantId == null) {
                    throw NullPointerException("Null variantId")
                }
                rolloutAssignment.b = variantId
                if (parameterKey == null) {
                    throw NullPointerException("Null parameterKey")
                }
                rolloutAssignment.c = parameterKey
                rolloutAssignment.d = parameterValue
                rolloutAssignment.e = fetchTime
                rolloutAssignment.f = (rolloutAssignment.f.toInt() or 1).toByte()
                assignments.add(rolloutAssignment.a())
                index++
            } catch (jsonException: JSONException) {
                // One malformed entry fails the whole result; no partial set of assignments is
                // returned.
                throw g6.c_2("Exception parsing rollouts metadata to create RolloutsState.", jsonException)
            }
        }
        return k6.d_2(assignments)
    }

    /**
     * On success, every bean in target gets the same current timestamp and is passed to r_2.a with
     * helper and true. On failure nothing is changed.
     */
    override fun a(success: Boolean, people: String?) {
        if (success) {
            al_2.c("[UserInfo] Successfully uploaded user info.")
            val currentTimeMillis: Long = System.currentTimeMillis()
            for (bean in target as List<UserInfoBean>) {
                bean.f = currentTimeMillis
                com.tencent.bugly.proguard.r_2.a(helper as com.tencent.bugly.proguard.r_2, bean, true)
            }
        }
    }

}
