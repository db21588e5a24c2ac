// Stand-in for the HyBid SDK interstitial action behaviour.
package net.pubnative.lite.sdk;

public enum InterstitialActionBehaviour {
    HB_CREATIVE, HB_ACTION_BUTTON
}
