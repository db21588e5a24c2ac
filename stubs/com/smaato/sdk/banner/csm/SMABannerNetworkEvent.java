package com.smaato.sdk.banner.csm;

/** Smaato banner CSM network event stand-in: names its network. */
public class SMABannerNetworkEvent {
    private final String networkName;

    public SMABannerNetworkEvent(String networkName) {
        this.networkName = networkName;
    }

    public String getNetworkName() {
        return networkName;
    }
}
