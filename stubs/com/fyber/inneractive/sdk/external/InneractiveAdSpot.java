// Stand-in for the Fyber ads SDK's ad spot: loads from a bid token on the main looper, or fails.
package com.fyber.inneractive.sdk.external;

import android.os.Handler;
import android.os.Looper;

public class InneractiveAdSpot {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InneractiveUnitController controller;
    private RequestListener requestListener;
    private boolean ready;

    public interface RequestListener {
        void onInneractiveSuccessfulAdRequest(InneractiveAdSpot adSpot);

        void onInneractiveFailedAdRequest(InneractiveAdSpot adSpot, InneractiveErrorCode errorCode);
    }

    public void addUnitController(InneractiveUnitController controller) {
        this.controller = controller;
        controller.spot = this;
    }

    public InneractiveUnitController getSelectedUnitController() {
        return controller;
    }

    public void setRequestListener(RequestListener listener) {
        requestListener = listener;
    }

    /** Reports the result after the caller returns, as the SDK does. */
    public void loadAd(String token) {
        // Outcome rests only on initialisation and token emptiness; no ad is fetched, unlike
        // Fyber's SDK.
        InneractiveErrorCode error = !InneractiveAdManager.wasInitialized() ? InneractiveErrorCode.SDK_NOT_INITIALIZED
                : token == null || token.isEmpty() ? InneractiveErrorCode.INVALID_INPUT : null;
        handler.post(() -> {
            ready = error == null;
            if (requestListener == null) {
                return;
            }
            if (ready) {
                requestListener.onInneractiveSuccessfulAdRequest(this);
            } else {
                requestListener.onInneractiveFailedAdRequest(this, error);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    void used() {
        ready = false;
    }

    public void destroy() {
        ready = false;
        requestListener = null;
    }
}
