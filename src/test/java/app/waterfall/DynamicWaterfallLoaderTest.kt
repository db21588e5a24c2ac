/*
 * Tests run one waterfall pass of DynamicWaterfallLoader under Robolectric against a
 * GamWaterfallController, which holds the cache, the refresh URL and the counters the pass
 * updates. The loader helper wires each pass to that controller's cache and to a GamEventReporter
 * over an EventConfiguration that records only the listed action codes. It also passes in a
 * scheduler and a WaterfallLoadHandler that reports back to the controller. One test runs a whole
 * pass against a local HTTP server and checks the report body it posts. The other tests call
 * loadNext, addResult and trackEvent directly.
 */
package app.waterfall

import com.explorestack.protobuf.Int32Value
import com.explorestack.protobuf.Struct
import com.explorestack.protobuf.Value
import com.sun.net.httpserver.HttpServer
import common.LoadError
import io.bidmachine.AdsFormat
import io.bidmachine.TrackEventType
import io.bidmachine.protobuf.Waterfall
import java.net.InetSocketAddress
import java.util.LinkedList
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tracking.EventConfiguration

@RunWith(RobolectricTestRunner::class)
class DynamicWaterfallLoaderTest {
  /**
   * JUnit builds a fresh instance for each test, so this recorder starts empty every time and
   * keeps only events with action 1 or 2.
   */
  private val events = EventConfiguration(setOf(1, 2))

  private fun unit(id: String, price: Double, sleepMs: Int? = null) = Waterfall.Configuration.AdUnit.newBuilder()
    .setAdUnitId(id).setPrice(price).apply { sleepMs?.let { setSleepTimeBefore(Int32Value.of(it)) } }.build()

  private fun loader(controller: GamWaterfallController, scheduler: DelayedTaskScheduler, waterfallId: String,
                     vararg units: Waterfall.Configuration.AdUnit, reporter: EventConfiguration = events) =
    DynamicWaterfallLoader(RuntimeEnvironment.getApplication(), GamNetworkConfig("gam"), AdsFormat.Interstitial,
      object : loader.AdLoadListener {}, GamRequestParams(), controller.cache, GamEventReporter(reporter), scheduler,
      waterfallId, LinkedList(units.toList()), 5, WaterfallLoadHandler(controller))

  private fun controller(url: String?) =
    GamWaterfallController(RuntimeEnvironment.getApplication(), AdsFormat.Interstitial, AdUnitCache(), url, 2000)

  @Test
  fun passEndsInNextWaterfallRequestToServer() {
    var body = ""
    val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    // Binding port 0 lets the system pick a free port, which is read back through server.address;
    // the handler keeps the posted body and replies with the four bytes of next, matching the
    // declared length.
    server.createContext("/waterfall") { exchange ->
      body = exchange.requestBody.readBytes().decodeToString()
      exchange.sendResponseHeaders(200, 4)
      exchange.responseBody.use { it.write("next".toByteArray()) }
    }
    server.start()
    try {
      val controller = controller("http://127.0.0.1:${server.address.port}/waterfall")
      controller.waterfallId = "w7"
      controller.serverParams = Struct.newBuilder().putFields("k", Value.newBuilder().setStringValue("v").build()).build()
      controller.isLoading.set(true)
      val cached = LoadedAdUnit(AdsFormat.Interstitial, unit("c1", 2.0), AdResponseInfo(1.25, "<ad>"), null)
      controller.cache.entries.add(cached)
      // This banner entry is absent from the expected cachedAdUnits, so cached units of another
      // format stay out of an interstitial report.
      controller.cache.entries.add(LoadedAdUnit(AdsFormat.Banner, unit("b1", 3.0), null, null))
      // Being both cached and frozen is what makes c1 appear with frozen=true.
      controller.cache.frozen.add(cached)
      // These global extras become the report's ext field; the finally block resets them to null.
      io.bidmachine.ExtraParamsManager.get().privateStruct =
        Struct.newBuilder().putFields("e", Value.newBuilder().setStringValue("x").build()).build()
      loader(controller, DelayedTaskScheduler(), "w7", unit("/6499/games/int", 1.5, 20), unit("u2", 0.5)).run()
      val deadline = System.currentTimeMillis() + 10_000
      // The request completes off the test thread, so this polls every 20 ms for up to ten seconds
      // until the server's answer lands in nextWaterfall.
      while (controller.nextWaterfall == null && System.currentTimeMillis() < deadline) Thread.sleep(20)

      assertEquals("next", controller.nextWaterfall?.decodeToString())
      // The unit that loaded is expected to carry a JSON answer of its id and price, and it also
      // joins the cached units with frozen=false.
      val answer = "{\"ad_unit_id\":\"/6499/games/int\",\"price\":1.5}"
      assertEquals("Result{format=\"interstitial\", adUnitResults=[" +
        "AdUnit{status=SUCCESS, price=1.5, adUnitId=/6499/games/int, estimatedPrice=1.5, adResponse=\"$answer\"}, " +
        "AdUnit{status=NO_FILL, price=0.5, adUnitId=u2, error=Error{code=2, description=No fill for u2}}], " +
        "waterfallId=w7, cachedAdUnits=[CachedAdUnit{price=2.0, frozen=true, adUnitId=c1, estimatedPrice=1.25, " +
        "adResponse=\"<ad>\"}, CachedAdUnit{price=1.5, frozen=false, adUnitId=/6499/games/int, estimatedPrice=1.5, " +
        "adResponse=\"$answer\"}], ext={e=\"x\"}, serverParams={k=\"v\"}}", body)
      assertFalse(controller.isLoading.get())
      assertEquals(1, controller.loadCount.get())
      assertEquals(listOf(1, 2), events.events.map { it.action })
      assertEquals("{gam_waterfall_id=\"w7\"}", events.events[0].ext.toString())
    } finally {
      io.bidmachine.ExtraParamsManager.get().privateStruct = null
      server.stop(0)
    }
  }

