package com.smaato.sdk.interstitial.csm;

/** Smaato interstitial CSM network event stand-in: names its network. */
public class SMAInterstitialNetworkEvent {
    private final String networkName;

    public SMAInterstitialNetworkEvent(String networkName) {
        this.networkName = networkName;
    }

    public String getNetworkName() {
        return networkName;
    }
}
