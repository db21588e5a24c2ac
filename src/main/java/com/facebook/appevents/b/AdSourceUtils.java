package com.facebook.appevents.b;

import android.app.Activity;

/** Holds the game activity for the ad sources. */
public final class AdSourceUtils {
    public static Activity activity;

    private AdSourceUtils() {
    }

    /**
     * The ad sources read activity as null until this is called.
     */
    public static void init(Activity activity) {
        AdSourceUtils.activity = activity;
    }
}
