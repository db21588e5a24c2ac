/*
 * Backs the Fyber platform with InneractiveAdManager. init sets up the SDK, mute and debug
 * settings are forwarded to it, and bid requests are answered with its bid token.
 */
package com.facebook.appevents.a.adapter.fyber;

import android.app.Activity;
import android.util.Log;

import com.facebook.appevents.a.AdJniHelper;
import com.facebook.appevents.a.adapter.AdPlatformAdapter;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;

import utils.Logger;

/** The Fyber platform: initialises the SDK with the app id, and gives its bid token as the ads' query info. */
public class AdPlatformAdapterFyber extends AdPlatformAdapter {

    @Override
    public void init(Activity activity, int type, String appId) {
        // The base fields are set first. The log records whether the SDK reports itself
        // initialised right after the call. Debug mode maps true to verbose logging and false to
        // errors only.
        super.init(activity, type, appId);
        InneractiveAdManager.initialize(activity, appId);
        Logger.log("Fyber init " + appId + ": " + InneractiveAdManager.wasInitialized());
    }

    @Override
    public void setMuteAd(boolean mute) {
        InneractiveAdManager.setMuteVideo(mute);
    }

    @Override
    public void setDebugMode(boolean state) {
        InneractiveAdManager.setLogLevel(state ? Log.VERBOSE : Log.ERROR);
    }

    @Override
    public void generateRequestTiming(String adId, int timing) {
        String token = InneractiveAdManager.getBidToken();
        // With no token, the engine gets the failure callback instead of query info.
        if (token == null) {
            AdJniHelper.nativeOnGotQueryInfoFailedSafe(adId);
        } else {
            AdJniHelper.nativeOnGotQueryInfoSafe(adId, timing, token);
        }
    }
}
