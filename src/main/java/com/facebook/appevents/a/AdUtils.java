/*
 * Routes ad calls, keyed by the ad id given as appId to init, to one AdAdapter per id and one
 * AdPlatformAdapter per platform type, both held in static concurrent maps. init only records a
 * name and type. The AdAdapter is built lazily by initAdapterTask on a single worker thread, and
 * only once initPlatformAdapters has put the matching platform adapter in place; because that
 * worker runs tasks in FIFO order, a platform init queued first runs first. Ad actions are posted
 * to the main looper. Lifecycle and back-press calls fan out to every platform adapter and then
 * every ad adapter. The GDPR calls drive consent state held in SdkBootstrap on the main thread.
 */
package com.facebook.appevents.a;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.facebook.appevents.a.adapter.AdAdapter;
import com.facebook.appevents.a.adapter.AdPlatformAdapter;
import com.facebook.appevents.a.bidding.IAdBidding;

import consent.ConsentManager;
import consent.ConsentUpdateFailureListener;
import consent.ConsentUpdateSuccessListener;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.cpp.AppActivity;

import sdk.ConsentResultCallback;
import bootstrap.SdkBootstrap;

import utils.Logger;

/**
 * All state is static, so the class acts process-wide. setActivity has to run before any adapter
 * is created, because both adapter kinds receive the activity field in their init calls.
 */
public class AdUtils {

    /**
     * Context passed to every AdAdapter and AdPlatformAdapter init, returned by
     * getFacebookAdCacheDir and used for setDebugMode's hop to the UI thread. It stays null until
     * setActivity is called.
     */
    public static Activity activity = null;

    /**
     * Maps an ad id to its created adapter. Only initAdapterTask writes to it, on the worker
     * thread, and every public action checks for an entry here before forwarding.
     */
    private static final Map<String, AdAdapter> mapAdapter = new ConcurrentHashMap<>();

    /** 待初始化的广告id和广告参数 */
    private static final Map<String, Pair<String, Integer>> adapterData = new ConcurrentHashMap<>();

    /**
     * Maps a platform type id to its platform adapter. An ad type's platform needs an entry here
     * before initAdapterTask will build any adapter of that type.
     */
    private static final Map<Integer, AdPlatformAdapter> mapPlatformAdapter = new ConcurrentHashMap<>();

    // parameters: corePoolSize = 1
    private static final ExecutorService adInitThreadPool = new ThreadPoolExecutor(
        1, 1,
        60L, TimeUnit.SECONDS,
        new LinkedBlockingQueue<>(512),
        AdUtils::newAdThread,
        new ThreadPoolExecutor.DiscardPolicy()
    );

