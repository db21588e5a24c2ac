/*
 * Adapts a bidding rewarded video from the Inneractive SDK to the AdAdapter lifecycle. preload
 * resets the hang-up and reward flags and checks that the SDK is initialized. It then reports that
 * loading has started, builds a spot with a fullscreen unit controller and a video content
 * controller, and loads it with the token. show plays the ad only when the spot is ready, binding
 * an events listener and a rewarded listener. The rewarded listener sets isAdRewardGot, and
 * dismissal reads it to report either a reward or a plain close. destructCallback sets isHangUp so
 * that later load results are dropped.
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
import com.fyber.inneractive.sdk.external.InneractiveFullScreenAdRewardedListener;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListener;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenVideoContentController;
import com.fyber.inneractive.sdk.external.InneractiveUnitController;

import utils.Logger2;

public class AdAdapterVideoFyberBid extends AdAdapter implements IAdBidding {
    private InneractiveAdSpot mSpot = null;
    private InneractiveFullscreenUnitController mController = null;
    /**
     * Set by the rewarded listener, read on dismissal, and reset only by preload; it decides
     * whether dismissal reports a reward or a close.
     */
    private boolean isAdRewardGot = false;
    /**
     * True from destructCallback until the next preload; while it is set, request results are
     * ignored.
     */
    private boolean isHangUp = false;

    @Override
    public void preload(String token) {
        isHangUp = false;
        // Reset on each preload so that a reward from an earlier ad does not mark the next loaded
        // ad as rewarded.
        isAdRewardGot = false;
        // With an uninitialized SDK the load error is immediate, with no loading-start event and
        // no spot.
        if (!InneractiveAdManager.wasInitialized()) {
            log("SDK isn't initialized");
            onSdkAdLoadError(false, "sdk not initialized");
            return;
        }
        onSdkAdStartLoading();
        preloadFyberVideoBidding(token);
    }

    // 使用 Fyber 预加载
    private void preloadFyberVideoBidding(String token) {
        // A fresh spot and controller are made per preload; the earlier spot is destroyed first.
        if (mSpot != null) {
            mSpot.destroy();
        }
        mSpot = InneractiveAdSpotManager.get().createSpot();
        // The fullscreen unit controller carries a video content controller; show later reads it
        // back through getSelectedUnitController.
        mController = new InneractiveFullscreenUnitController();
        InneractiveFullscreenVideoContentController videoContentController = new InneractiveFullscreenVideoContentController();
        mController.addContentController(videoContentController);
        mSpot.addUnitController(mController);
        new InneractiveAdRequest(adapterKey);
        mSpot.loadAd(token);

        bindRequestListener();
    }

    @Override
    public void show() {
        // With no spot, a close is reported at once, so no reward can come from this path.
        if (mSpot == null) {
            onSdkAdClosed();
            return;
        }

        // isReady decides whether the ad is displayed; a spot that is still loading or has failed
        // leads to a close, not an error.
        if (mSpot.isReady()) {
            mController = (InneractiveFullscreenUnitController) mSpot.getSelectedUnitController();
            bindAdListener(mController);

            mController.show(activity);
        } else {
            log("Ad not ready");
            onSdkAdClosed();
        }
    }

    private void bindRequestListener() {
        InneractiveAdSpot.RequestListener requestListener = new InneractiveAdSpot.RequestListener() {
            @Override
            public void onInneractiveSuccessfulAdRequest(InneractiveAdSpot adSpot) {
                // Late results after destructCallback are dropped, and only preload clears the
                // flag.
                if (isHangUp) {
                    return;
                }

                if (adSpot == null) {
                    onSdkAdLoadError(false, "Fyber video null when loaded");
                    log("Video is null");
                    return;
                }

                // Success only reports that the ad is loaded; the event and reward listeners are
                // attached later, in show.
                onSdkAdLoaded();

                log("Loaded");
            }

            @Override
            public void onInneractiveFailedAdRequest(InneractiveAdSpot adSpot, InneractiveErrorCode errorCode) {
                if (isHangUp) {
                    return;
                }

                log("Preload failed: " + errorCode);
                onSdkAdLoadError(false, "Fyber video load fail: " + errorCode);
            }
        };

        mSpot.setRequestListener(requestListener);
    }

    private void bindAdListener(InneractiveFullscreenUnitController controller) {
        InneractiveFullscreenAdEventsListener adEventsListener = new InneractiveFullscreenAdEventsListener() {
            @Override
            public void onAdImpression(InneractiveAdSpot adSpot) {
                // use as the show callback
                onSdkAdShowing();

                // notify game paused
                onPauseGameByAd();

                log("Show");
            }

            @Override
            public void onAdClicked(InneractiveAdSpot adSpot) {
                // use as the click callback
                onSdkAdClicked();

                // notify game paused
                onPauseGameByAd();

                log("Clicked");
            }

            @Override
            public void onAdEnteredErrorState(InneractiveAdSpot adSpot, InneractiveUnitController.AdDisplayError error) {
            }

            // Each dismissal runs exactly one of the reward or close callbacks. If the ad is
            // rewarded and then dismissed, onSdkVideoAdRewardGot runs and onSdkAdClosed does not;
            // if it is dismissed before any reward, only onSdkAdClosed runs.
            @Override
            public void onAdDismissed(InneractiveAdSpot adSpot) {
                // use as the ad close callback
                if (isAdRewardGot) {
                    onSdkVideoAdRewardGot();
                } else {
                    onSdkAdClosed();
                }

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

        // The reward only sets a flag, and it is reported when the ad is dismissed, not at the
        // moment it is granted.
        InneractiveFullScreenAdRewardedListener rewardedListener = new InneractiveFullScreenAdRewardedListener() {
            @Override
            public void onAdRewarded(InneractiveAdSpot adSpot) {
                // use as the ad reward got callback
                isAdRewardGot = true;

                log("Rewarded");
            }
        };

        // Both listeners are set on the same controller that show then displays.
        controller.setRewardedListener(rewardedListener);
    }

    @Override
    public void destructCallback() {
        log("Destruct Callback");
        // Only sets the flag; the spot lives on until release or onDestroy.
        isHangUp = true;
    }

    @Override
    public void init(Activity activity, String adId, String appId, int adType) {
        super.init(activity, adId, appId, adType);

        log("Init");
    }

    @Override
    public void release() {
        // The spot is destroyed before the base release. isAdRewardGot is not cleared here; only
        // preload resets it.
        if (mSpot != null) {
            mSpot.destroy();
            mSpot = null;
        }

        log("Release resource");

        super.release();
    }

    private void log(String message) {
        Logger2.log("Fyber Bid Video: " + adId + " : " + message);
    }

    /**
     * @param lossPrice loss price
     * Callback when bid is loss in bidding system
     */
    @Override
    public void notifyLoss(float lossPrice) {
        // Bid win and loss notifications only log the price.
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
        // The spot is destroyed and cleared before the base onDestroy.
        if (mSpot != null) {
            mSpot.destroy();
            mSpot = null;
        }
        super.onDestroy();
        log("Destroy");
    }
}
