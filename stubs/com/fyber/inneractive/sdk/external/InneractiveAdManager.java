// Stand-in for the Fyber ads SDK's entry point: initialised or not, mute and log settings, bid tokens.
package com.fyber.inneractive.sdk.external;

import android.content.Context;

public class InneractiveAdManager {
    public static String appId;
    public static boolean muted;
    public static int logLevel;
    private static boolean initialized;
    private static int tokens;

    /** Initialises the SDK for an app id; an empty id leaves it uninitialised. */
    public static void initialize(Context context, String appId) {
        InneractiveAdManager.appId = appId;
        initialized = appId != null && !appId.isEmpty();
        System.out.println("Fyber: initialize " + appId + " -> " + initialized);
    }

    public static boolean wasInitialized() {
        return initialized;
    }

    public static void setMuteVideo(boolean mute) {
        muted = mute;
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    /** The query info that a bid request carries, or null before initialisation. */
    public static String getBidToken() {
        return initialized ? appId + ":" + (++tokens) : null;
    }
}