    /**
     * A handler runs on main thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void runTaskInThread(Runnable task) {
        // Runs on the single ad worker thread, so the task executes only after anything queued
        // earlier. The queue holds at most 512 tasks, and with DiscardPolicy a task submitted
        // while it is full is dropped without an error.
        adInitThreadPool.execute(task);
    }

    public static void init(final String appName, final String appId, final int adType) {
        // Only stores the name and type for later; no adapter is created here. A second call with
        // the same appId replaces the earlier entry, and the lazy paths look the entry up by this
        // id.
        adapterData.put(appId, new Pair<>(appName, adType));
    }

    // Creates the ad adapter on the worker thread; onFail runs when the ad's platform is not initialized yet
    private static void initAdapterTask(final String appName, final String appId, final int adType, Callable<Void> onSuccess, Callable<Void> onFail) {
        // The whole check-then-create runs on the one worker thread, so two requests for the same
        // id cannot both create an adapter; the second finds the map entry and goes straight to
        // onSuccess.
        adInitThreadPool.execute(() -> {
            int platformId = AdPlatformAdapter.getAdPlatformForAdType(adType);
            // Without the platform adapter nothing is created or cached, so a later call for the
            // same id tries again once initPlatformAdapters has run.
            if (!mapPlatformAdapter.containsKey(platformId)) {
                if (onFail != null) {
                    try {
                        // Any exception from a callback is swallowed, so the worker thread keeps
                        // running.
                        onFail.call();
                    } catch (Exception ignore) {
                    }
                }
                return;
            }
            // onSuccess runs on the worker thread on this path and after creation, so callbacks
            // have to post their UI work themselves, as preloadExisting does.
            if (mapAdapter.containsKey(appId)) {
                try {
                    if (onSuccess != null) {
                        onSuccess.call();
                    }
                } catch (Exception ignore) {
                }
            } else {
                AdAdapter adAdapter = AdAdapter.create(adType);
                adAdapter.init(activity, appId, appName, adType);
                // The adapter goes into the map before platform registration and before onSuccess,
                // so the success callbacks can fetch it with mapAdapter.get.
                mapAdapter.put(appId, adAdapter);
                mapPlatformAdapter.get(platformId).addAdAdapter(appName, adAdapter);
                if (onSuccess != null) {
                    try {
                        onSuccess.call();
                    } catch (Exception ignore) {
                    }
                }
            }
        });
    }

    public static boolean release(final String appName) {
        // A miss is only logged and returns false. A hit schedules release on the main thread and
        // returns true before the release has run.
        if (!mapAdapter.containsKey(appName)) {
            log("release", "error: not this ad id: " + appName);
            return false;
        }
        final AdAdapter adapter = mapAdapter.get(appName);
        mainHandler.post(() -> adapter.release());
        return true;
    }

    public static void preload(final String appName) {
        // A reading of 300 or less fails the load at once with "Low memory", while 301 lets it
        // proceed.
        if (Logger.getAvailableMemory() <= 300) {
            AdJniHelper.onAdLoadErrorSafe(appName, false, "Low memory");
            return;
        }
        if (!mapAdapter.containsKey(appName)) {
            Pair<String, Integer> data = adapterData.get(appName);
            // The first preload for an id builds the adapter on the worker, and preloadExisting
            // then posts the preload to the main thread. If the platform is not ready, "Platform
            // not init" is reported as a load error instead.
            initAdapterTask(data.first, appName, data.second,
                    () -> preloadExisting(appName),
                    () -> reportPreloadNotInit(appName));
        } else {
            final AdAdapter adapter = mapAdapter.get(appName);
            // The adapter already exists, so the preload is posted straight to the main thread
            // without touching the worker queue.
            mainHandler.post(adapter::preload);
        }
    }

    private static Void reportPreloadNotInit(String appName) {
        AdJniHelper.onAdLoadErrorSafe(appName, false, "Platform not init");
        return null;
    }

    /**
     * Same flow as preload(String), but extra is forwarded to adapter.preload(extra) on both the
     * lazy-create path and the existing-adapter path.
     */
    public static void preload(final String appName, final String extra) {
        if (Logger.getAvailableMemory() <= 300) {
            AdJniHelper.onAdLoadErrorSafe(appName, false, "Low memory");
            return;
        }
        if (!mapAdapter.containsKey(appName)) {
            Pair<String, Integer> data = adapterData.get(appName);
            initAdapterTask(data.first, appName, data.second,
                    () -> preloadWithExtra(appName, extra),
                    () -> reportPlatformNotInit(appName));
        } else {
            final AdAdapter adapter = mapAdapter.get(appName);
            mainHandler.post(() -> adapter.preload(extra));
        }
    }

    public static void show(final String appName) {
        // Unlike the other actions, an unknown id is answered with a closed-ad callback whose
        // second argument is empty, so the caller still gets a close event.
        if (!mapAdapter.containsKey(appName)) {
            log("show", "error: not this ad id: " + appName);
            AdJniHelper.onAdClosedSafe(appName, "");
            return;
        }

        final AdAdapter adapter = mapAdapter.get(appName);
        mainHandler.post(() -> adapter.show());
    }

    public static void showWithAlpha(final String appName, final float alpha) {
        if (!mapAdapter.containsKey(appName)) {
            log("showWithAlpha", "error: not this ad id: " + appName);
            return;
        }

        final AdAdapter adapter = mapAdapter.get(appName);
        mainHandler.post(() -> adapter.showWithAlpha(alpha));
    }

