package holder;

import android.app.Activity;

/** Holds the game activity. */
public final class ActivityHolder {
    /**
     * Static, so it keeps the activity alive until replaced or cleared.
     */
    public static Activity activity;

    private ActivityHolder() {
    }
}
