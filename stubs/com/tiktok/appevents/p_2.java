package com.tiktok.appevents;

import com.moloco.sdk.internal.publisher.g0;

import remoteconfig.RemoteConfigClient;

import utils.Logger2;

/** Stand-in for the TikTok SDK's app-wide holder: the update-prompt texts, the remote config client and the start-up call. */
public final class p_2 {
    public static String d = "Prompt";
    public static String e = "Prompt";
    public static String f_3 = "New version available, please upgrade!";
    public static String g_3 = "OK";
    public static String h = "The new version is more exciting, please update!";

    private p_2() {
    }

    /** The remote config client, created by t(). */
    public static RemoteConfigClient b;

    public static void t() {
        Logger2.log("p_2.t");
        if (b == null) {
            b = new RemoteConfigClient(g0.b);
        }
    }
}
