package io.bidmachine;

/** BidMachine AdsType stand-in: the kinds of ads. */
public enum AdsType {
    Banner, Interstitial, Rewarded
}
