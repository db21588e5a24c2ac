// Stand-in for the ad SDK's logger.
package com.moloco.sdk.internal;

import android.util.Log;

public final class MolocoLogger {
    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable th) {
        Log.e(tag, msg, th);
    }
}
