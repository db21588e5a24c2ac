package com.facebook.appevents.a;

import org.cocos2dx.lib.NativeEngine;

import utils.Logger;

/**
 * The ad callbacks into the game engine. Each Safe method sends the engine's native method of the same
 * name, without the suffix; a failure to reach the engine is logged instead of thrown at the ad SDK.
 */
public class AdJniHelper {

    public static void onAdStartLoadingSafe(String adId) {
        send("onAdStartLoading", adId);
    }

    public static void onAdLoadedSafe(String adId) {
        send("onAdLoaded", adId);
    }

    public static void onAdLoadErrorSafe(String adId, boolean flag, String message) {
        send("onAdLoadError", adId, flag, message);
    }

    public static void onAdShowingSafe(String adId) {
        send("onAdShowing", adId);
    }

    public static void onAdClickedSafe(String adId) {
        send("onAdClicked", adId);
    }

    public static void onAdClosedSafe(String adId, String adapterKey) {
        send("onAdClosed", adId, adapterKey);
    }

    public static void onVideoAdRewardGotSafe(String adId) {
        send("onVideoAdRewardGot", adId);
    }

    public static void onPauseGameByAdSafe(String adId) {
        send("onPauseGameByAd", adId);
    }

    /**
     * timing is passed back exactly as it was given to generateRequestTiming.
     */
    public static void nativeOnGotQueryInfoSafe(String adId, int timing, String queryInfo) {
        send("nativeOnGotQueryInfo", adId, timing, queryInfo);
    }

    public static void nativeOnGotQueryInfoFailedSafe(String adId) {
        send("nativeOnGotQueryInfoFailed", adId);
    }

    /**
     * Only UnsatisfiedLinkError is caught, so an unreachable engine is logged. Any other exception
     * still reaches the calling ad SDK.
     */
    private static void send(String method, Object... args) {
        try {
            NativeEngine.receive(method, args);
        } catch (UnsatisfiedLinkError e) {
            Logger.log("AdJniHelper " + method + " failed: " + e);
        }
    }
}