  @Test
  fun withoutUsableUrlTheControllerIsToldTheRequestFailed() {
    for (url in listOf(null, "", "not a url")) {
      val controller = controller(url)
      val pass = loader(controller, DelayedTaskScheduler(), "")
      // Only the null URL is marked cancelled; it gets the same error but counts no load, while
      // the other two count one each.
      pass.owner.cancelled.set(url == null)
      pass.run()
      assertEquals("Request next waterfall failed (refreshUrl is null or empty or incorrect)", controller.requestError)
      assertEquals(if (url == null) 0 else 1, controller.loadCount.get())
    }
    // With an empty waterfall id, the first tracked event carries no ext.
    assertNull(events.events[0].ext)
  }

  @Test
  fun onePassAtATimeAndRefusedSchedulingEndsIt() {
    val delays = ArrayList<Long>()
    val refusing = object : DelayedTaskScheduler() {
      // add returns true, so the override records every delay and still refuses every task.
      override fun schedule(delayMs: Long, task: Runnable): Boolean = delays.add(delayMs) && false
    }
    val controller = controller(null)
    val pass = loader(controller, refusing, "w", unit("u1", 1.0, 500), unit("u2", 1.0))
    pass.loadNext(200)
    // The requested 200 ms plus u1's 500 ms sleep gives the one delay of 700; the refusal ends the
    // pass and counts as one load.
    assertEquals(listOf(700L), delays)
    assertEquals(1, controller.loadCount.get())

    val waiting = loader(controller(null), DelayedTaskScheduler(), "w", unit("u1", 1.0, 60_000))
    waiting.run()
    waiting.run()
    // u1 waits a minute, so the second run() finds the pass still pending, and the list holds a
    // single action 1.
    assertEquals(listOf(2, 1), events.events.map { it.action })
  }

  @Test
  fun resultsKeepWhatTheUnitAndAnswerGive() {
    val pass = loader(controller(null), DelayedTaskScheduler(), "w")
    val params = Struct.newBuilder().putFields("p", Value.newBuilder().setNumberValue(1.0).build()).build()
    val unit = Waterfall.Configuration.AdUnit.newBuilder().setAdUnitId("u1").setPrice(2.0).setServerParams(params).build()
    // Estimated price and response are kept only when present; a null price with an empty response
    // drops both, and the error's third argument never shows in the text.
    pass.addResult(unit, Waterfall.Result.AdUnit.Status.SUCCESS, AdResponseInfo(1.5, "<ad>"), null)
    pass.addResult(unit, Waterfall.Result.AdUnit.Status.SUCCESS, AdResponseInfo(null, ""), null)
    pass.addResult(unit, Waterfall.Result.AdUnit.Status.NO_FILL, null, LoadError(3, "timeout", true))
    assertEquals(listOf(
      "AdUnit{status=SUCCESS, price=2.0, adUnitId=u1, serverParams={p=1.0}, estimatedPrice=1.5, adResponse=\"<ad>\"}",
      "AdUnit{status=SUCCESS, price=2.0, adUnitId=u1, serverParams={p=1.0}}",
      "AdUnit{status=NO_FILL, price=2.0, adUnitId=u1, serverParams={p=1.0}, error=Error{code=3, description=timeout}}",
    ), pass.results.map { it.toString() })
  }

  @Test
  fun trackedEventsCarryExtrasAndTrackOnlyErrorsThatAskToBe() {
    val startsOnly = EventConfiguration(setOf(1))
    val pass = loader(controller(null), DelayedTaskScheduler(), "w9", reporter = startsOnly)
    val unit = unit("u1", 1.5)
    // The loaded unit's extras come before gam_waterfall_id in ext, with the integer 2 rendered as
    // 2.0.
    val loaded = LoadedAdUnit(AdsFormat.Interstitial, unit, null, mapOf("a" to "b", "n" to 2))
    pass.trackEvent(TrackEventType.WaterfallLoadStart, unit, loaded, null)
    // An error whose third argument is false is not tracked, but the same call with true is; the
    // finish event is dropped because only action 1 is recorded.
    pass.trackEvent(TrackEventType.WaterfallLoadStart, unit, null, LoadError(1, "quiet", false))
    pass.trackEvent(TrackEventType.WaterfallLoadStart, unit, null, LoadError(1, "loud", true))
    pass.trackEvent(TrackEventType.WaterfallLoadFinish, unit, null, null)
    assertEquals(2, startsOnly.events.size)
    val first = startsOnly.events[0]
    assertEquals("{a=\"b\", n=2.0, gam_waterfall_id=\"w9\"}", first.ext.toString())
    assertEquals(listOf<Any?>(1, "gam", 1.5, io.bidmachine.AdsType.Interstitial),
      listOf(first.action, first.network, first.price, first.adsType))
    assertEquals("loud", startsOnly.events[1].error.description)
    assertEquals("{gam_waterfall_id=\"w9\"}", startsOnly.events[1].ext.toString())
  }
}