    /**
     * Runs synchronously on the caller's thread rather than the main looper, and returns an empty
     * string for an unknown id.
     */
    public static String getNativeAdContent(final String appName) {
        if (!mapAdapter.containsKey(appName)) {
            log("getNativeAdContent", "error: not this ad id: " + appName);
            return "";
        }

        final AdAdapter adapter = mapAdapter.get(appName);
        return adapter.getNativeAdContentJson();
    }

    public static void nativeAdShow(final String appName) {
        if (!mapAdapter.containsKey(appName)) {
            log("nativeAdShow", "error: not this ad id: " + appName);
            return;
        }

        final AdAdapter adapter = mapAdapter.get(appName);
        mainHandler.post(() -> adapter.nativeAdShow());
    }

    public static void nativeAdClicked(final String appName) {
        if (!mapAdapter.containsKey(appName)) {
            log("nativeAdClicked", "error: not this ad id: " + appName);
            return;
        }

        final AdAdapter adapter = mapAdapter.get(appName);
        mainHandler.post(() -> adapter.nativeAdClicked());
    }

    public static void nativeAdClosed(final String appName) {
        if (!mapAdapter.containsKey(appName)) {
            log("nativeAdClosed", "error: not this ad id: " + appName);
            return;
        }

        final AdAdapter adapter = mapAdapter.get(appName);
        mainHandler.post(() -> adapter.nativeAdClosed());
    }

    public static void nativeAdChoiceClicked(final String appName) {
        if (!mapAdapter.containsKey(appName)) {
            log("onNativeAdChoiceClicked", "error: not this ad id: " + appName);
            return;
        }

        final AdAdapter adapter = mapAdapter.get(appName);
        mainHandler.post(() -> adapter.nativeAdChoiceClicked());
    }

    public static void setMuteAd(final boolean mute) {
        // The whole loop runs on the main thread and reaches only the platform adapters present
        // when it runs.
        mainHandler.post(() -> {
            for (Integer type : mapPlatformAdapter.keySet()) {

                AdPlatformAdapter adapter = mapPlatformAdapter.get(type);
                if (adapter != null)
                    adapter.setMuteAd(mute);
            }
        });
    }

    public static void onResume() {
        // Runs on the calling thread, platform adapters first and then every ad adapter. Iteration
        // follows ConcurrentHashMap's order, not insertion order.
        for (Integer type : mapPlatformAdapter.keySet()) {
            AdPlatformAdapter adapter = mapPlatformAdapter.get(type);
            adapter.onResume();
        }

        for (String name : mapAdapter.keySet()) {
            AdAdapter adapter = mapAdapter.get(name);
            adapter.onResume();
        }
    }

    public static void onPause() {
        // Same fan-out as onResume: platform adapters before ad adapters, on the calling thread.
        for (Integer type : mapPlatformAdapter.keySet()) {
            AdPlatformAdapter adapter = mapPlatformAdapter.get(type);
            adapter.onPause();
        }

        for (String name : mapAdapter.keySet()) {
            AdAdapter adapter = mapAdapter.get(name);
            adapter.onPause();
        }
    }

    public static void onStop() {
        // Same fan-out order as onResume and onPause.
        for (Integer type : mapPlatformAdapter.keySet()) {
            AdPlatformAdapter adapter = mapPlatformAdapter.get(type);
            adapter.onStop();
        }

        for (String name : mapAdapter.keySet()) {
            AdAdapter adapter = mapAdapter.get(name);
            adapter.onStop();
        }
    }

    public static void onDestroy() {
        // Same fan-out order as the other lifecycle calls.
        for (Integer type : mapPlatformAdapter.keySet()) {
            AdPlatformAdapter adapter = mapPlatformAdapter.get(type);
            adapter.onDestroy();
        }

        for (String name : mapAdapter.keySet()) {
            AdAdapter adapter = mapAdapter.get(name);
            adapter.onDestroy();
        }
    }

    /**
     * Does nothing; neither adapter map is touched on start.
     */
    public static void onStart() {}

    public static boolean onBackPressed() {
        // Platform adapters are asked first, and the first adapter returning true consumes the
        // press so no later one is asked. The method returns false only when none handled it.
        for (Integer type : mapPlatformAdapter.keySet()) {
            AdPlatformAdapter adapter = mapPlatformAdapter.get(type);
            if (adapter.onBackPressed())
                return true;
        }

        for (String name : mapAdapter.keySet()) {
            AdAdapter adapter = mapAdapter.get(name);
            if (adapter.onBackPressed())
                return true;
        }

        return false;
    }

