// Stand-in for Google's ads SDK loading an Ad Manager (GAM) ad unit: Google's ad service can't be had here, so the
// network's answer is made from the request. An ad unit id of the Ad Manager form "/network code/path" fills, bid at
// the floor price it was asked with; an empty or malformed id gets no fill. The answer comes before load returns.
package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.LoadAdError;

import java.util.regex.Pattern;

public final class AdManagerAd {
    public static final int ERROR_CODE_NO_FILL = 3;
    private static final Pattern AD_UNIT_ID = Pattern.compile("/\\d+(/[\\w.\\-]+)+");

    private final String adUnitId;
    private final double estimatedPrice;

    private AdManagerAd(String adUnitId, double estimatedPrice) {
        this.adUnitId = adUnitId;
        this.estimatedPrice = estimatedPrice;
    }

    public static void load(Context context, String adUnitId, double floorPrice, AdLoadCallback<AdManagerAd> callback) {
        if (adUnitId != null && AD_UNIT_ID.matcher(adUnitId).matches()) {
            callback.onAdLoaded(new AdManagerAd(adUnitId, floorPrice));
        } else {
            callback.onAdFailedToLoad(new LoadAdError(ERROR_CODE_NO_FILL, "No fill for " + adUnitId));
        }
    }

    public double getEstimatedPrice() {
        return estimatedPrice;
    }

    /** The network's answer for the ad, as it would be handed to a renderer. */
    public String getAdResponse() {
        return "{\"ad_unit_id\":\"" + adUnitId + "\",\"price\":" + estimatedPrice + "}";
    }
}
