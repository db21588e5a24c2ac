// Stand-in for the Moloco SDK's logger: prints each line.
package com.moloco.sdk.internal;

import android.util.Log;

public final class MolocoLogger {
    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debugBuildLog(String tag, String message) {
        System.out.println(tag + ": " + message);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable th) {
        Log.e(tag, msg, th);
    }
}
