/*
 * Maps each ending of a next-waterfall request onto the controller: success stores the response
 * bytes, while failure and cancellation both set an error message.
 */
package app.waterfall;

import core.Request;

/** Tells the controller how its next-waterfall request ended. */
public class WaterfallRequestCallback implements Request.Callback, Request.CancelCallback {
    private final GamWaterfallController controller;

    public WaterfallRequestCallback(GamWaterfallController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(byte[] response) {
        controller.onNextWaterfall(response);
    }

    @Override
    public void onFailure(String error) {
        // Adds a prefix to the error so the stored message names the request that failed.
        controller.onRequestFailed("Request next waterfall failed: " + error);
    }

    @Override
    public void onCancel() {
        // Cancellation has no error text of its own, so a fixed message goes into requestError.
        controller.onRequestFailed("Request next waterfall cancelled");
    }
}
