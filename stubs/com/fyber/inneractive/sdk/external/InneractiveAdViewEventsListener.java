// Stand-in for the Fyber ads SDK's banner event listener.
package com.fyber.inneractive.sdk.external;

/**
 * The stub controller calls only onAdImpression and onAdClicked.
 */
public interface InneractiveAdViewEventsListener {
    void onAdImpression(InneractiveAdSpot adSpot);

    void onAdClicked(InneractiveAdSpot adSpot);

    void onAdWillOpenExternalApp(InneractiveAdSpot adSpot);

    void onAdEnteredErrorState(InneractiveAdSpot adSpot, InneractiveUnitController.AdDisplayError error);

    void onAdExpanded(InneractiveAdSpot adSpot);

    void onAdResized(InneractiveAdSpot adSpot);

    void onAdCollapsed(InneractiveAdSpot adSpot);

    void onAdWillCloseInternalBrowser(InneractiveAdSpot adSpot);
}
