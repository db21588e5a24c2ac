package com.smaato.sdk.rewarded.model.csm;

import com.smaato.sdk.rewarded.csm.SMARewardedNetworkEvent;

/** Smaato rewarded CSM loader stand-in: matches a network event by name. */
public class RewardedCsmAdLoader {
    public static boolean a(String networkName, SMARewardedNetworkEvent event) {
        return networkName.equals(event.getNetworkName());
    }
}