    /**
     * For an id without an adapter, creation is queued and bidQueryPriceAsync runs the query
     * afterwards. If the platform is missing, only a log line is written.
     */
    public static void bidQueryPrice(final String appName) {
        if (!mapAdapter.containsKey(appName)) {
            Pair<String, Integer> data = adapterData.get(appName);
            initAdapterTask(data.first, appName, data.second,
                    () -> bidQueryPriceAsync(appName),
                    () -> bidQueryPriceNotFound(appName));
            return;
        }

        final AdAdapter adapter = mapAdapter.get(appName);
        // Only adapters implementing IAdBidding take part in bidding; any other adapter just logs.
        if (adapter instanceof IAdBidding) {
            IAdBidding bidding = (IAdBidding)adapter;
            mainHandler.post(() -> bidding.bidQueryPrice());
        } else {
            log("bidQueryPrice", "error: not bidding ad: " + appName);
        }
    }

    private static Void bidQueryPriceNotFound(String appName) {
        log("bidQueryPrice", "error: not this ad id: " + appName);
        return null;
    }

    /**
     * Success callback of the lazy path, running on the worker after the adapter is in mapAdapter.
     * It repeats the IAdBidding check and posts the query to the main thread.
     */
    private static Void bidQueryPriceAsync(String appName) {
        final AdAdapter adapter = mapAdapter.get(appName);
        if (adapter instanceof IAdBidding) {
            IAdBidding bidding = (IAdBidding)adapter;
            mainHandler.post(bidding::bidQueryPrice);
        } else {
            log("bidQueryPrice", "error: not bidding ad: " + appName);
        }
        return null;
    }

    public static void bidNotifyWin(final String appName, final float price) {
        // Unlike bidQueryPrice, there is no lazy creation here: an id without an adapter is only
        // logged.
        if (!mapAdapter.containsKey(appName)) {
            log("bidNotifyWin", "error: not this ad id: " + appName);
            return;
        }

        final AdAdapter adapter = mapAdapter.get(appName);
        if (adapter instanceof IAdBidding) {
            IAdBidding bidding = (IAdBidding)adapter;
            mainHandler.post(() -> bidding.notifyWin(price));
        } else {
            log("bidNotifyWin", "error: not bidding ad");
        }
    }

    /**
     * Mirrors bidNotifyWin for a lost bid, forwarding price unchanged.
     */
    public static void bidNotifyLoss(final String appName, final float price) {
        if (!mapAdapter.containsKey(appName)) {
            log("bidNotifyLoss", "error: not this ad id: " + appName);
            return;
        }

        final AdAdapter adapter = mapAdapter.get(appName);
        if (adapter instanceof IAdBidding) {
            IAdBidding bidding = (IAdBidding)adapter;
            mainHandler.post(() -> bidding.notifyLoss(price));
        } else {
            log("bidNotifyLoss", "error: not bidding ad");
        }
    }

    public static void destructCallback(final String appName) {
        if (!mapAdapter.containsKey(appName)) {
            log("destructCallback", "error: not this ad id: " + appName);
            return;
        }

        final AdAdapter adapter = mapAdapter.get(appName);
        // Also limited to IAdBidding adapters, with the call posted to the main thread.
        if (adapter instanceof IAdBidding) {
            IAdBidding bidding = (IAdBidding)adapter;
            mainHandler.post(() -> bidding.destructCallback());
        } else {
            log("destructCallback", "error: not bidding ad");
        }
    }

    private static Void generateRequestTiming(final int timing, final String appName) {
        // Runs only as the success callback after initAdapterTask has stored the adapter, so the
        // mapAdapter.get here finds it. A missing platform adapter makes the call do nothing.
        int platformId = AdPlatformAdapter.getAdPlatformForAdType(mapAdapter.get(appName).getAdType());
        AdPlatformAdapter adPlatformAdapter = mapPlatformAdapter.get(platformId);
        if (adPlatformAdapter != null) {
            adPlatformAdapter.generateRequestTiming(appName, timing);
        }
        return null;
    }

