package com.adjust.sdk;

import android.util.Log;

/** Stand-in for the Adjust attribution SDK: keeps the started config in memory and logs it; no network. */
public final class Adjust {
    public static volatile AdjustConfig config;

    private Adjust() {
    }

    public static void initSdk(AdjustConfig adjustConfig) {
        config = adjustConfig;
        Log.i("Adjust", "initSdk " + adjustConfig.appToken + " " + adjustConfig.environment);
    }
}
