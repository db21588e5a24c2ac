// Stand-in for the ad SDK's show listener.
package com.moloco.sdk.publisher;

public interface AdShowListener {
    void onAdClicked(MolocoAd ad);

    void onAdHidden(MolocoAd ad);

    void onAdShowSuccess(MolocoAd ad);

    void onAdShowFailed(com.moloco.sdk.internal.x_2 error);
}