    private static Void notifyRequestTimingFailed(String appName) {
        log("notifyAddRequestTiming", "error: not this ad id: " + appName);
        // Reports the query-info failure to the native side, so the caller gets a result even when
        // the platform is absent.
        AdJniHelper.nativeOnGotQueryInfoFailedSafe(appName);
        return null;
    }

    public static void notifyAddRequestTiming(final String appName, final int timing) {
        // Moves to the worker thread so the check below sees adapters created by tasks queued
        // earlier. If creation is needed, initAdapterTask queues a second task behind this one.
        adInitThreadPool.execute(() -> notifyRequestTimingAsync(timing, appName));
    }

    private static void notifyRequestTimingAsync(final int timing, final String appName) {
        if (!mapAdapter.containsKey(appName)) {
            Pair<String, Integer> data = adapterData.get(appName);
            initAdapterTask(data.first, appName, data.second,
                    () -> generateRequestTiming(timing, appName),
                    () -> notifyRequestTimingFailed(appName));
            return;
        }

        final AdAdapter adapter = mapAdapter.get(appName);
        if (adapter == null) {
            log("notifyAddRequestTiming", "error: not this ad id: " + appName);
            AdJniHelper.nativeOnGotQueryInfoFailedSafe(appName);
            return;
        }

        // The platform is found from the adapter's own ad type, so the timing reaches the platform
        // adapter that owns this ad. With no such platform adapter, the timing is dropped without
        // a log.
        int platformId = AdPlatformAdapter.getAdPlatformForAdType(adapter.getAdType());
        AdPlatformAdapter adPlatformAdapter = mapPlatformAdapter.get(platformId);
        if (adPlatformAdapter != null) {
            adPlatformAdapter.generateRequestTiming(appName, timing);
        }
    }

    ////////// Platform Adapter Section ////////////////
    private static void initPlatformAdapterIfAbsent(int type, String appId) {
        // Check-then-put creates no duplicates because both initPlatformAdapters overloads run
        // this on the single worker thread.
        if (!mapPlatformAdapter.containsKey(type)) {
            AdPlatformAdapter adPlatformAdapter = AdPlatformAdapter.create(type);
            adPlatformAdapter.init(activity, type, appId);
            mapPlatformAdapter.put(type, adPlatformAdapter);

            // The log is written only when an adapter is created; a repeated call for an existing
            // type writes nothing.
            Logger.log("initPlatformAdapters(android)_adPlatform" + type + ", size = " + mapPlatformAdapter.size());
        }
    }

    private static void createPlatformAdapter(int type, String appName, String extra) {
        // Like initPlatformAdapterIfAbsent, but it passes extra to the four-argument init and
        // writes no log line.
        if (!mapPlatformAdapter.containsKey(type)) {
            AdPlatformAdapter adPlatformAdapter = AdPlatformAdapter.create(type);
            adPlatformAdapter.init(activity, type, appName, extra);
            mapPlatformAdapter.put(type, adPlatformAdapter);
        }
    }

    private static Void reportPlatformNotInit(String appName) {
        AdJniHelper.onAdLoadErrorSafe(appName, false, "Platform not init");
        return null;
    }

    public static AdPlatformAdapter getAdPlatformAdapter(int adPlatform) {
        // Returns null when no platform adapter has been created for that type.
        if (mapPlatformAdapter.containsKey(adPlatform)) {
            return mapPlatformAdapter.get(adPlatform);
        }
        return null;
    }

    ////////// PlatformTask //////////////////
    public static void initPlatformAdapters(int type, String desc) {
        Logger.log("initPlatformAdpters(android)_adPlatform:" + type + ", appId = " + desc);
        // Logs on the caller's thread, while creation happens later on the worker. An AdAdapter
        // request queued after this call therefore finds the platform adapter.
        adInitThreadPool.execute(() -> initPlatformAdapterIfAbsent(type, desc));
    }

    public static void initPlatformAdapters(int type, String desc, String extra) {
        Logger.log("initPlatformAdpters(android)_adPlatform:" + type + ", appId = " + desc + " extra = " + extra);
        adInitThreadPool.execute(() -> createPlatformAdapter(type, desc, extra));
    }

