package com.facebook.appevents.a.adapter;

import android.app.Activity;

import com.facebook.appevents.a.AdJniHelper;
import com.facebook.appevents.a.adapter.fyber.bidding.AdAdapterBannerFyberBid;
import com.facebook.appevents.a.adapter.fyber.bidding.AdAdapterInterstitialFyberBid;
import com.facebook.appevents.a.adapter.fyber.bidding.AdAdapterVideoFyberBid;

import utils.Logger;

/**
 * One ad unit of the game: created for its ad type, called by AdUtils on the main thread, and reporting
 * its SDK's events to the engine under its ad id. Ad type = platform * 100 + format (AdPlatformAdapter).
 * The plain adapter, made for a type with no network in this build, loads and shows nothing.
 */
public class AdAdapter {
    public static final int FORMAT_BANNER = 1;
    public static final int FORMAT_INTERSTITIAL = 2;
    public static final int FORMAT_VIDEO = 3;

    /**
     * Set only by init.
     */
    protected Activity activity;
    /** The engine's id for this ad. */
    protected String adId;
    /** The ad network's unit (spot) id. */
    protected String adapterKey;
    protected int adType;

    /**
     * Example: type 101 is platform 1 (Fyber) with format 1, which gives a Fyber banner bid
     * adapter. Any other format, or any other platform, gets the plain adapter.
     */
    public static AdAdapter create(int adType) {
        if (AdPlatformAdapter.getAdPlatformForAdType(adType) == AdPlatformAdapter.AD_PLATFORM_FYBER) {
            switch (adType % 100) {
                case FORMAT_BANNER:
                    return new AdAdapterBannerFyberBid();
                case FORMAT_INTERSTITIAL:
                    return new AdAdapterInterstitialFyberBid();
                case FORMAT_VIDEO:
                    return new AdAdapterVideoFyberBid();
            }
        }
        return new AdAdapter();
    }

    /**
     * appId is kept as adapterKey, the unit id that every close report carries.
     */
    public void init(Activity activity, String adId, String appId, int adType) {
        this.activity = activity;
        this.adId = adId;
        this.adapterKey = appId;
        this.adType = adType;
    }

    public int getAdType() {
        return adType;
    }

    public void preload() {
        Logger.log("AdAdapter " + adId + ": no ad to load for type " + adType);
    }

    /** Adapters that need no extra (such as a bid token) load as with preload(). */
    public void preload(String extra) {
        preload();
    }

    public void show() {
    }

    public void showWithAlpha(float alpha) {
        // The plain adapter ignores alpha.
        show();
    }

    public void showBanner() {
    }

    public void hideBanner() {
    }

    public String getNativeAdContentJson() {
        return "";
    }

    public void nativeAdShow() {
    }

    public void nativeAdClicked() {
    }

    public void nativeAdClosed() {
    }

    public void nativeAdChoiceClicked() {
    }

    public void release() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    /**
     * false: this adapter does not consume the back press.
     */
    public boolean onBackPressed() {
        return false;
    }

    protected void onSdkAdStartLoading() {
        AdJniHelper.onAdStartLoadingSafe(adId);
    }

    protected void onSdkAdLoaded() {
        AdJniHelper.onAdLoadedSafe(adId);
    }

    protected void onSdkAdLoadError(boolean flag, String message) {
        AdJniHelper.onAdLoadErrorSafe(adId, flag, message);
    }

    protected void onSdkAdShowing() {
        AdJniHelper.onAdShowingSafe(adId);
    }

    protected void onSdkAdClicked() {
        AdJniHelper.onAdClickedSafe(adId);
    }

    /**
     * The close report carries the unit id as well as the ad id.
     */
    protected void onSdkAdClosed() {
        AdJniHelper.onAdClosedSafe(adId, adapterKey);
    }

    /** The video was watched to the end: the engine gets the reward, then the close. */
    protected void onSdkVideoAdRewardGot() {
        AdJniHelper.onVideoAdRewardGotSafe(adId);
        onSdkAdClosed();
    }

    protected void onPauseGameByAd() {
        AdJniHelper.onPauseGameByAdSafe(adId);
    }
}
