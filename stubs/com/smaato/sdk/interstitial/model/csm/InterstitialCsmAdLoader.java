package com.smaato.sdk.interstitial.model.csm;

import com.smaato.sdk.interstitial.csm.SMAInterstitialNetworkEvent;

/** Smaato interstitial CSM loader stand-in: matches a network event by name. */
public class InterstitialCsmAdLoader {
    public static boolean c(String networkName, SMAInterstitialNetworkEvent event) {
        return networkName.equals(event.getNetworkName());
    }
}
