package com.facebook;

import android.util.Log;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** Stand-in for the Facebook SDK's settings: keeps the debug flag and logging behaviours in memory. */
public final class FacebookSdk {
    public static volatile boolean debugEnabled;
    public static final Set<LoggingBehavior> loggingBehaviors = new CopyOnWriteArraySet<>();

    private FacebookSdk() {
    }

    public static void setIsDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
        Log.i("FacebookSdk", "debug " + enabled);
    }

    public static void addLoggingBehavior(LoggingBehavior behavior) {
        loggingBehaviors.add(behavior);
        Log.i("FacebookSdk", "logging " + behavior);
    }
}
