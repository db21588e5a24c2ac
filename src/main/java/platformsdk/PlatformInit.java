package platformsdk;

import android.app.Activity;

/** Holds the game activity for the platform SDK. */
public final class PlatformInit {
    public static Activity activity;

    private PlatformInit() {
    }

    /**
     * Replaces any activity held before; activity stays null until this runs.
     */
    public static void init(Activity activity) {
        PlatformInit.activity = activity;
    }
}
