/*
 * Wraps one message string and an integer kind so that a single object can serve as a value
 * provider, a predicate and a device-info listener. The kind chooses the branch in get and test,
 * while onInfoLoaded ignores it and always forwards msg.
 */
package app.callback

import com.smaato.sdk.banner.csm.SMABannerNetworkEvent
import com.smaato.sdk.banner.model.csm.BannerCsmAdLoader
import com.smaato.sdk.core.dnsbasedresource.VersionBasedDnsResourceCache
import com.smaato.sdk.core.util.fi.Predicate
import com.smaato.sdk.interstitial.csm.SMAInterstitialNetworkEvent
import com.smaato.sdk.interstitial.model.csm.InterstitialCsmAdLoader
import com.smaato.sdk.rewarded.csm.SMARewardedNetworkEvent
import com.smaato.sdk.rewarded.model.csm.RewardedCsmAdLoader

import net.pubnative.lite.sdk.DeviceInfo
import net.pubnative.lite.sdk.HyBid

import util.ValueProvider

internal class MessageCallback(private val msg: String, private val kind: Int):
    ValueProvider, Predicate<Any?>, DeviceInfo.Listener
{
    // Kinds 0 to 6 and 13 yield fixed prefixes with msg appended, and every other kind, including
    // 7 to 12, falls through to the gradient-direction text.
    override fun get(): Any =
        when(kind) {
            0 -> "Show wasn't tracked: view visibility verification failed - $msg"
            1 -> "Show wasn't tracked: view transparent verification failed - $msg"
            2 -> "Show wasn't tracked: window focus verification failed - $msg"
            3 -> "Show wasn't tracked: view size verification failed - $msg"
            4 -> "Show wasn't tracked: global visibility verification failed - $msg"
            5 -> "Show wasn't tracked: content or root layout not found - $msg"
            6 -> "Show wasn't tracked: ad view is out of current window - $msg"
            13 -> "Incorrect gradient type parameter - $msg"
            else -> "Incorrect gradient direction parameter - $msg"
        }

    override fun onInfoLoaded() {
        HyBid.c(msg)
    }

    // Each branch casts t to the type its kind expects, so a t of another type throws
    // ClassCastException. Kind 8 is plain string equality and is false for a null t. Any kind
    // other than 7 to 10 takes the rewarded branch.
    override fun test(t: Any?): Boolean =
        when(kind) {
            7 -> BannerCsmAdLoader.b(msg, t as SMABannerNetworkEvent?)
            8 -> msg == t as String?
            9 -> VersionBasedDnsResourceCache.c(msg, t as Map<*, *>?)
            10 -> InterstitialCsmAdLoader.c(msg, t as SMAInterstitialNetworkEvent?)
            else -> RewardedCsmAdLoader.a(msg, t as SMARewardedNetworkEvent?)
        }
}
