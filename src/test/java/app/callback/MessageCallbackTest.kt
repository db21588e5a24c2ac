package app.callback

import com.smaato.sdk.banner.csm.SMABannerNetworkEvent
import com.smaato.sdk.interstitial.csm.SMAInterstitialNetworkEvent
import com.smaato.sdk.rewarded.csm.SMARewardedNetworkEvent
import net.pubnative.lite.sdk.HyBid
import org.junit.Assert.*
import org.junit.Test

class MessageCallbackTest {
  @Test
  fun messagesByKind() {
    assertEquals("Show wasn't tracked: view visibility verification failed - m", MessageCallback("m", 0).get())
    assertEquals("Show wasn't tracked: ad view is out of current window - m", MessageCallback("m", 6).get())
    assertEquals("Incorrect gradient type parameter - m", MessageCallback("m", 13).get())
    assertEquals("Incorrect gradient direction parameter - m", MessageCallback("m", 7).get())
  }

  @Test
  fun testsHandOnByKind() {
    assertTrue(MessageCallback("m", 7).test(SMABannerNetworkEvent("m")))
    assertTrue(MessageCallback("m", 8).test("m"))
    assertFalse(MessageCallback("m", 8).test(null))
    assertTrue(MessageCallback("m", 9).test(mapOf("m" to 1)))
    assertTrue(MessageCallback("m", 10).test(SMAInterstitialNetworkEvent("m")))
    assertTrue(MessageCallback("m", 11).test(SMARewardedNetworkEvent("m")))
  }

  @Test
  fun infoLoadedReachesHyBid() {
    MessageCallback("token", 3).onInfoLoaded()
    assertEquals("token", HyBid.deviceInfoLoaded.last())
  }
}
