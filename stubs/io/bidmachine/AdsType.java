// Stand-in for the BidMachine SDK ad type.
package io.bidmachine;

public enum AdsType {
    Banner, Interstitial, Rewarded, Native
}
