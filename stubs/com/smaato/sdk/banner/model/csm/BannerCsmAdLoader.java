package com.smaato.sdk.banner.model.csm;

import com.smaato.sdk.banner.csm.SMABannerNetworkEvent;

/** Smaato banner CSM loader stand-in: matches a network event by name. */
public class BannerCsmAdLoader {
    public static boolean b(String networkName, SMABannerNetworkEvent event) {
        return networkName.equals(event.getNetworkName());
    }
}
