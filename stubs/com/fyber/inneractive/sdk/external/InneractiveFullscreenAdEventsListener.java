// Stand-in for the Fyber ads SDK's full-screen event listener.
package com.fyber.inneractive.sdk.external;

/**
 * Stub controller calls only impression, click and dismiss.
 */
public interface InneractiveFullscreenAdEventsListener {
    void onAdImpression(InneractiveAdSpot adSpot);

    void onAdClicked(InneractiveAdSpot adSpot);

    void onAdEnteredErrorState(InneractiveAdSpot adSpot, InneractiveUnitController.AdDisplayError error);

    void onAdDismissed(InneractiveAdSpot adSpot);

    void onAdWillOpenExternalApp(InneractiveAdSpot adSpot);

    void onAdWillCloseInternalBrowser(InneractiveAdSpot adSpot);
}
