/*
 * Holds a banner's ad views in a full-width layout anchored bottom-centre over the activity's
 * content. preload, show and showBanner all reach the hooks preloadCacheAd and showCurrentAd.
 * These do nothing here and are meant for subclasses to fill. Every view change is posted to the
 * UI thread.
 */
package com.facebook.appevents.a.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A banner ad: a layout at the bottom of the game's screen, hidden until shown, holding the ad view
 * (adViewLayout, or adViewBgLayout for a banner drawn over a background image). The layouts are made on
 * the main thread, after init.
 */
public class AdAdapterBanner extends AdAdapter {
    protected FrameLayout adLayout;
    protected FrameLayout adViewLayout;
    protected FrameLayout adViewBgLayout;
    protected boolean bannerWithBackgroundImage = false;

    @Override
    public void init(Activity activity, String adId, String appId, int adType) {
        super.init(activity, adId, appId, adType);
        // Until this runnable has run, all three layouts are null. The background holder is added
        // first, so the ad view draws above it.
        activity.runOnUiThread(() -> {
            adLayout = new FrameLayout(activity);
            adViewLayout = new FrameLayout(activity);
            adViewBgLayout = new FrameLayout(activity);
            adLayout.addView(adViewBgLayout);
            adLayout.addView(adViewLayout);
            activity.addContentView(adLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        });
    }

    public boolean isBannerWithBackgroundImage() {
        return bannerWithBackgroundImage;
    }

    public void preloadCacheAd() {
    }

    public void preloadCacheAd(String extra) {
        preloadCacheAd();
    }

    public void showCurrentAd() {
    }

    public void swap() {
    }

    @Override
    public void preload() {
        preloadCacheAd();
    }

    @Override
    public void preload(String extra) {
        preloadCacheAd(extra);
    }

    @Override
    public void show() {
        showCurrentAd();
    }

    @Override
    public void showWithAlpha(float alpha) {
        // The alpha applies to the whole banner, background included. Nothing here resets it, so
        // it carries over to later shows.
        activity.runOnUiThread(() -> adLayout.setAlpha(alpha));
        showCurrentAd();
    }

    @Override
    public void showBanner() {
        showCurrentAd();
    }

    @Override
    public void hideBanner() {
        // Only hides the layout; the ad views stay inside it.
        activity.runOnUiThread(() -> adLayout.setVisibility(View.GONE));
    }

    @Override
    public void release() {
        // Empties both holders and hides the banner, but adLayout stays attached to the activity's
        // content.
        activity.runOnUiThread(() -> {
            adViewLayout.removeAllViews();
            adViewBgLayout.removeAllViews();
            adLayout.setVisibility(View.GONE);
        });
    }
}