    ///////////// Facebook ////////////
    public static String getFacebookAdCacheDir() {
        // Requires setActivity to have run first, and returns the activity's cache directory as an
        // absolute path.
        return activity.getCacheDir().getAbsolutePath();
    }

    ////////// GDPR ////////////////
    public static void nativeInitGDPRCMP(String rulesetId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AppActivity activity = SdkBootstrap.activity;
                // Creates the ConsentManager at most once, on the main thread. If
                // SdkBootstrap.activity is still null nothing is created, and a later call can try
                // again.
                if (activity != null && SdkBootstrap.consentManager == null) {
                    SdkBootstrap.consentManager = new ConsentManager(activity);
                }
            }
        });
    }

    public static void nativeAutoShowGDPR() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Does nothing when SdkBootstrap has no activity or no ConsentManager, so
                // nativeInitGDPRCMP has to have succeeded first.
                if (SdkBootstrap.activity != null) {
                    ConsentManager consentManager = SdkBootstrap.consentManager;
                    if (consentManager != null) {
                        ConsentResultCallback callback = new ConsentResultCallback(0);
                        // Only one consent info update request at a time
                        if (!consentManager.isRequesting) {
                            // The flag is set before the request, so later auto-show calls skip
                            // their request until isRequesting is false again.
                            consentManager.isRequesting = true;
                            consentManager.consentInformation.requestConsentInfoUpdate(
                                    consentManager.activity,
                                    consentManager.requestParameters,
                                    new ConsentUpdateSuccessListener(consentManager, callback, 1),
                                    new ConsentUpdateFailureListener(consentManager, callback, 1));
                        }
                    }
                }
            }
        });
    }

    public static void nativeManualShowGDPR() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Hands the whole consent flow to SdkBootstrap on the main thread, with no
                // activity or manager check here.
                SdkBootstrap.requestConsent();
            }
        });
    }

    /**
     * Success callback for preload(String). It runs on the worker after creation and posts the
     * preload to the main thread.
     */
    private static Void preloadExisting(String appName) {
        AdAdapter adapter = mapAdapter.get(appName);
        mainHandler.post(adapter::preload);
        return null;
    }

    private static Void preloadWithExtra(String appName, String extra) {
        // Success callback for preload with extra, forwarding extra to the adapter on the main
        // thread.
        AdAdapter adapter = mapAdapter.get(appName);
        mainHandler.post(() -> adapter.preload(extra));
        return null;
    }

    public static void hideBanner(final String appName) {
        // Banner visibility changes are posted to the main thread. An unknown id is only logged,
        // with no callback to the native side.
        if (!mapAdapter.containsKey(appName)) {
            log("hideBanner", "error: not this ad id: " + appName);
            return;
        }
        final AdAdapter adapter = mapAdapter.get(appName);
        mainHandler.post(() -> adapter.hideBanner());
    }

    public static void showBanner(final String appName) {
        // Mirrors hideBanner, with the same handling of unknown ids.
        if (!mapAdapter.containsKey(appName)) {
            log("showBanner", "error: not this ad id: " + appName);
            return;
        }
        final AdAdapter adapter = mapAdapter.get(appName);
        mainHandler.post(() -> adapter.showBanner());
    }

    private static Thread newAdThread(Runnable runnable) {
        // Thread factory for the worker pool, so every worker carries the same name in logs and
        // thread dumps.
        return new Thread(runnable,"AdUtils-Thread");
    }

    public static void setActivity(Activity activity) {
        // Adapters created after this call receive the new activity in their init.
        AdUtils.activity = activity;
    }

    public static void setDebugMode(final boolean state) {
        // Reaches the UI thread through the stored activity, so setActivity has to run first. Only
        // platform adapters present when the loop runs receive the mode.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (Integer type : mapPlatformAdapter.keySet()) {
                    mapPlatformAdapter.get(type).setDebugMode(state);
                }
            }
        });
    }

    private static void log(String method, String message) {
        // Every message goes through Logger with an "AdUtils <method>" prefix.
        Logger.log("AdUtils " + method + " " + message);
    }

}
