package store;

import android.app.Activity;

/** Holds the game activity. */
public final class ActivityStore {
    /**
     * Null until set elsewhere; BackgroundTask kind 8 reads it.
     */
    public static Activity activity;

    private ActivityStore() {
    }
}
