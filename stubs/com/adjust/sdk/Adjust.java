/*
 * initSdk keeps the config; each tracking call appends one space-joined line to tracked and logs
 * it.
 */
package com.adjust.sdk;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in for the Adjust attribution SDK: keeps the started config in memory and logs it; no network. */
public final class Adjust {
    public static volatile AdjustConfig config;
    public static final List<String> tracked = Collections.synchronizedList(new ArrayList<>());

    private Adjust() {
    }

    public static void initSdk(AdjustConfig adjustConfig) {
        config = adjustConfig;
        Log.i("Adjust", "initSdk " + adjustConfig.appToken + " " + adjustConfig.environment);
    }

    public static void trackEvent(AdjustEvent event) {
        keep("event " + event.eventToken + " " + event.revenue + " " + event.currency);
    }

    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
        keep("adRevenue " + adRevenue.source + " " + adRevenue.revenue + " " + adRevenue.currency + " " + adRevenue.network
                + " " + adRevenue.unit + " " + adRevenue.placement);
    }

    private static void keep(String line) {
        tracked.add(line);
        Log.i("Adjust", line);
    }
}
