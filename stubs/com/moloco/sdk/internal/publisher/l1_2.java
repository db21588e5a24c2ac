// Stand-in for the ad SDK's tracked show listener.
package com.moloco.sdk.internal.publisher;

public interface l1_2 {
    void onAdClicked(com.moloco.sdk.publisher.MolocoAd ad);

    void onAdHidden(com.moloco.sdk.publisher.MolocoAd ad);

    void onAdShowSuccess(com.moloco.sdk.publisher.MolocoAd ad);

    void a(com.moloco.sdk.internal.x_2 error);
}
