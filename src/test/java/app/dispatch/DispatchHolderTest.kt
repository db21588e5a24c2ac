package app.dispatch

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.*
import android.provider.Settings
import android.util.*
import com.android.installreferrer.api.*
import com.google.android.gms.internal.play_billing.*
import com.moloco.sdk.internal.error.b_2 as Reporter
import com.moloco.sdk.internal.publisher.z0
import com.moloco.sdk.internal.x_2
import com.moloco.sdk.publisher.*
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.i
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.o_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.a_2 as Timeout
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.*
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.n_2 as ImageLoader
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.a_2 as TemplateAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.l_2 as VastAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.t_2
import com.sun.net.httpserver.HttpServer
import com.smaato.sdk.core.util.o_2 as Loader
import com.tencent.bugly.crashreport.biz.UserInfoBean
import com.tencent.bugly.proguard.r_2
import com.google.android.exoplayer2.metadata.a_2 as MetadataRenderer
import io.ktor.utils.io.toByteArray
import java.io.File
import java.io.IOException
import java.net.InetSocketAddress
import java.util.concurrent.*
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

class Ext : ee.n_2, g2.i
class BadExt : ee.n_2 { init { throw IllegalStateException("boom") } }

@RunWith(RobolectricTestRunner::class)
class DispatchHolderTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun logged(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    @Test
    fun billingEventsKeepTheCodeAndSendTheValueOnce() {
        val h = DispatchHolder(ctx, zzis(0, 0))
        val sent = p1.s_2.a().sent.apply { clear() }
        h.logEventCode(zzhx(), 3)
        h.logEventCodeWithValue(zzhx(), 4, 9)
        h.logEventFlag(zzhx(), 5, true)
        h.logDetailedEvent(zzib(), 0, true)
        h.logMetricEvent(zzjo("m"))
        h.logEventCodeFlag(zzhx(), 6, 0, false)
        h.logEvent(null)
        assertEquals(listOf(
            "event{base{code=3, value=0}, info{flag=false}, null, null}",
            "event{base{code=4, value=9}, info{flag=false}, null, null}",
            "event{base{code=4, value=5}, info{flag=true}, null, null}",
            "event{base{code=4, value=0}, null, detail{flag=true}, null}",
            "event{base{code=4, value=0}, null, null, metric{m}}",
            "event{base{code=6, value=0}, info{flag=false}, null, null}"), sent.map { it.toString() })
    }

    @Test
    fun billingTransportFailureDropsEventsAndErrorsAreLogged() {
        val h = DispatchHolder(null as Context?, zzis(0, 0))
        assertTrue((h.helper as com.moloco.sdk.internal.h).b)
        h.logEventFlag(null, 0, true)
        assertEquals(listOf("Unable to log."), logged("BillingLogger"))
    }

    @Test
    fun installationIsSavedAndLoadedPerAppKey() {
        val h = DispatchHolder(1, i5.g(ctx, "a"), null)
        val file = h.getInstallationFile()
        assertSame(file, h.getInstallationFile())
        assertEquals("PersistedInstallation.a.json", file.name)
        assertNotEquals(file, DispatchHolder(1, i5.g(ctx, "b"), null).getInstallationFile())
        val empty = h.loadInstallation()
        assertEquals("null 1 0", "${empty.a} ${empty.b} ${empty.e}")
        h.saveInstallation(a6.b_2("fid", 3, "auth", "ref", 60, 100, null))
        val e = h.loadInstallation()
        assertEquals(listOf("fid", 3, "auth", "ref", 60L, 100L, null), listOf(e.a, e.b, e.c, e.d, e.e, e.f, e.g))
        file.writeText("{bad")
        assertNull(h.loadInstallation().a)
    }

    @Test
    fun rolloutsTakeFirstKeyAndValueFromActiveThenDefaults() {
        val active = h6.g(JSONObject("""{"k1":"on"}"""), 0, JSONArray())
        val defaults = h6.g(JSONObject("""{"k2":"def"}"""), 0, JSONArray())
        val h = DispatchHolder(1, h6.e_2(defaults), h6.e_2(active))
        fun rollout(id: String, vararg keys: String) =
            """{"rolloutId":"$id","variantId":"v","affectedParameterKeys":${JSONArray(keys)}}"""
        val list = JSONArray("[" + listOf(rollout("r1", "k1", "k2"), rollout("r2", "k2"), rollout("r3", "k3"),
            rollout("r1", "k1")).joinToString(",") + "]")
        val state = h.parseRollouts(h6.g(JSONObject(), 42, list))
        assertEquals(setOf("r1:k1=on@42", "r2:k2=def@42", "r3:k3=@42"),
            state.a.map { (it as k6.b_2).run { "$a:$c=$d@$e" } }.toSet())
        assertEquals(3, state.a.size)
        assertThrows(g6.c_2::class.java) {
            h.parseRollouts(h6.g(JSONObject(), 0, JSONArray("""[{"rolloutId":"r","affectedParameterKeys":[]}]""")))
        }
    }

    @Test
    fun mediaEventsAreMappedToTheParentAndUnknownPeriodsDropped() {
        val got = mutableListOf<String>()
        val listener = object : e3.e0_2 {
            override fun s(w: Int, id: e3.z?, d: e3.u_2?) { got += "s $w ${id?.a}" }
            override fun h(w: Int, id: e3.z?, p: e3.p_2?, d: e3.u_2?) { got += "h $w ${id?.a}" }
            override fun i(w: Int, id: e3.z?, p: e3.p_2?, d: e3.u_2?) { got += "i $w ${id?.a}" }
            override fun j(w: Int, id: e3.z?, p: e3.p_2?, d: e3.u_2?) { got += "j $w ${id?.a}" }
            override fun m(w: Int, id: e3.z?, p: e3.p_2?, d: e3.u_2?, e: IOException?, c: Boolean) { got += "m $w ${id?.a} $c" }
        }
        val child = a2.x1_2("child").apply { d = 5; c.add(e3.z("p", 7)) }
        val h = DispatchHolder(1, a2.y1_2(u3.w_2(Handler(Looper.getMainLooper())), listener), child)
        val id = e3.z("p", 7)
        h.s(2, id, null); h.h(0, id, null, null); h.i(0, id, null, null); h.j(0, id, null, null)
        h.m(1, id, null, null, IOException(), true)
        h.s(0, e3.z("p", 8), null)
        h.s(1, null, null)
        idle()
        assertEquals(listOf("s 7 Pair{child p}", "h 5 Pair{child p}", "i 5 Pair{child p}", "j 5 Pair{child p}",
            "m 6 Pair{child p} true", "s 6 null"), got)
    }

    @Test
    fun flagsSelectTheirEntries() {
        val flags = u3.f_2(SparseBooleanArray().apply { put(3, true); put(8, true) })
        val times = SparseArray<Any>().apply { put(3, b2.a_2()); put(8, b2.a_2()); put(9, b2.a_2()) }
        val h = DispatchHolder(flags, times)
        assertTrue(h.isFlagSet(8))
        assertFalse(h.isFlagSet(9))
        val mapped = h.helper as SparseArray<*>
        assertEquals(listOf(3, 8), (0 until mapped.size()).map { mapped.keyAt(it) })
        assertSame(times[8], mapped[8])
    }

    @Test
    fun renderersComeInOrderWithAudioCapabilitiesChosenInOrder() {
        val h = DispatchHolder(ctx)
        fun caps(): c2.i {
            val r = h.createRenderers(Handler(Looper.getMainLooper()), null, null, null, null)
            assertEquals(listOf(v3.f_2::class.java, c2.m0_2::class.java, g3.l_2::class.java,
                MetadataRenderer::class.java, w3.b_2::class.java), r.map { it.javaClass })
            return (r[1] as c2.m0_2).a.a
        }
        assertSame(c2.i.c, caps())
        ctx.sendStickyBroadcast(Intent("android.media.action.HDMI_AUDIO_PLUG")
            .putExtra("android.media.extra.AUDIO_PLUG_STATE", 1)
            .putExtra("android.media.extra.ENCODINGS", intArrayOf(2, 5))
            .putExtra("android.media.extra.MAX_CHANNEL_COUNT", 6))
        val hdmi = caps()
        assertArrayEquals(intArrayOf(2, 5), hdmi.a)
        assertEquals(6, hdmi.b)
        val maker = u3.y_2.c
        try {
            u3.y_2.c = "Amazon"
            Settings.Global.putInt(ctx.contentResolver, "external_surround_sound_enabled", 1)
            assertSame(c2.i.d, caps())
        } finally {
            u3.y_2.c = maker
        }
    }

    @Test
    fun extractorsLoadByNameAndAMissingClassStaysNull() {
        assertTrue(DispatchHolder(Loader(Ext::class.java.name)).createExtractor() is Ext)
        val missing = DispatchHolder(Loader("no.such.Ext"), 0.toByte())
        assertNull(missing.createExtractorFallback())
        assertTrue((missing.helper as AtomicBoolean).get())
        val noCtor = DispatchHolder(Loader(Ext::class.java.name, String::class.java))
        assertEquals("Error instantiating extension",
            assertThrows(RuntimeException::class.java) { noCtor.createExtractor() }.message)
        assertFalse((noCtor.helper as AtomicBoolean).get())
        assertThrows(IllegalStateException::class.java) {
            DispatchHolder(Loader(BadExt::class.java.name)).createExtractor()
        }
    }

    private class Listener(val got: MutableList<String>) : i {
        override fun a() { got += "a" }
        override fun f(error: c_2?) { got += "f" }
        override fun p(error: Timeout?) { got += "p $error" }
    }

    @Test
    fun adCallbacksReachTheirListeners() {
        val got = mutableListOf<String>()
        val show = DispatchHolder(object : AdShowListener {
            override fun onAdClicked(ad: MolocoAd?) { got += "clicked" }
            override fun onAdHidden(ad: MolocoAd?) { got += "hidden" }
            override fun onAdShowSuccess(ad: MolocoAd?) { got += "shown" }
            override fun onAdShowFailed(error: x_2?) { got += "failed" }
        }, null, null, null, null, AdFormatType.BANNER, null)
        val ad = MolocoAd()
        show.onAdClicked(ad); show.onAdHidden(ad); show.onAdShowSuccess(ad); show.b(x_2())
        val fullscreen = object : z0 {
            override fun a() { got += "z0.a" }
            override fun f(error: c_2?) { got += "z0.f" }
        }
        val h14 = DispatchHolder(14, g { got += "destroy" }, fullscreen)
        h14.a(); h14.f(c_2())
        DispatchHolder(15, null, null).a()
        DispatchHolder(15, null, Listener(got)).run { a(); f(c_2()) }
        val banner = a0_2()
        val h15 = DispatchHolder(15, banner, Listener(got))
        banner.creativeType = o_2.MRAID; h15.p(null)
        banner.creativeType = null; h15.p(null)
        val aggregated = f0().apply { g = o_2.VAST }
        DispatchHolder(16, aggregated, Listener(got)).p(null)
        DispatchHolder(3, Listener(got), null).p(Timeout.STATIC_BANNER_AD_LOAD_INTERNAL_TIMEOUT_ERROR)
        assertEquals(listOf("clicked", "hidden", "shown", "failed", "z0.a", "z0.f", "destroy", "a", "f",
            "p MRAID_BANNER_AD_LOAD_INTERNAL_TIMEOUT_ERROR", "p VAST_FULLSCREEN_AD_LOAD_INTERNAL_TIMEOUT_ERROR",
            "p STATIC_BANNER_AD_LOAD_INTERNAL_TIMEOUT_ERROR"), got)
        assertEquals(listOf("creativeType is null"), logged("BannerAdView"))
    }

    @Test
    fun launchKindStartsRendererWorkThenNotifies() {
        val got = mutableListOf<String>()
        val template = TemplateAd(
            CoroutineScope(Dispatchers.Unconfined), "hub")
        DispatchHolder(3, Listener(got), template).a()
        assertEquals("hub", template.e.c)
        assertEquals(listOf("a"), got)
    }

    @Test
    fun flowsCollectTargetAndStateFollowsTheCurrentValue() = runBlocking {
        val first = CompletableDeferred<Any?>()
        val job = launch {
            DispatchHolder(3, VastAd(emptyList(), null),
                MutableStateFlow<Any?>("first")).collect(object : FlowCollector<Any?> {
                override suspend fun emit(value: Any?) { first.complete(value) }
            })
        }
        assertEquals("first", first.await())
        job.cancel()
        val fallback = MutableStateFlow<Any?>(null)
        assertSame(fallback, DispatchHolder(3, fallback, MutableStateFlow<Any?>(null)).l())
        val player = MutableStateFlow<Any?>(1)
        assertSame(player, DispatchHolder(3, fallback, MutableStateFlow<Any?>(t_2(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.g(null, 0, null, null, null, false).apply { h.e = player }))).l())
    }

    @Test
    fun decIconLoadsToALocalCopyOrIsReported() = runBlocking {
        val icon = File.createTempFile("icon", ".png")
        val reporter = Reporter()
        val h = DispatchHolder(3, reporter, ImageLoader())
        fun dec(uri: String?) = k0(1, 2, 3, 4, 5, 6, 7, uri?.let { l0_2("a", it, "c") }, 9)
        val loaded = h.precacheDec(dec(Uri.fromFile(icon).toString()), "m")
        assertEquals(listOf(icon.absolutePath, "a", 9), listOf(loaded.h.b, loaded.h.a, loaded.i))
        val missing = dec("file:///no/such.png")
        assertSame(missing, h.precacheDec(missing, null))
        h.precacheDec(dec(null), "m")
        assertEquals(listOf("DEC_FAILED_TO_LOAD:UNKNOWN_MTID", "DEC_LOADED_WITH_NO_APP_ICON:m"), reporter.reported)
    }

    @Test
    fun fetchSavesTheResponseAndCompletesTheCall() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            ex.sendResponseHeaders(200, 5)
            ex.responseBody.use { it.write("hello".toByteArray()) }
        }
        server.start()
        try {
            val url = "http://127.0.0.1:${server.address.port}/x"
            val h = DispatchHolder(bi.d_2().apply { a_5 = url; e = Job() }, sh.e_2())
            assertEquals("HttpStatement[$url]", h.toString())
            val response = runBlocking { h.fetchResponse() }
            assertEquals(200, response.a)
            assertEquals("hello", runBlocking { response.c().toByteArray() }.decodeToString())
            assertTrue(response.coroutineContext[Job]!!.isCompleted)
        } finally {
            server.stop(0)
        }
        assertEquals("name", DispatchHolder("name").toString())
    }

    @Test
    fun messagesGoOutWithArg1() {
        val got = mutableListOf<Message>()
        val messenger = Messenger(Handler(Looper.getMainLooper()) { got += Message.obtain(it); true })
        DispatchHolder(1, null, messenger).sendMessage(7, Bundle(), null)
        idle()
        assertEquals(listOf(7, 1), listOf(got[0].what, got[0].arg1))
    }

    @Test
    fun installReferrerIsReadOnANewThreadOnlyOnSuccess() {
        val threads = mutableListOf<Thread>()
        val done = CountDownLatch(1)
        val client = object : InstallReferrerClient("utm") {
            override fun getInstallReferrer(): ReferrerDetails {
                synchronized(threads) { threads += Thread.currentThread() }
                done.countDown()
                return super.getInstallReferrer()
            }
        }
        val h = DispatchHolder(1, client, ctx)
        h.onInstallReferrerSetupFinished(2)
        h.onInstallReferrerServiceDisconnected()
        h.onInstallReferrerSetupFinished(0)
        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertEquals(1, threads.size)
        assertNotSame(Thread.currentThread(), threads[0])
    }

    @Test
    fun userInfoIsStampedAndSavedOnSuccessOnly() {
        val store = r_2()
        val beans = listOf(UserInfoBean(), UserInfoBean())
        val h = DispatchHolder(1, store, beans)
        h.a(false, null)
        assertTrue(store.saved.isEmpty() && beans[0].f == 0L)
        h.a(true, null)
        assertEquals(beans, store.saved)
        assertTrue(beans[0].f > 0 && beans[1].f == beans[0].f)
        h.reset()
        assertEquals(listOf(null, null), listOf(h.helper, h.target))
    }
}
