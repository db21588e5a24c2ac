package evaluate;

import common.platform;

/**
 * Starts the in-app review on the UI thread.
 */
public class ShowEvaluateRunnable implements Runnable {
    /**
     * The kind is not kept, so every instance does the same.
     */
    public ShowEvaluateRunnable(int kind) {
    }

    @Override
    public void run() {
        platform.onShowEvaluate();
    }
}
