// Stand-in for the Fyber ads SDK's full-screen controller: shows the ad, then reports click, reward and dismiss.
package com.fyber.inneractive.sdk.external;

import android.app.Activity;

public class InneractiveFullscreenUnitController extends InneractiveUnitController {
    /** The controller whose ad is on screen; the player's click, full view and close go to it. */
    public static InneractiveFullscreenUnitController showing;
    private InneractiveFullscreenAdEventsListener listener;
    private InneractiveFullScreenAdRewardedListener rewardedListener;

    public void addContentController(InneractiveFullscreenVideoContentController contentController) {
    }

    public void setEventsListener(InneractiveFullscreenAdEventsListener listener) {
        this.listener = listener;
    }

    public void setRewardedListener(InneractiveFullScreenAdRewardedListener listener) {
        rewardedListener = listener;
    }

    public void show(Activity activity) {
        showing = this;
        spot.used();
        handler.post(() -> listener.onAdImpression(spot));
    }

    public void click() {
        listener.onAdClicked(spot);
    }

    /** The player watched the video to its end. */
    public void complete() {
        if (rewardedListener != null) {
            rewardedListener.onAdRewarded(spot);
        }
    }

    public void dismiss() {
        showing = null;
        listener.onAdDismissed(spot);
    }
}
