// Stand-in for the Fyber ads SDK's banner controller: binds a clickable ad view and reports its impression.
package com.fyber.inneractive.sdk.external;

import android.view.View;
import android.view.ViewGroup;

public class InneractiveAdViewUnitController extends InneractiveUnitController {
    public static final String AD_VIEW_TAG = "InneractiveAdView";
    private InneractiveAdViewEventsListener listener;

    public void setEventsListener(InneractiveAdViewEventsListener listener) {
        this.listener = listener;
    }

    /**
     * Adds a blank 50-pixel View, not real ad content; impression follows on the main looper.
     */
    public void bindView(ViewGroup parent) {
        View adView = new View(parent.getContext());
        adView.setTag(AD_VIEW_TAG);
        adView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(spot);
            }
        });
        parent.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
        handler.post(() -> {
            if (listener != null) {
                listener.onAdImpression(spot);
            }
        });
    }
}
