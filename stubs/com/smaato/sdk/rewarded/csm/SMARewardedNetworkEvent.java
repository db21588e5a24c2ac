package com.smaato.sdk.rewarded.csm;

/** Smaato rewarded CSM network event stand-in: names its network. */
public class SMARewardedNetworkEvent {
    private final String networkName;

    public SMARewardedNetworkEvent(String networkName) {
        this.networkName = networkName;
    }

    public String getNetworkName() {
        return networkName;
    }
}
