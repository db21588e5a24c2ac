// Stand-in for the ad SDK's internal show listener.
package com.moloco.sdk.internal.publisher;

public interface k1_2 {
    void onAdClicked(com.moloco.sdk.publisher.MolocoAd ad);

    void onAdHidden(com.moloco.sdk.publisher.MolocoAd ad);

    void onAdShowSuccess(com.moloco.sdk.publisher.MolocoAd ad);

    void b(com.moloco.sdk.internal.x_2 error);
}
