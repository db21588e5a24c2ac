/*
 * Adapts a bidding fullscreen interstitial from the Inneractive SDK to the AdAdapter lifecycle.
 * preload checks that the SDK is initialized and reports that loading has started. It then builds
 * a spot that holds a fullscreen unit controller with a video content controller and loads it with
 * the token. The request listener turns the result into onSdkAdLoaded or onSdkAdLoadError. show
 * plays the ad only when the spot is ready, first attaching listeners that map impression, click
 * and dismissal to base callbacks; otherwise it reports a close at once.
 */
package com.facebook.appevents.a.adapter.fyber.bidding;

import android.app.Activity;

import com.facebook.appevents.a.adapter.AdAdapter;
import com.facebook.appevents.a.bidding.IAdBidding;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListener;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenVideoContentController;
import com.fyber.inneractive.sdk.external.InneractiveUnitController;

import utils.Logger2;

public class AdAdapterInterstitialFyberBid extends AdAdapter implements IAdBidding {

    /**
     * Spot from the latest preload. It is null before any preload and after release or onDestroy,
     * and in that state show reports a close.
     */
    private InneractiveAdSpot mSpot = null;
    /**
     * Created at preload, then replaced in show by the spot's selected controller; the events
     * listener is bound to that replacement.
     */
    private InneractiveFullscreenUnitController mController = null;
    private boolean isHangUp = false;

    @Override
    public void preload(String token) {
        isHangUp = false;
        // With an uninitialized SDK the error is immediate: there is no loading-start event and no
        // spot is created.
        if (!InneractiveAdManager.wasInitialized()) {
            log("SDK isn't initialized");
            onSdkAdLoadError(false, "sdk not initialized");
            return;
        }
        onSdkAdStartLoading();
        preloadFyberInterstitialBidding(token);
    }

    // 使用 Fyber 预加载
    private void preloadFyberInterstitialBidding(String token) {
        // Each preload creates a fresh spot and controller; the old spot is destroyed first.
        if (mSpot != null) {
            mSpot.destroy();
        }
        mSpot = InneractiveAdSpotManager.get().createSpot();
        // This builds the controller tree spot, fullscreen unit controller, video content
        // controller; show later casts the selected controller back to
        // InneractiveFullscreenUnitController.
        mController = new InneractiveFullscreenUnitController();
        InneractiveFullscreenVideoContentController videoContentController = new InneractiveFullscreenVideoContentController();
        mController.addContentController(videoContentController);
        mSpot.addUnitController(mController);
        new InneractiveAdRequest(adapterKey);
        mSpot.loadAd(token);

        bindRequestListener();
    }

    // 显示插屏广告
    @Override
    public void show() {
        if (mSpot == null) {
            // With no spot, show reports a close instead of an error, the same as in the not-ready
            // branch below.
            onSdkAdClosed();
            return;
        }

        // 广告相关事件监听
        if (mSpot.isReady()) {
            // The events listener is bound at show time, right before the controller is displayed
            // on the stored activity, so each showing uses a freshly attached listener.
            mController = (InneractiveFullscreenUnitController) mSpot.getSelectedUnitController();
            bindAdListener(mController);

            mController.show(activity);
        } else {
            log("Ad not ready");
            onSdkAdClosed();
        }
    }

    // 绑定广告请求监听器
    private void bindRequestListener() {
        InneractiveAdSpot.RequestListener requestListener = new InneractiveAdSpot.RequestListener() {
            @Override
            public void onInneractiveSuccessfulAdRequest(InneractiveAdSpot adSpot) {
                // Results arriving after destructCallback are ignored until the next preload
                // clears the flag.
                if (isHangUp) {
                    return;
                }

                if (adSpot == null) {
                    onSdkAdLoadError(false, "Fyber interstitial null when loaded");
                    log("Interstitial is null");
                    return;
                }

                // Success only reports that the ad is loaded; the event listeners wait until show.
                onSdkAdLoaded();

                log("Loaded");
            }

            @Override
            public void onInneractiveFailedAdRequest(InneractiveAdSpot adSpot, InneractiveErrorCode errorCode) {
                if (isHangUp) {
                    return;
                }

                log("Preload failed: " + errorCode);
                onSdkAdLoadError(false, "Fyber interstitial load fail: " + errorCode);
            }
        };

        mSpot.setRequestListener(requestListener);
    }

    // 捆绑广告监听器
    private void bindAdListener(InneractiveFullscreenUnitController controller) {
        InneractiveFullscreenAdEventsListener adEventsListener = new InneractiveFullscreenAdEventsListener() {
            @Override
            public void onAdImpression(InneractiveAdSpot adSpot) {
                // notify game need to pause
                onSdkAdShowing();
                // Unlike the banner, an impression here also pauses the game, besides marking the
                // ad as showing.
                onPauseGameByAd();
                log("Show");
            }

            @Override
            public void onAdClicked(InneractiveAdSpot adSpot) {
                // call ad clicked
                onSdkAdClicked();
                onPauseGameByAd();
                log("Clicked");
            }

            @Override
            public void onAdEnteredErrorState(InneractiveAdSpot adSpot, InneractiveUnitController.AdDisplayError error) {
            }

            @Override
            public void onAdDismissed(InneractiveAdSpot adSpot) {
                // use as close callback
                onSdkAdClosed();
                // Dismissal is the only close signal; unlike the video adapter, there is no reward
                // branch.
                log("Closed");
            }

            @Override
            public void onAdWillOpenExternalApp(InneractiveAdSpot adSpot) {
            }

            @Override
            public void onAdWillCloseInternalBrowser(InneractiveAdSpot adSpot) {
            }
        };

        controller.setEventsListener(adEventsListener);
    }

    @Override
    public void destructCallback() {
        log("Destruct Callback");
        // Only sets the flag; the spot is kept until release or onDestroy.
        isHangUp = true;
    }

    @Override
    public void init(Activity activity, String adId, String appId, int adType) {
        super.init(activity, adId, appId, adType);

        log("Init");
    }

    @Override
    public void release() {
        // The spot is destroyed before the base release. mController is left as it is and is
        // replaced on the next preload.
        if (mSpot != null) {
            mSpot.destroy();
            mSpot = null;
        }

        log("Release resource");

        super.release();
    }

    private void log(String message) {
        Logger2.log("Fyber Bid Interstitial: " + adId + " : " + message);
    }

    /**
     * @param lossPrice loss price
     * Callback when bid is loss in bidding system
     */
    @Override
    public void notifyLoss(float lossPrice) {
        // Win and loss notifications only log the price.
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
        // The spot is destroyed before the base onDestroy runs, the reverse of the banner
        // adapter's order.
        if (mSpot != null) {
            mSpot.destroy();
            mSpot = null;
        }
        super.onDestroy();
        log("Destroy");
    }
}
