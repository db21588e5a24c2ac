package com.facebook.appevents.a.adapter;

import android.app.Activity;

import com.facebook.appevents.a.AdJniHelper;
import com.facebook.appevents.a.adapter.fyber.AdPlatformAdapterFyber;

import utils.Logger;

/**
 * One ad network (platform) of the game: set up once with the app id the engine gives it, then told of
 * its ad units, mute, debug mode and the activity's lifecycle. The plain adapter, made for a platform
 * with no network in this build, has no SDK behind it and no query info for bids.
 */
public class AdPlatformAdapter {
    public static final int AD_PLATFORM_FYBER = 1;

    protected Activity activity;
    protected int platformType;
    protected String appId;

    /** Ad types are numbered platform * 100 + format. */
    public static int getAdPlatformForAdType(int adType) {
        // Example: type 203 gives platform 2, and any type below 100 gives platform 0.
        return adType / 100;
    }

    public static AdPlatformAdapter create(int type) {
        // Only Fyber has an SDK here; every other type gets the plain adapter.
        if (type == AD_PLATFORM_FYBER) {
            return new AdPlatformAdapterFyber();
        }
        return new AdPlatformAdapter();
    }

    public void init(Activity activity, int type, String appId) {
        this.activity = activity;
        this.platformType = type;
        this.appId = appId;
    }

    /** The extra settings go to platforms that read them; the others set up as without. */
    public void init(Activity activity, int type, String appId, String extra) {
        // The extra is dropped here. Subclasses that read it override this overload.
        init(activity, type, appId);
    }

    /**
     * The plain platform only logs the unit and keeps no list of adapters.
     */
    public void addAdAdapter(String name, AdAdapter adapter) {
        Logger.log("AdPlatformAdapter " + platformType + ": ad " + name + ", type " + adapter.getAdType());
    }

    public void setMuteAd(boolean mute) {
    }

    public void setDebugMode(boolean state) {
    }

    /** Makes the query info that the engine's bid request for this ad carries, at the given request timing. */
    public void generateRequestTiming(String adId, int timing) {
        // With no SDK there is no bid token, so the engine is told at once that the query info
        // failed.
        AdJniHelper.nativeOnGotQueryInfoFailedSafe(adId);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public boolean onBackPressed() {
        return false;
    }
}
