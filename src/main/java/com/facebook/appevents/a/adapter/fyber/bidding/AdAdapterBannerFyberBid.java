/*
 * Adapts a bidding banner from the Inneractive SDK to the AdAdapterBanner lifecycle.
 * preloadCacheAd(token) checks that the SDK is initialized and reports that loading has started.
 * It then creates a spot with a view unit controller and loads it with the token. The request
 * listener turns success or failure into onSdkAdLoaded or onSdkAdLoadError; on success it also
 * attaches an events listener that maps impressions and clicks to base-class callbacks.
 * showCurrentAd binds the controller into one of the inherited layouts and makes adLayout visible,
 * and release and onDestroy destroy the spot.
 */
package com.facebook.appevents.a.adapter.fyber.bidding;

import android.app.Activity;
import android.view.View;

import com.facebook.appevents.a.adapter.AdAdapterBanner;
import com.facebook.appevents.a.bidding.IAdBidding;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager;
import com.fyber.inneractive.sdk.external.InneractiveAdViewEventsListener;
import com.fyber.inneractive.sdk.external.InneractiveAdViewUnitController;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.fyber.inneractive.sdk.external.InneractiveUnitController;

import utils.Logger2;

public class AdAdapterBannerFyberBid extends AdAdapterBanner implements IAdBidding {

    /**
     * Current spot. It is null before the first preload and after release or onDestroy, and
     * showCurrentAd only checks it for null.
     */
    private InneractiveAdSpot bannerAd = null;
    /**
     * Set by destructCallback and cleared at the start of each preload; while true, both
     * request-listener callbacks return without reporting anything.
     */
    private boolean isHangUp = false;

    @Override
    public void swap() {
    }

    @Override
    public void preloadCacheAd() {
        // The spot is loaded with a bidding token, so the no-argument form only logs and sends no
        // load callback at all.
        log("Wrong Method Called! Use preload(token)");
    }

    @Override
    public void preloadCacheAd(final String token) {
        isHangUp = false;
        // When the SDK is not initialized, the error is reported at once and onSdkAdStartLoading
        // is never called, so the caller sees an error with no start event.
        if (!InneractiveAdManager.wasInitialized()) {
            log("SDK isn't initialized");
            onSdkAdLoadError(false, "sdk not initialized");
            return;
        }
        onSdkAdStartLoading();
        preloadFyberBannerBidding(token);
    }

    private void preloadFyberBannerBidding(String token) {
        // A new spot replaces bannerAd on every preload; the previous spot is destroyed first.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        // Each spot gets one view unit controller, which addView and bindAdListener later read
        // back through getSelectedUnitController and cast to this type.
        bannerAd = InneractiveAdSpotManager.get().createSpot();
        InneractiveAdViewUnitController controller = new InneractiveAdViewUnitController();
        bannerAd.addUnitController(controller);
        new InneractiveAdRequest(adapterKey);
        bannerAd.loadAd(token);

        bindRequestListener();
    }

    @Override
    public void showCurrentAd() {
        if (bannerAd == null) {
            log("Banner is null");
            return;
        }

        addView();

        adLayout.setVisibility(View.VISIBLE);

        log("Show");
    }

    // 添加 View
    private void addView() {
        InneractiveAdViewUnitController controller = (InneractiveAdViewUnitController) bannerAd.getSelectedUnitController();
        // Picks the container: adViewLayout normally, or adViewBgLayout when the banner uses a
        // background image. The container is emptied first, so it holds only one bound banner view
        // at a time.
        if (!isBannerWithBackgroundImage()) {
            adViewLayout.removeAllViews();
            controller.bindView(adViewLayout);
        } else {
            adViewBgLayout.removeAllViews();
            controller.bindView(adViewBgLayout);
        }
    }

    // 绑定广告请求监听器
    private void bindRequestListener() {
        InneractiveAdSpot.RequestListener requestListener = new InneractiveAdSpot.RequestListener() {
            @Override
            public void onInneractiveSuccessfulAdRequest(InneractiveAdSpot adSpot) {
                // A result arriving after destructCallback is dropped, so the adapter gets neither
                // a load nor an error callback until the next preload clears the flag.
                if (isHangUp) {
                    return;
                }

                if (adSpot == null) {
                    onSdkAdLoadError(false, "Fyber banner null when loaded");
                    log("Banner is null");
                    return;
                }

                // The events listener is attached only after a successful load, and before
                // onSdkAdLoaded is reported.
                bindAdListener(bannerAd);

                onSdkAdLoaded();

                log("Loaded");
            }

            @Override
            public void onInneractiveFailedAdRequest(InneractiveAdSpot adSpot, InneractiveErrorCode errorCode) {
                if (isHangUp) {
                    return;
                }

                log("Preload failed: " + errorCode);
                onSdkAdLoadError(false, "Fyber banner load fail: " + errorCode);
            }
        };

        bannerAd.setRequestListener(requestListener);
    }

    // 捆绑广告播放监听器
    private void bindAdListener(InneractiveAdSpot ad) {
        InneractiveAdViewUnitController controller = (InneractiveAdViewUnitController) ad.getSelectedUnitController();
        controller.setEventsListener(new InneractiveAdViewEventsListener() {
            @Override
            public void onAdImpression(InneractiveAdSpot adSpot) {
                // For the banner, an impression only marks it as showing; unlike the fullscreen
                // adapters, it does not pause the game.
                onSdkAdShowing();
                log("Show");
            }

            @Override
            public void onAdClicked(InneractiveAdSpot adSpot) {
                // use as the click callback
                onSdkAdClicked();
                // A click is the only banner event that asks the game to pause.
                onPauseGameByAd();
                log("Clicked");
            }

            @Override
            public void onAdWillOpenExternalApp(InneractiveAdSpot adSpot) {
            }

            @Override
            public void onAdEnteredErrorState(InneractiveAdSpot adSpot, InneractiveUnitController.AdDisplayError error) {
            }

            @Override
            public void onAdExpanded(InneractiveAdSpot adSpot) {
            }

            @Override
            public void onAdResized(InneractiveAdSpot adSpot) {
            }

            @Override
            public void onAdCollapsed(InneractiveAdSpot adSpot) {
            }

            @Override
            public void onAdWillCloseInternalBrowser(InneractiveAdSpot adSpot) {
            }
        });
    }

    @Override
    public void destructCallback() {
        log("Destruct Callback");
        // Only sets the flag; the spot stays alive until release or onDestroy destroys it.
        isHangUp = true;
    }

    @Override
    public void init(Activity activity, String adId, String appId, int adType) {
        super.init(activity, adId, appId, adType);
        log("Init");
        // The banner starts hidden, and only showCurrentAd makes adLayout visible.
        hideBanner();
    }

    @Override
    public void release() {
        // The spot is destroyed and cleared before the base release, so a later showCurrentAd
        // finds null and returns after logging.
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }

        log("Release resource");

        super.release();
    }

    private void log(String message) {
        Logger2.log("Fyber Bid Banner: " + adId + " : " + message);
    }

    /**
     * @param lossPrice loss price
     * Callback when bid is loss in bidding system
     */
    @Override
    public void notifyLoss(float lossPrice) {
        // Win and loss notifications only log the price and change no spot state.
        log("Notify Loss: " + lossPrice);
    }

    /**
     * @param winPrice win price
     * Callback when bid is win in bidding system
     */
    @Override
    public void notifyWin(float winPrice) {
        log("Notify Win: " + winPrice);
    }

    // Request bidding price
    @Override
    public void bidQueryPrice() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Here the spot is destroyed after the base onDestroy; the interstitial and video adapters
        // destroy it before.
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
    }
}
