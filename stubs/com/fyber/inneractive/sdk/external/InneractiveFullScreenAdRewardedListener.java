// Stand-in for the Fyber ads SDK's reward listener.
package com.fyber.inneractive.sdk.external;

public interface InneractiveFullScreenAdRewardedListener {
    void onAdRewarded(InneractiveAdSpot adSpot);
}
