/*
 * Bridges the game's native side, which it reaches through CallNative, and Android. Its static
 * methods read device, locale and install facts, wrap SharedPreferences, schedule and query
 * notifications, and post attribution and analytics events to Adjust, Facebook, TikTok and g0.c.
 * They also drive remote config, Play Games snapshots and in-app review, and return async results
 * to native through CallNative callbacks. init must store the Activity in mActivity before most
 * calls, since most methods dereference it with no null check, and UI work is posted through
 * runOnUiThread. A notification click that arrives before setGameLaunchFinished waits in a single
 * pending slot until that call, while SendMessage2Cpp drops messages sent that early.
 */
package common;

import channel.NetworkMonitor;
import channel.NetworkTask;
import configfetch.ConfigFetcher;
import dialog.DialogRunnable;
import dispatch.TaskCallback;
import evaluate.ShowEvaluateRunnable;
import executors.ImmediateExecutor;
import friends.FriendNames;
import bootstrap.LaunchState;
import bootstrap.SdkBootstrap;
import listeners.GameListener;
import playlog.ReviewLogger;
import channel.ChannelTracker;
import remoteconfig.ActivateCallback;
import remoteconfig.RemoteConfigClient;
import review.ReviewContext;
import review.ReviewException;
import review.ReviewRequestCallback;
import review.ReviewRequester;
import reviewerrors.ReviewErrorCodes;
import reviewservice.ReviewRunnable;
import reviewservice.ReviewService;
import snapshots.LoadSnapshotResult;
import snapshots.SaveSnapshotResult;
import snapshots.SelectSnapshotListener;
import snapshots.SnapshotOpenListener;
import tiktok.TiktokSdk;
import tiktokevents.TiktokEventSender;
import tiktokinit.TiktokInitRunnable;
import tiktokparams.CurrencyCode;
import tiktokparams.TiktokContentBuilder;
import tiktokparams.TiktokEventBuilder;
import utils.AesCipher;
import utils.Logger2;
import utils.NotificationHelper;
import utils.NotificationInfo;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.adjust.sdk.AdjustEvent;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.review.ReviewInfo;
import com.moloco.sdk.internal.publisher.g0;
import com.safedk.android.utils.Logger;
import com.smaato.sdk.core.util.o_2;
import com.tencent.bugly.proguard.d0_2;
import com.tiktok.appevents.p_2;
import com.yandex.mobile.ads.impl.ut2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONException;
import org.json.JSONObject;

public class platform {

    /**
     * Holds at most one click that arrived before launch finished. A second early click overwrites
     * both this id and its user data, so only the latest is delivered.
     */
    private static String mPendingNotificationId = null;
    /**
     * Paired with mPendingNotificationId: both are set together in handleNotificationIntent and
     * cleared together in processPendingNotificationIfNeeded.
     */
    private static Map<String, String> mPendingNotificationUserData = null;
    /**
     * Created lazily by the first getStringForAES call and reused by every later one.
     */
    public static AesCipher mAes = null;

    /**
     * Null until init runs. Most methods here use it directly, so calling them before init throws
     * a NullPointerException; openAutoStartSettings, showAutoStartPermissionDialog and
     * showEvaluate check it first.
     */
    public static Activity mActivity = null;
    /**
     * Set to true by setGameLaunchFinished and never reset in this class. It decides whether
     * native calls go out now or, for notification clicks, get buffered.
     */
    public static boolean mIsGameLaunchFinished = false;

    /**
     * Created once by initTiktokEventSenderIfNeeded. sendTiktokEvent uses it as an "initialised"
     * check, while the events themselves go out through TiktokSdk.
     */
    private static TiktokEventSender tiktokEventSender;

    /**
     * Read as an int through getIntForKey in getLocalSharedDeviceId. While it reads 0, which is
     * also the default for a missing key, the storage permission is requested again on each call.
     */
    public static final String SP_KEY_UserPermission_WriteExternalStorage = "diu_did_up_293";
    public static void setMultipleTouchEnabled(boolean enabled) {
        Cocos2dxHelper.setMultipleTouchEnabled(enabled);
    }

    /**
     * Base preference-file name. convertOldKVData reads this exact file, and the static block
     * derives two more names from it.
     */
    private static final String cocos2dxPrefsFile = "Cocos2dxPrefsFile";

    /**
     * Built before the static block runs, because static initialisers execute in source order.
     */
    private static final Map<String, String> AD_NETWORK_SOURCE_MAP = createAdSourceMap();
    /**
     * Names of the preference files that prepareReloadUserDefault and the two
     * wroteToUserDefaultFile* methods back up, restore or delete, each as name + ".xml" under
     * shared_prefs.
     */
    static final Set<String> sUsedSPs;
    static {
        Set<String> set = new PrefsNameSet();
        set.add(cocos2dxPrefsFile);
        // Appending the char 's' gives "Cocos2dxPrefsFiles". That is the file the get/set Bool,
        // Long and Int helpers below read and write, so it is covered by the backup cycle.
        set.add(cocos2dxPrefsFile+'s');
        set.add(cocos2dxPrefsFile+"IAP");
        sUsedSPs = set;
    }

    /**
     * Maps an ad network name to the source token for AdjustAdRevenue. Lookup in
     * sendAdjustAdRevenue is an exact, case-sensitive HashMap match, so "AdMob" misses the "admob"
     * entry and falls back to "publisher_sdk".
     */
    private static Map<String, String> createAdSourceMap() {
        Map<String, String> map = new HashMap<>();
        map.put("applovin", "applovin_max_sdk");
        map.put("admob", "admob_sdk");
        map.put("ironsource", "ironsource_sdk");
        map.put("admost", "admost_sdk");
        map.put("unity", "unity_sdk");
        map.put("helium_chartboost", "helium_chartboost_sdk");
        map.put("adx", "adx_sdk");
        map.put("publisher", "publisher_sdk");
        map.put("tradplus", "tradplus_sdk");
        map.put("topon", "topon_sdk");
        map.put("mopub", "mopub");
        return map;
    }

    /**
     * Public entry that delegates to the idempotent initialiser, so calling it repeatedly does no
     * harm.
     */
    public static void initTiktokEventSender(String appId, String accessToken) {
        initTiktokEventSenderIfNeeded(appId, accessToken);
    }

    /**
     * The first call wins: later calls with a different appId or accessToken are ignored while the
     * sender exists. mActivity must already be set, because it is passed as the sender's context.
     */
    private static void initTiktokEventSenderIfNeeded(String appId, String accessToken) {
        if (tiktokEventSender == null) {
            tiktokEventSender = new TiktokEventSender(mActivity, appId, accessToken);
        }
    }

    public static void initTiktokSDK(String appId, String accessToken) {
        // Initialisation runs on the UI thread through TiktokInitRunnable and does not create
        // tiktokEventSender. Until initTiktokEventSender is also called, sendTiktokEvent refuses
        // to send.
        mActivity.runOnUiThread(new TiktokInitRunnable(appId, accessToken, 2));
    }

    /**
     * Logs a warning and returns when the sender was never created. Otherwise it posts an
     * EventRunnable with the same name and value to the UI thread.
     */
    public static void sendTiktokEvent(String eventName, float value) {
        if (tiktokEventSender == null) {
            Logger2.logWarning("Tiktok SDK 未初始化成功，无法正常发送事件");
            return;
        }
        mActivity.runOnUiThread(new com.facebook.appevents.a.EventRunnable(eventName, value, 1));
    }

    /**
     * Takes the value before the name, the reverse of sendTiktokEvent, and forwards both in the
     * order sendTiktokEventOnUiThread expects.
     */
    public static void onSendTiktokEvent(float value, String eventName) {
        sendTiktokEventOnUiThread(eventName, value);
    }

    /**
     * Picks a payload by exact, case-sensitive event name. AddToCart, Purchase, AddToWishlist and
     * Checkout build a TiktokEventBuilder event sent through TiktokSdk.trackEvent. InAppAdImpr,
     * and any name matching none of the five, is sent as a JSON object with currency and value
     * through appEventsManager.g. Every branch uses USD.
     */
    private static void sendTiktokEventOnUiThread(String eventName, float value) {
        CurrencyCode currency = CurrencyCode.USD;
        if ("AddToCart".equals(eventName)) {
            TiktokEventBuilder builder = new TiktokEventBuilder("AddToCart");
            // The argument is a non-empty literal, so this property is added to every AddToCart
            // event.
            if (!TextUtils.isEmpty("ad_revenue")) {
                builder.addProperty("ad_revenue", "description");
            }
            builder.addProperty(currency, "currency");
            builder.setValue(value);
            // Attaches one content item whose price equals the event value. With value 0.25, the
            // item is "ad_show" in category "game", priced 0.25, quantity 1. Each has* flag is set
            // next to the field it pairs with.
            TiktokContentBuilder content = TiktokContentBuilder.builder();
            content.contentId = "ad_show";
            content.contentCategory = "game";
            content.brand = "ad_show_brand";
            content.price = value;
            content.hasPrice = true;
            content.quantity = 1;
            content.hasQuantity = true;
            content.contentName = "ad show content";
            builder.setContents(content.build());
            if (!TextUtils.isEmpty("AD")) {
                builder.addProperty("AD", "content_type");
            }
            TiktokSdk.trackEvent(builder.build());
            return;
        }
        if ("InAppAdImpr".equals(eventName)) {
            JSONObject object = new JSONObject();
            // A JSONException is rethrown unchecked, so a failure here surfaces on the UI thread
            // running this method instead of being swallowed.
            try {
                object.put("currency", currency);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            try {
                object.put("value", value);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            com.tiktok.appevents.e_2 manager = TiktokSdk.appEventsManager;
            // When TiktokSdk.appEventsManager is still null, the event is silently dropped.
            if (manager != null) {
                manager.g("InAppAdImpr", null, object);
            }
            return;
        }
        // Purchase carries no content item, unlike AddToCart and AddToWishlist; it adds
        // content_id, content_type and description properties instead.
        if ("Purchase".equals(eventName)) {
            TiktokEventBuilder builder = new TiktokEventBuilder("Purchase");
            builder.addProperty(currency, "currency");
            builder.setValue(value);
            if (!TextUtils.isEmpty("ad_show_revenue")) {
                builder.addProperty("ad_show_revenue", "content_id");
            }
            if (!TextUtils.isEmpty("ad_show")) {
                builder.addProperty("ad_show", "content_type");
            }
            if (!TextUtils.isEmpty("from_ad")) {
                builder.addProperty("from_ad", "description");
            }
            TiktokSdk.trackEvent(builder.build());
            return;
        }
        // Same payload as AddToCart except for the event name, so the two differ only in how they
        // are reported.
        if ("AddToWishlist".equals(eventName)) {
            TiktokEventBuilder builder = new TiktokEventBuilder("AddToWishlist");
            if (!TextUtils.isEmpty("ad_revenue")) {
                builder.addProperty("ad_revenue", "description");
            }
            builder.addProperty(currency, "currency");
            builder.setValue(value);
            TiktokContentBuilder content = TiktokContentBuilder.builder();
            content.contentId = "ad_show";
            content.contentCategory = "game";
            content.brand = "ad_show_brand";
            content.price = value;
            content.hasPrice = true;
            content.quantity = 1;
            content.hasQuantity = true;
            content.contentName = "ad show content";
            builder.setContents(content.build());
            if (!TextUtils.isEmpty("AD")) {
                builder.addProperty("AD", "content_type");
            }
            TiktokSdk.trackEvent(builder.build());
            return;
        }
        // Checkout uses the literal "lv" for every content field and "LV" for content_type; the
        // price is still the event value.
        if ("Checkout".equals(eventName)) {
            TiktokEventBuilder builder = new TiktokEventBuilder("Checkout");
            if (!TextUtils.isEmpty("lv")) {
                builder.addProperty("lv", "description");
            }
            builder.addProperty(currency, "currency");
            builder.setValue(value);
            TiktokContentBuilder content = TiktokContentBuilder.builder();
            content.contentId = "lv";
            content.contentCategory = "lv";
            content.brand = "lv";
            content.price = value;
            content.hasPrice = true;
            content.quantity = 1;
            content.hasQuantity = true;
            content.contentName = "lv";
            builder.setContents(content.build());
            if (!TextUtils.isEmpty("LV")) {
                builder.addProperty("LV", "content_type");
            }
            TiktokSdk.trackEvent(builder.build());
            return;
        }
        // Fallback for any other name. "CompleteRegistration" with value 2.0, for example, is sent
        // under that name as {currency: USD, value: 2.0}.
        JSONObject object = new JSONObject();
        try {
            object.put("currency", currency);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        try {
            object.put("value", value);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        com.tiktok.appevents.e_2 manager = TiktokSdk.appEventsManager;
        if (manager != null) {
            manager.g(eventName, null, object);
        }
    }

    /**
     * The flag is set before the pending click is flushed. Any notification intent handled after
     * this call then goes straight to native instead of back into the pending slot.
     */
    public static void setGameLaunchFinished() {
        mIsGameLaunchFinished = true;
        processPendingNotificationIfNeeded();
    }

    public static void SendMessage2Cpp(String name, String message) {
        // Messages sent before launch finishes are discarded, not queued, unlike notification
        // clicks.
        if (mIsGameLaunchFinished) {
            CallNative.nativeSendMessage2Cpp(name, message);
        }
    }

    /**
     * Handles an Intent that carries a "notification_id" extra. A null intent, or a missing or
     * empty id, is ignored. Extras whose keys start with "user_data_" become the user data map.
     */
    public static void handleNotificationIntent(Intent intent) {
        if (intent == null) return;
        String notificationId = intent.getStringExtra("notification_id");
        if (notificationId != null && !notificationId.isEmpty()) {
            Map<String, String> userData = new HashMap<>();
            Bundle extras = intent.getExtras();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    if (key.startsWith("user_data_")) {
                        // Strips the 10-character prefix: "user_data_level" becomes "level".
                        // Extras that are not Strings return null from getString and are skipped.
                        String originalKey = key.substring(10);
                        String value = extras.getString(key);
                        if (value != null) {
                            userData.put(originalKey, value);
                        }
                    }
                }
            }
            // Before launch finishes, the click is parked in the single pending slot and delivered
            // later by processPendingNotificationIfNeeded.
            if (mIsGameLaunchFinished) {
                CallNative.nativeOnNotificationClicked(notificationId, userData);
            } else {
                mPendingNotificationId = notificationId;
                mPendingNotificationUserData = userData;
            }
            // Removing the id means the same Intent, handled again, does not report a second
            // click. The user_data_ extras are left on the Intent.
            intent.removeExtra("notification_id");
        }
    }

    /**
     * Called from setGameLaunchFinished; it does nothing when no click is pending.
     */
    public static void processPendingNotificationIfNeeded() {
        if (mPendingNotificationId != null) {
            String notificationId = mPendingNotificationId;
            Map<String, String> userData = mPendingNotificationUserData;
            // Both fields are cleared before the native call. If that call leads back here, the
            // same click is not delivered twice.
            mPendingNotificationId = null;
            mPendingNotificationUserData = null;
            CallNative.nativeOnNotificationClicked(notificationId, userData);
        }
    }

    public static void showUpdateGameDialog(final String downloadUrl) {
        // Posts UpdateRunnable with the fixed mode 1. The overload below instead passes the force
        // flag to UpdateDialogRunnable.
        mActivity.runOnUiThread(new UpdateRunnable(downloadUrl, 1));
    }

    public static void showUpdateGameDialog(final String downloadUrl, boolean force) {
        mActivity.runOnUiThread(new UpdateDialogRunnable(downloadUrl, force));
    }

    //强制更新
    public static boolean isForceUpdateGame = false;

    /**
     * Starts LaunchState.startUpdate at most once per process, because the flag is set before the
     * call and nothing here resets it. If startUpdate throws, the exception is swallowed and the
     * flag stays true, so later calls do nothing.
     */
    public static void forceUpdateGame(final String downloadUrl) {
        try {
            if(!isForceUpdateGame) {
                isForceUpdateGame = true;
                LaunchState.startUpdate(downloadUrl);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Returns true when the active network is reported as available, which is not the same as
     * having working internet. It returns false when there is no ConnectivityManager or no active
     * network.
     */
    public static boolean isNetworkAvailable(){
        boolean retISNetAvailable = false;

        Context context = mActivity;
        ConnectivityManager cManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cManager != null) {
            NetworkInfo info = cManager.getActiveNetworkInfo();
            if (info != null && info.isAvailable()) {
                retISNetAvailable = true;
            }
        }

        return retISNetAvailable;
    }

    public static void showSelfMarket() {
        showMarket(getPackageName());
    }

    public static void showMarket(String packageName) {
        Logger2.openMarket(mActivity, packageName);
    }

    public static void showMarketForBulldog(String packageName) {
        Context context = mActivity;
        String url = "";
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.android.vending");
            intent.setComponent(new ComponentName("com.android.vending","com.google.android.finsky.activities.LaunchUrlHandlerActivity"));
            // The referrer value is URL-encoded, so its "=" does not split it into a separate
            // query parameter.
            url  = "market://details?id="+packageName+"&referrer=pid%3Dpush";
            intent.setData(Uri.parse(url));
            safeStartContextActivity(context, intent);
        } catch (Exception anfe) {
            url  = "http://play.google.com/store/apps/details?id="+packageName+"&referrer=pid%3Dpush";
            safeStartContextActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    /**
     * Uses Logger2.appContext, not mActivity. MATCH_UNINSTALLED_PACKAGES also counts packages that
     * were uninstalled but kept their data. NameNotFoundException, and any other exception, yields
     * false.
     */
    public static boolean isInstalledApp(String bundlePackageName) {
        try {
            Logger2.appContext.getPackageManager().getApplicationInfo(bundlePackageName, PackageManager.MATCH_UNINSTALLED_PACKAGES);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Starts the launcher activity as a fresh task and then ends the process with exit status 0.
     * If the package has no launch intent, the NullPointerException is swallowed and the process
     * keeps running. The exit runs after startActivity returns, so the new task is already
     * requested when the process dies.
     */
    public static void restartApplication(final int delayed) {
        try {
            PackageManager pm = mActivity.getPackageManager();
            Intent mainIntent = pm.getLaunchIntentForPackage(mActivity.getPackageName());
            ComponentName componentName = mainIntent.getComponent();
            Intent restartIntent = Intent.makeRestartActivityTask(componentName);
            restartIntent.setPackage(mActivity.getPackageName());
            safeStartActivity(mActivity, restartIntent);
            Runtime.getRuntime().exit(0);
        } catch (Exception e) {
        }
    }

    public static void init(Activity activity) {
        mActivity = activity;
    }

    public static String getPackageName() {
        return mActivity.getPackageName();
    }

    /**
     * Formats the current time as a two-digit hour in the default time zone and parses it. 14:05
     * local time gives 14, so the range is 0 to 23.
     */
    public static int getLocalTimeZoneHour() {
        long now = new java.util.Date().getTime();
        SimpleDateFormat fmt = new SimpleDateFormat("HH");
        return Integer.parseInt((fmt.format(new java.util.Date(now))));
    }

    public static boolean getBoolForKey(String key) {
        // Reads "Cocos2dxPrefsFiles", one of the files in sUsedSPs. A missing key gives false.
        SharedPreferences localSharedPreferences = Logger2.appContext.getSharedPreferences("Cocos2dxPrefsFiles", Context.MODE_PRIVATE);
        return localSharedPreferences.getBoolean(key, false);
    }

    public static void setBoolForKey(String key, boolean value) {
        Context context = Logger2.appContext;
        SharedPreferences localSharedPreferences = context.getSharedPreferences("Cocos2dxPrefsFiles", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = localSharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Reads a stored long and narrows it to int, so values outside the int range wrap: 4294967297L
     * comes back as 1. If the key holds an int instead, SharedPreferences.getLong throws
     * ClassCastException.
     */
    public static int getLongForKey(String key, int defaultValue) {
        SharedPreferences localSharedPreferences = Logger2.appContext.getSharedPreferences("Cocos2dxPrefsFiles", Context.MODE_PRIVATE);
        return (int)localSharedPreferences.getLong(key, defaultValue);
    }

    /**
     * Widens the int to a long before storing, so the value can be read back through either
     * getLongForKey overload.
     */
    public static void setLongForKey(String key, int value) {
        Context context = Logger2.appContext;
        SharedPreferences localSharedPreferences = context.getSharedPreferences("Cocos2dxPrefsFiles", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = localSharedPreferences.edit();
        // apply() writes asynchronously, so a read right after this call still sees the new value
        // in memory, but the disk write may finish later.
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * Unlike the overload above, it returns the full long, with 0 for a missing key.
     */
    public static long getLongForKey(String key) {
        SharedPreferences localSharedPreferences = Logger2.appContext.getSharedPreferences("Cocos2dxPrefsFiles", Context.MODE_PRIVATE);
        return localSharedPreferences.getLong(key, 0);
    }

    public static void setLongForKey(String key, long value) {
        Context context = Logger2.appContext;
        SharedPreferences localSharedPreferences = context.getSharedPreferences("Cocos2dxPrefsFiles", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = localSharedPreferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * Reads "Cocos2dxPrefsFiles" directly, while setIntForKey stores through Logger2.putInt.
     */
    public static int getIntForKey(String key, int defaultValue) {
        SharedPreferences localSharedPreferences = Logger2.appContext.getSharedPreferences("Cocos2dxPrefsFiles", Context.MODE_PRIVATE);
        return localSharedPreferences.getInt(key, defaultValue);
    }

    public static int getIntForKey(String key) {
        return getIntForKey(key, 0);
    }

    public static void setIntForKey(String key, int value) {
        // Logs every write with its key and value before storing it.
        Logger2.log("key:" + key + ",value:" + value);
        // Logger2.putInt takes the value first and the key second.
        Logger2.putInt(value, key);
    }

    public static String getStringForKey(String key) {
        return Logger2.getString(key);
    }

    public static void setStringForKey(String key, String value) {
        Logger2.putString(key, value);
    }

    /**
     * Encrypts the UTF-8 bytes with a shared AesCipher and returns the result of encrypt. On any
     * exception, including a null text, it returns the argument unchanged, so the caller gets the
     * plaintext back instead of an error.
     */
    public static String getStringForAES(String text) {
        try {
            if (mAes == null) {
                mAes = new AesCipher();
            }
            text = mAes.encrypt(text.getBytes("UTF8"));
        } catch (Exception e) {
        }
        return text;
    }

    public static void showDialog(String title, String message, String[] buttons) {
        // Posted to the UI thread because dialogs must be built there. The buttons array is passed
        // to DialogRunnable as it is.
        mActivity.runOnUiThread(new DialogRunnable(title, message, buttons));
    }

    public static void sendMail(String address, String subject, String text) {
        // Hands address, subject and text to d0_2 with the fixed first argument 2, run on the UI
        // thread.
        mActivity.runOnUiThread(new d0_2(2, address, subject, text));
    }

    public static boolean is3rdAppMusicPlaying() {
        boolean ret = false;
        // Delegates to Cocos2dxHelper; the local false is overwritten before it is returned.
        ret = Cocos2dxHelper.is3rdAppMusicPlaying();
        return ret;
    }

    public static void setLogMode(boolean isDebug) {
        SdkBootstrap.setDebugMode(isDebug);
    }

    public static void setLoadingFinished() {
        AppActivity activity = SdkBootstrap.activity;
    }

    /**
     * Converts total RAM from bytes to MiB by dividing by 1024 twice. 8,589,934,592 bytes gives
     * 8192.
     */
    public static int getTotalMemory() {
        ActivityManager am = (ActivityManager) Logger2.appContext.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return (int)(mi.totalMem/ 1024/ 1024);
    }

    public static int getAvailableMemory() {
        return Logger2.availableMemory();
    }

    //获取手机屏幕（像素）
    public static String getDeviceResolution() {
        // Logger2.resolution builds the string from mActivity, so init must have run.
        return Logger2.resolution(mActivity);
    }

    //获取手机横竖屏状态
    public static String getScreenOrientation() {
        String orientationText = "";
        // Returns "S" for portrait and "H" for landscape. Any other orientation value, such as
        // undefined, leaves the empty string.
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            orientationText = "S";
        } else if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            orientationText = "H";
        }
        return orientationText;
    }

    //获取Android版本
    public static String getAndroidVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public static int getAndroidAPIVersion() {
        // Returns the numeric API level, whereas getAndroidVersion returns the release string.
        return android.os.Build.VERSION.SDK_INT;
    }

    //获取应用版本号
    public static int getAppVersion() {
        // Logger2.versionCode reads the version from mActivity's package.
        return Logger2.versionCode(mActivity);
    }

    //获取手机型号
    public static String getDeviceName() {
        return Build.MODEL;
    }

    //获取UUID
    public static String getRandomUUID() {
        // Every call returns a new value from LaunchState.generateUuid, so callers must store it
        // if they need it stable.
        return LaunchState.generateUuid();
    }

    /**
     * Stores the id under "diu_did_21038" through setStringForKey and returns it unchanged, so
     * each exit path of getLocalSharedDeviceId can save and return in one expression.
     */
    private static String _getLocalSharedDeviceIdSaveID(String deviceId) {
        setStringForKey("diu_did_21038", deviceId);
        return deviceId;
    }

    /**
     * Three outcomes. With no mounted storage, a fresh UUID is returned. When checkSelfPermission
     * is zero, the id is read from or written to a shared file on external storage. Otherwise,
     * the permission is requested once, recorded by the stored flag, and an empty string is
     * returned. Every non-empty result is also saved through setStringForKey.
     */
    public static String getLocalSharedDeviceId() {
        // Any storage state other than "mounted", including read-only, skips the shared file.
        if (!Environment.getExternalStorageState().equals("mounted")) {
            return _getLocalSharedDeviceIdSaveID(getRandomUUID());
        }
        // Activity.checkSelfPermission needs API 23 or later.
        if (mActivity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            // The file sits at the root of external storage, so any app that can read it gets the
            // same id there.
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "game_share_info_id.txt";
            File file = new File(path);
            if (!file.exists()) {
                String randomUUID = getRandomUUID();
                FileOutputStream out = null;
                try {
                    // createNewFile returns false if the file appeared after the exists() check.
                    // The generated UUID is then returned without being written, so it may differ
                    // from the file's contents.
                    if (!file.createNewFile()) {
                        return _getLocalSharedDeviceIdSaveID(randomUUID);
                    }
                    out = new FileOutputStream(path);
                    out.write(randomUUID.getBytes());
                } catch (IOException e) {
                    e.printStackTrace();
                    return _getLocalSharedDeviceIdSaveID(randomUUID);
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // This return runs after the finally block has closed the stream.
                return _getLocalSharedDeviceIdSaveID(randomUUID);
            }
            StringBuilder builder = new StringBuilder("");
            FileInputStream in = null;
            try {
                in = new FileInputStream(path);
                byte[] buffer = new byte[1024];
                // Reads 1024 bytes at a time until read returns -1 and decodes each chunk in the
                // platform charset. An empty file produces "", which is saved and returned as the
                // id.
                for (int read = in.read(buffer); read > 0; read = in.read(buffer)) {
                    builder.append(new String(buffer, 0, read));
                }
            } catch (IOException e) {
                e.printStackTrace();
                // A read failure does not fall back to the file's contents; a new UUID is returned
                // each time this happens.
                return _getLocalSharedDeviceIdSaveID(getRandomUUID());
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return _getLocalSharedDeviceIdSaveID(builder.toString());
        }
        // Requests the permission with request code 1 and returns "" at once. The grant result is
        // not awaited here, so the caller has to ask again later.
        if (getIntForKey(SP_KEY_UserPermission_WriteExternalStorage, 0) == 0) {
            ActivityCompat.requestPermissions(mActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
            return "";
        }
        // Once the flag is non-zero, every call without permission returns a fresh UUID, so the id
        // differs from call to call.
        return _getLocalSharedDeviceIdSaveID(getRandomUUID());
    }

    /**
     * Uses NetworkMonitor.googleId, filling it from the "return_googleId" cache when it is empty.
     */
    public static void requestDeviceId() {
        if ("".equals(NetworkMonitor.googleId)) {
            NetworkMonitor.googleId = Logger2.getString("return_googleId");
        }
        Logger2.log("getGoogleId:" + NetworkMonitor.googleId);
        String googleId = NetworkMonitor.googleId;
        // With no id cached, starts NetworkTask(4) on a new thread and returns without calling
        // native. Otherwise the id goes to native at once.
        if (googleId.equals("")) {
            new Thread(new NetworkTask(4)).start();
            return;
        }
        CallNative.nativeBulldogRequestInterstitialAdMapCallback(googleId);
    }

    public static String getUserChannel() {
        // Loads the channel from the "ReturnChannel" cache only while NetworkMonitor.channel is
        // empty, then returns the shared field.
        if(NetworkMonitor.channel.equals("")) {
            NetworkMonitor.channel = Logger2.getString("ReturnChannel");
        }
        return NetworkMonitor.channel;
    }

    /**
     * getUserSubChannel and getSubChannel share the same lazy load and the same field, so either
     * can be used.
     */
    public static String getUserSubChannel() {
        if(NetworkMonitor.subChannel.equals("")) {
            NetworkMonitor.subChannel = Logger2.getString("ReturnSubChannel");
        }
        return NetworkMonitor.subChannel;
    }

    public static String getSubChannel() {
        if(NetworkMonitor.subChannel.equals("")) {
            NetworkMonitor.subChannel = Logger2.getString("ReturnSubChannel");
        }
        return NetworkMonitor.subChannel;
    }

    public static String getHttpUserAgent() {
        // May be null when the system property is unset.
        String userAgent = System.getProperty("http.agent");
        return userAgent;
    }

    /**
     * Builds an AdMob-style user agent from release, locale, model and manufacturer. With release
     * "13", locale en-US, model "ModelX" and maker "MakerY", it gives "AdMob/7.10.1 (Android 13 ;
     * en-US ModelX ; MakerY;)".
     */
    public static String getGoogleS2SAgent() {
        String adAgent = "";
        String language = Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
        StringBuilder sb = new StringBuilder("AdMob/7.10.1 (Android ");
        sb.append(Build.VERSION.RELEASE);
        sb.append(" ; ");
        sb.append(language);
        sb.append(" ");
        sb.append(Build.MODEL);
        sb.append(" ; ");
        sb.append(Build.MANUFACTURER);
        sb.append(";)");
        adAgent = sb.toString();
        return adAgent;
    }

    /**
     * Prefers the server-returned country cached under "returnCountry". It falls back to the
     * device locale when that value is empty or equals NetworkMonitor.defaultCountry. The locale
     * country itself may be "" when the locale has none.
     */
    public static String getCountryCode() {
        String returnCountry;
        returnCountry = Logger2.getString("returnCountry");
        if(!(returnCountry.equals("") || returnCountry.equals(NetworkMonitor.defaultCountry))) {
            return returnCountry;
        } else {
            returnCountry = Locale.getDefault().getCountry();
            return returnCountry;
        }
    }

    public static String getDeviceCountryCode() {
        return Locale.getDefault().getCountry();
    }

    public static String getDeviceLanguage() {
        String returnLanguage = "";
        Locale locale = Locale.getDefault();
        returnLanguage = locale.getLanguage();
        return returnLanguage;
    }

    /**
     * Converts firstInstallTime from milliseconds to seconds with a fractional part: 12345678 ms
     * becomes 12345.678. It returns 0 when the package is not found.
     */
    public static double getInstallTime(){
        PackageManager myPackMgr = mActivity.getPackageManager();
        long firstInstallTime;
        try {
            firstInstallTime = myPackMgr.getPackageInfo(mActivity.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
        return firstInstallTime / 1000.0;
    }

    public static int getReferrerMaxLevel() {
        // Uses Cocos2dxHelper.getActivity instead of mActivity, and returns -1 when that activity
        // is null.
        Activity activity = Cocos2dxHelper.getActivity();
        return (activity != null) ? ChannelTracker.getReferrerMaxLevel(activity) : -1;
    }

    public static String getInstallReferrer() {
        Activity activity = Cocos2dxHelper.getActivity();
        // Returns "" when Cocos2dxHelper has no activity.
        return (activity != null) ? ChannelTracker.getReferrerChannel(activity) : "";
    }

    public static String getGoogleRemoteConfigString(String key) {
        // p_2.b is the shared RemoteConfigClient. When it is null, each getter here returns its
        // default: "", FALSE, 0.0 or 0L.
        RemoteConfigClient remoteConfig = p_2.b;
        if (remoteConfig == null) {
            return "";
        }
        return remoteConfig.getString(key);
    }
    public static Boolean getGoogleRemoteConfigBool(String key) {
        RemoteConfigClient remoteConfig = p_2.b;
        if (remoteConfig == null) {
            return Boolean.FALSE;
        }
        return remoteConfig.getBoolean(key);
    }

    public static Double getGoogleRemoteConfigDouble(String key) {
        RemoteConfigClient remoteConfig = p_2.b;
        if (remoteConfig == null) {
            return 0.D;
        }
        return remoteConfig.getDouble(key);
    }

    public static Long getGoogleRemoteConfigLong(String key) {
        RemoteConfigClient remoteConfig = p_2.b;
        if (remoteConfig == null) {
            return 0L;
        }
        return remoteConfig.getLong(key);
    }

    /**
     * Without a client, native is told at once that fetching is complete, so it does not wait for
     * a fetch that never starts.
     */
    public static void remoteConfigFetchAndActivate() {
        final RemoteConfigClient remoteConfig = p_2.b;
        if (remoteConfig == null) {
            CallNative.nativeRemoteConfigFetchComplete();
        } else {
            ConfigFetcher fetcher = remoteConfig.fetcher;
            // The minimum fetch interval comes from the fetcher's metadata preferences, with
            // ConfigFetcher.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS when it is unset.
            long minimumFetchInterval = fetcher.metadataClient.preferences.getLong("minimum_fetch_interval_in_seconds", ConfigFetcher.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS);
            // The HashMap copy constructor keeps the added fetch-type header out of
            // fetcher.customHttpHeaders.
            HashMap headers = new HashMap<>(fetcher.customHttpHeaders);
            headers.put("X-Firebase-RC-Fetch-Type", "BASE/1");
            // Chains the fetch after the cached-config task on the fetcher's executor, with ut2
            // doing the fetch step.
            Task task = fetcher.fetchedConfigsCache.get().continueWithTask(fetcher.executor, new ut2(fetcher, minimumFetchInterval, headers));
            GameListener continuation = new GameListener(2);
            // onSuccessTask passes a failure down the chain untouched. The completion listener at
            // the end therefore fires whether fetch, continuation or activation fails or all
            // succeed.
            task.onSuccessTask(ImmediateExecutor.INSTANCE, continuation)
                    .onSuccessTask(remoteConfig.executor, new ActivateCallback(remoteConfig))
                    .addOnCompleteListener(new TaskCallback(18));
        }
    }

    public static void sendAdjustAWEEvent(String eventname, float adValue) {
        AdjustEvent event = new AdjustEvent(eventname);
        // Revenue is attached only for positive values. A zero or negative value still sends the
        // event, but without revenue.
        if (adValue > 0) {
            event.setRevenue(adValue, "USD");
        }
        Adjust.trackEvent(event);
    }

    /**
     * source is the revenue in USD. Network and unit are passed on as given; placement is set only
     * when it is non-null and non-empty.
     */
    public static void sendAdjustAdRevenue(float source, String adNetwork, String adUnit, String adPlacement) {
        // Networks that are not in the map fall back to the publisher source token.
        String adEventToken = AD_NETWORK_SOURCE_MAP.getOrDefault(adNetwork, "publisher_sdk");
        AdjustAdRevenue adRevenue = new AdjustAdRevenue(adEventToken);
        adRevenue.setRevenue((double) source, "USD");
        adRevenue.setAdRevenueNetwork(adNetwork);
        adRevenue.setAdRevenueUnit(adUnit);
        if (adPlacement != null && !adPlacement.isEmpty()) {
            adRevenue.setAdRevenuePlacement(adPlacement);
        }
        Adjust.trackAdRevenue(adRevenue);
    }

    /**
     * Requires both facebookEnabled and a logger. It logs a purchase of source in KRW with fixed
     * product parameters and swallows any exception.
     */
    public static void EventUserAdWorthChanged(float source) {
        if (FriendNames.facebookEnabled) {
            try {
                if (FriendNames.facebookLogger != null) {
                    Bundle parameters = new Bundle();
                    parameters.putString("fb_content", "[{\"id\": \"9527\", \"quantity\": 1}]");
                    parameters.putInt("fb_num_items", 1);
                    parameters.putString("fb_content_type", "product");
                    parameters.putString("fb_content_id", "001");
                    parameters.putString("fb_currency", "KRW");
                    // BigDecimal.valueOf takes the float widened to double, so 0.1f is logged as
                    // 0.10000000149011612.
                    FriendNames.facebookLogger.logPurchase(BigDecimal.valueOf(source),Currency.getInstance("KRW"),parameters);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Chooses one of 23 fixed Facebook events by index; any other index logs nothing. Cases 2, 3
     * and 9 to 14 log source as the value, case 8 logs source as a USD purchase, cases 1 and 4 to
     * 7 log a fixed 1, and cases 15 to 23 log no value. This method has no try/catch, so
     * exceptions reach the caller.
     */
    public static void EventUserAdWorthEventAllIn1(int index, float source) {
        if (FriendNames.facebookEnabled) {
            if (FriendNames.facebookLogger != null) {
                String logMsg = String.format("event index = %d , send worth = %f", index, source);
                switch (index) {
                    case 1:
                        {
                            Bundle parameters = new Bundle();
                            parameters.putString("fb_content_type", "product");
                            parameters.putString("fb_content_id", "001");
                            parameters.putString("fb_content", "[{\"id\": \"9527\", \"quantity\": 1}]");
                            parameters.putInt("fb_max_rating_value", 5);//Max Rating
                            FriendNames.facebookLogger.logEvent("fb_mobile_rate",1,parameters);
                        }
                        break;
                    case 2:
                        {
                            Bundle parameters = new Bundle();
                            parameters.putString("fb_level", "001");
                            parameters.putString("fb_currency", "USD");
                            FriendNames.facebookLogger.logEvent("fb_mobile_level_achieved",source,parameters);
                        }
                        break;
                    case 3:
                        {
                            Bundle parameters = new Bundle();
                            parameters.putString("fb_registration_method", "Facebook");
                            parameters.putString("fb_currency", "USD");
                            FriendNames.facebookLogger.logEvent("fb_mobile_complete_registration",source,parameters);
                        }
                        break;
                    case 4:
                        {
                            Bundle parameters = new Bundle();
                            parameters.putString("fb_content_type", "product");
                            parameters.putString("fb_content_id", "001");
                            parameters.putString("fb_content", "[{\"id\": \"9527\", \"quantity\": 1}]");
                            parameters.putString("fb_currency", "USD");
                            FriendNames.facebookLogger.logEvent("fb_mobile_add_to_cart",1,parameters);
                        }
                        break;
                    case 5:
                        {
                            Bundle parameters = new Bundle();
                            parameters.putString("fb_content_type", "product");
                            parameters.putString("fb_content_id", "001");
                            parameters.putString("fb_content", "[{\"id\": \"9527\", \"quantity\": 1}]");
                            parameters.putString("fb_currency", "USD");
                            FriendNames.facebookLogger.logEvent("fb_mobile_add_to_wishlist",1,parameters);
                        }
                        break;
                    case 6:
                        {
                            Bundle parameters = new Bundle();
                            parameters.putString("fb_order_id", "EventEvery10m");
                            parameters.putString("fb_currency", "USD");
                            // Same event and parameters as EventUserEvery10Mins, but with value 1
                            // instead of 0.1.
                            FriendNames.facebookLogger.logEvent("Subscribe",1,parameters);
                        }
                        break;
                    case 7:
                        {
                            Bundle parameters = new Bundle();
                            parameters.putString("fb_order_id", "Facebook001");
                            parameters.putString("fb_currency", "USD");
                            // Same as EventUserAdWorthGet0005 except for the value, 1 instead of
                            // 0.1.
                            FriendNames.facebookLogger.logEvent("StartTrial",1,parameters);
                        }
                        break;
                    case 8:
                        {
                            Bundle parameters = new Bundle();
                            parameters.putString("fb_content", "[{\"id\": \"9527\", \"quantity\": 1}]");
                            parameters.putInt("fb_num_items", 1);
                            parameters.putString("fb_content_type", "product");
                            parameters.putString("fb_content_id", "001");
                            parameters.putString("fb_currency", "USD");
                            FriendNames.facebookLogger.logPurchase(BigDecimal.valueOf(source),Currency.getInstance("USD"),parameters);
                        }
                        break;
                    case 9:
                        {

                            Bundle parameters = new Bundle();
                            parameters.putString("fb_content_type", "product");
                            parameters.putString("fb_content_id", "001");
                            parameters.putString("fb_content", "[{\"id\": \"9527\", \"quantity\": 1}]");
                            parameters.putInt("fb_num_items", 1);
                            parameters.putInt("fb_payment_info_available", 1);
                            parameters.putString("fb_currency", "USD");
                            FriendNames.facebookLogger.logEvent("fb_mobile_initiated_checkout",source,parameters);
                        }
                        break;
                    case 10:
                        {
                            Bundle parameters = new Bundle();
                            parameters.putString("fb_content_type", "product");
                            parameters.putString("fb_search_string", "facebook001");
                            parameters.putString("fb_currency", "USD");
                            parameters.putInt("fb_success", 1);
                            FriendNames.facebookLogger.logEvent("fb_mobile_search",source,parameters);
                        }
                        break;
                    case 11:
                        {
                            Bundle parameters = new Bundle();
                            parameters.putInt("fb_success", 1);
                            parameters.putString("fb_content_id", "123456789");
                            parameters.putString("fb_content", "[{\"id\": \"9527\", \"quantity\": 1}]");
                            parameters.putString("fb_currency", "USD");
                            FriendNames.facebookLogger.logEvent("fb_mobile_tutorial_completion",source,parameters);
                        }
                        break;
                    case 12:
                        {
                            Bundle parameters = new Bundle();;
                            parameters.putString("fb_currency", "USD");
                            parameters.putInt("fb_success", 1);
                            FriendNames.facebookLogger.logEvent("fb_mobile_add_payment_info",source,parameters);
                        }
                        break;
                    case 13:
                        {
                            Bundle parameters = new Bundle();
                            parameters.putString("fb_currency", "USD");
                            parameters.putString("fb_content_type","product");
                            parameters.putString("fb_content_id","123456789");
                            parameters.putString("fb_content", "[{\"id\": \"9527\", \"quantity\": 1}]");
                            FriendNames.facebookLogger.logEvent("fb_mobile_spent_credits",source,parameters);
                        }
                        break;
                    case 14:
                        {
                            Bundle parameters = new Bundle();
                            parameters.putString("fb_content_type","product");
                            parameters.putString("fb_content_id","123456789");
                            parameters.putString("fb_content","[{\"id\": \"9527\", \"quantity\": 1}]");
                            parameters.putString("fb_currency","USD");
                            FriendNames.facebookLogger.logEvent("fb_mobile_content_view",source,parameters);
                        }
                        break;
                    case 15:
                        {
                            Bundle parameters = new Bundle();
                            parameters.putString("fb_description","login5days and play");
                            FriendNames.facebookLogger.logEvent("fb_mobile_achievement_unlocked",parameters);
                        }
                        break;
                    case 16:
                        {
                            Bundle parameters = new Bundle();
                            parameters.putString("ad_type","0005");
                            FriendNames.facebookLogger.logEvent("AdClick",parameters);
                        }
                        break;
                    case 17:
                        {
                            Bundle parameters = new Bundle();
                            parameters.putString("ad_type","0005");
                            FriendNames.facebookLogger.logEvent("AdImpression",parameters);
                        }
                        break;
                    case 18:
                        {
                            FriendNames.facebookLogger.logEvent("Contact");
                        }
                        break;
                    case 19:
                        {
                            FriendNames.facebookLogger.logEvent("CustomizeProduct");
                        }
                        break;
                    case 20:
                        {
                            FriendNames.facebookLogger.logEvent("Donate");
                        }
                        break;
                    case 21:
                        {
                            FriendNames.facebookLogger.logEvent("FindLocation");
                        }
                        break;
                    case 22:
                        {
                            FriendNames.facebookLogger.logEvent("Schedule");
                        }
                        break;
                    case 23:
                        {
                            FriendNames.facebookLogger.logEvent("SubmitApplication");
                        }
                        break;

                }
            }

        }

    }

    /**
     * Same payload as case 6 of EventUserAdWorthEventAllIn1, with a fixed value of 0.1. Exceptions
     * are swallowed.
     */
    public static void EventUserEvery10Mins() {
        if (FriendNames.facebookEnabled) {
            try {
                if (FriendNames.facebookLogger != null) {
                    Bundle parameters = new Bundle();
                    parameters.putString("fb_order_id", "EventEvery10m");
                    parameters.putString("fb_currency", "USD");
                    FriendNames.facebookLogger.logEvent("Subscribe", 0.1, parameters);
                }

            } catch (Exception e) {

            }
        }
    }

    /**
     * Identical to case 1 of EventUserAdWorthEventAllIn1, but with exceptions swallowed.
     */
    public static void EventUserDay0Mins20() {
        if (FriendNames.facebookEnabled) {
            try {
                if (FriendNames.facebookLogger != null) {
                    Bundle parameters = new Bundle();
                    parameters.putString("fb_content_type", "product");
                    parameters.putString("fb_content_id", "001");
                    parameters.putString("fb_content", "[{\"id\": \"9527\", \"quantity\": 1}]");
                    parameters.putInt("fb_max_rating_value", 5);
                    FriendNames.facebookLogger.logEvent("fb_mobile_rate", 1, parameters);
                }

            } catch (Exception e) {

            }
        }
    }

    /**
     * Like case 2 of EventUserAdWorthEventAllIn1, but with no value and no currency parameter.
     */
    public static void EventUserDay0Mins40() {
        if (FriendNames.facebookEnabled) {
            try {
                if (FriendNames.facebookLogger != null) {
                     Bundle parameters = new Bundle();
                    parameters.putString("fb_level", "001");
                    FriendNames.facebookLogger.logEvent("fb_mobile_level_achieved", parameters);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Like case 3 of EventUserAdWorthEventAllIn1, but with no value and no currency.
     */
    public static void EventUserDay0Mins60() {
        if (FriendNames.facebookEnabled) {
            try {
                if (FriendNames.facebookLogger != null) {
                    Bundle parameters = new Bundle();
                    parameters.putString("fb_registration_method", "Facebook");
                    FriendNames.facebookLogger.logEvent("fb_mobile_complete_registration", parameters);
                }

            } catch (Exception e) {

            }
        }
    }

    /**
     * Like case 4 of EventUserAdWorthEventAllIn1, with value 0.1 instead of 1.
     */
    public static void EventUserDay1Mins120() {
        if (FriendNames.facebookEnabled) {
            try {
                if (FriendNames.facebookLogger != null) {
                    Bundle parameters = new Bundle();
                    parameters.putString("fb_content_type", "product");
                    parameters.putString("fb_content_id", "001");
                    parameters.putString("fb_content", "[{\"id\": \"9527\", \"quantity\": 1}]");
                    parameters.putString("fb_currency", "USD");
                    FriendNames.facebookLogger.logEvent("fb_mobile_add_to_cart", 0.1, parameters);
                }

            } catch (Exception e) {

            }
        }
    }

    /**
     * Like case 5 of EventUserAdWorthEventAllIn1 with value 0.1. Unlike its siblings it has no
     * try/catch, so a logger exception reaches the caller.
     */
    public static void EventUserDay1Login() {
        if (FriendNames.facebookEnabled) {
            if (FriendNames.facebookLogger != null) {
                Bundle parameters = new Bundle();
                parameters.putString("fb_content_type", "product");
                parameters.putString("fb_content_id", "001");
                parameters.putString("fb_content", "[{\"id\": \"9527\", \"quantity\": 1}]");
                parameters.putString("fb_currency", "USD");
                FriendNames.facebookLogger.logEvent("fb_mobile_add_to_wishlist", 0.1, parameters);
            }
        }
    }

    /**
     * Does not check facebookEnabled, only the logger. A null name or param throws inside the
     * outer try and is swallowed.
     */
    public static void EventUserLogCustomerEvent(String eventName, String eventParam) {
        String logMsg = "";
        try {
            if (FriendNames.facebookLogger != null) {
                if (!eventName.isEmpty()) {
                    if (eventParam.isEmpty()) {
                        // An empty param becomes the text "null". That does not parse as a JSON
                        // object, so the map stays empty and the event carries only
                        // fb_customer_event_param.
                        eventParam = "null";
                    }
                    Bundle params = new Bundle();
                    Map<String, String> map = new HashMap<String, String>();
                    try {
                        // Each top-level value is turned into a string by getString. '{"lvl":3}'
                        // adds lvl="3". A parse failure is logged and leaves the map empty,
                        // because the constructor throws before any key is read.
                        JSONObject jsonObject = new JSONObject(eventParam);
                        Iterator iter = jsonObject.keys();
                        while (iter.hasNext()) {
                            String key = (String) iter.next();
                            String value = jsonObject.getString(key);
                            map.put(key, value);
                        }
                    } catch (JSONException e) {
                        logMsg = e.getMessage();
                        Logger2.log(logMsg);
                    }
                    for (Map.Entry<String, String> entry: map.entrySet()) {
                        params.putString(entry.getKey(), entry.getValue());
                    }
                    // The raw parameter text is always attached as well, so the full JSON reaches
                    // the event even when it did not parse.
                    params.putString("fb_customer_event_param", eventParam);
                    // The value to sum is fixed at 1.0, whatever the payload.
                    FriendNames.facebookLogger.logEvent(eventName, 1.0, params);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Sends the raw parameter text alone, with no JSON parsing and no value. It checks the logger
     * but not facebookEnabled.
     */
    public static void EventUserAdWorthLogCustomerEvent(String eventName, String eventParam) {
        try {
            if (FriendNames.facebookLogger != null && !eventName.isEmpty()) {
                String param = eventParam.isEmpty() ? "null" : eventParam;
                Bundle params = new Bundle();
                params.putString("fb_customer_event_param", param);
                FriendNames.facebookLogger.logEvent(eventName, params);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Turns source into a Bundle through Logger2.toBundle, using "null" when source is empty.
     * sourcevalue is logged as the event value, and exceptions are printed, not rethrown.
     */
    public static void logFacebookCustomEvent(String eventName, float sourcevalue, String source) {
        try {
            if (FriendNames.facebookLogger != null) {
                if(!eventName.isEmpty()) {
                    if (source.isEmpty()) {
                        source = "null";
                    }
                    Bundle params = Logger2.toBundle(source);
                    FriendNames.facebookLogger.logEvent(eventName, sourcevalue, params);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as case 7 of EventUserAdWorthEventAllIn1, with value 0.1.
     */
    public static void EventUserAdWorthGet0005() {
        if (FriendNames.facebookEnabled) {
            if (FriendNames.facebookLogger != null) {
                Bundle parameters = new Bundle();
                parameters.putString("fb_order_id", "Facebook001");
                parameters.putString("fb_currency", "USD");
                FriendNames.facebookLogger.logEvent("StartTrial", 0.1, parameters);
            }
        }
    }

    public static void sendEventUserAdWorthTest11111() {
        if (FriendNames.facebookEnabled && FriendNames.facebookLogger != null) {
            // Logs CustomizeProduct five times per call.
            for (int i = 0; i < 5; i++) {
                FriendNames.facebookLogger.logEvent("CustomizeProduct");
            }
        }
    }

    public static void sendEventUserAdWorthTest22222() {
        if (FriendNames.facebookEnabled && FriendNames.facebookLogger != null) {
            Bundle parameters = new Bundle();
            parameters.putString("ad_type", "interstitial");
            FriendNames.facebookLogger.logEvent("AdImpression", parameters);
        }
    }

    public static void sendEventUserAdWorthTest33333() {
        if (FriendNames.facebookEnabled && FriendNames.facebookLogger != null) {
            Bundle parameters = new Bundle();
            parameters.putString("ad_type", "interstitial");
            FriendNames.facebookLogger.logEvent("AdClick", parameters);
        }
    }

    public static void sendEventUserAdWorthTest44444() {
        if (FriendNames.facebookEnabled) {
            AppEventsLogger logger = FriendNames.facebookLogger;
            if (logger != null) {
                logger.logEvent("Contact");
            }
        }
    }

    public static void sendEventUserAdWorthTest55555() {
        if (FriendNames.facebookEnabled) {
            AppEventsLogger logger = FriendNames.facebookLogger;
            if (logger != null) {
                logger.logEvent("Donate");
            }
        }
    }

    /**
     * Logs a USD purchase of source with sku as the content id. sku "gem_100" gives fb_content
     * [{"id": "gem_100", "quantity": 1}].
     */
    public static void logIAPEventFacebook(double source, String sku) {
        if (FriendNames.facebookEnabled) {
            if (FriendNames.facebookLogger != null) {
                Bundle parameters = new Bundle();
                parameters.putString("fb_content", "[{\"id\": \"" + sku + "\", \"quantity\": 1}]");
                parameters.putInt("fb_num_items", 1);
                parameters.putString("fb_content_type", "product");
                parameters.putString("fb_content_id", sku);
                parameters.putString("fb_currency", "USD");
                FriendNames.facebookLogger.logPurchase(BigDecimal.valueOf(source), Currency.getInstance("USD"), parameters);
                Logger2.log("Send IAP Event" + source);
            }
        }
    }

    /**
     * Logs AdImpression with source as the value in USD.
     */
    public static void sendFacebookIAAEvent(float source) {
        if (FriendNames.facebookEnabled) {
            if (FriendNames.facebookLogger != null) {
                Bundle parameters = new Bundle();
                parameters.putString("fb_currency", "USD");
                FriendNames.facebookLogger.logEvent("AdImpression",source, parameters);
                Logger2.log("Send IAA Event" + source);
            }
        }
    }

    /**
     * Logs an ad_impression through g0.c. bulldogPrice is divided by 1000 in double arithmetic, so
     * 2.5 becomes a value of 0.0025.
     */
    public static void sendOnAdShowEvent(String adNetworkSource, String format, String unitName, float bulldogPrice) {
        Bundle bulldog = new Bundle();
        bulldog.putString("ad_platform", "red_in_house");
        bulldog.putString("ad_source", adNetworkSource);
        bulldog.putString("ad_format", format);
        bulldog.putString("ad_unit_name", unitName);
        bulldog.putString("currency", "USD");
        bulldog.putDouble("value", bulldogPrice / 1000.0);//换单位为USD
        g0.c.logEvent("ad_impression", bulldog);
    }

    public static void logIAPEventFirebase(double value) {
        Bundle parameters = new Bundle();
        parameters.putString("currency", "USD");
        parameters.putDouble("value", value);
        // Logs value in USD under "purchase" through g0.c. Unlike SendGoogleAnalyticsEventLog, it
        // does not check g0.a.
        g0.c.logEvent("purchase", parameters);//内购事件，金额
    }

    /**
     * Sends nothing unless g0.a is true and the JSON has a "user_id" key. Invalid JSON is logged
     * and dropped.
     */
    public static void SendGoogleAnalyticsEventLog(String eventName, String jsonStr) {
        if(g0.a) {
            android.os.Bundle parameters = new android.os.Bundle();
            try {
                JSONObject jsonObj = new JSONObject(jsonStr);
                if(jsonObj.has("user_id")) {
                    for (java.util.Iterator<?> childKeys = jsonObj.keys(); childKeys.hasNext();) {
                        String childKey = childKeys.next().toString();
                        Object objVal = jsonObj.get(childKey);
                        // Maps JSON types onto Bundle types: integers through getInt, so a Long
                        // outside the int range wraps; doubles as floats; everything else,
                        // including booleans and nested objects, as strings.
                        // '{"user_id":"u1","score":12,"ratio":0.5}' gives a string, an int 12 and
                        // a float 0.5.
                        if (objVal instanceof Integer || objVal instanceof Long) {
                            parameters.putInt(childKey, jsonObj.getInt(childKey));
                        } else if (objVal instanceof Double) {
                            parameters.putFloat(childKey, (float)jsonObj.getDouble(childKey));
                        } else {
                            parameters.putString(childKey, jsonObj.getString(childKey));
                        }
                    }
                    g0.c.logEvent(eventName, parameters);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Logger2.log("Event log json error");
            }
        }
    }

    public static void SetGoogleAnalyticsUserID(String uid) {
        // An empty uid is ignored and does not clear the current user id.
        if(g0.a && !uid.isEmpty()) {
            g0.c.setUserId(uid);
        }
    }

    /**
     * Reads every entry of "Cocos2dxPrefsFile", the name without the trailing 's', and forwards
     * each to the matching typed native converter. Long and string-set values match no branch and
     * are skipped.
     */
    public static void convertOldKVData() {
        SharedPreferences localSharedPreferences = mActivity.getSharedPreferences(cocos2dxPrefsFile, Context.MODE_PRIVATE);
        Map<String, ?> oldMap = localSharedPreferences.getAll();
        for (Map.Entry<String, ?> entry : oldMap.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof Integer) {
                CallNative.nativeConvertOldKVDataInt(key, (int)value);
            } else if (value instanceof String) {
                CallNative.nativeConvertOldKVDataString(key, (String)value);
            } else if (value instanceof Float) {
                CallNative.nativeConvertOldKVDataFloat(key, (float)value);
            } else if (value instanceof Boolean) {
                CallNative.nativeConvertOldKVDataBool(key, (boolean)value);
            }
        }
    }

    /**
     * The first step of a backup cycle. Each file in sUsedSPs is renamed to ".xml_backup" and its
     * preferences deleted, so native code can rewrite them. wroteToUserDefaultFileSuccess or
     * wroteToUserDefaultFileFailed must follow, since they act on these backups. Below API 24 it
     * returns false, because deleteSharedPreferences does not exist there.
     */
    public static boolean prepareReloadUserDefault() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false;
        }
        boolean ok = true;
        for (String name : sUsedSPs) {
            String path = mActivity.getFilesDir().getParent() + "/shared_prefs/" + name + ".xml";
            File f = new File(path);
            if (f.exists()) {
                String bkfPath = path + "_backup";
                File bk = new File(bkfPath);
                // Any older backup is removed first, so the rename has a free target.
                if (bk.exists()) {
                    bk.delete();
                }
                ok = f.renameTo(bk);
            }
            // A failed rename stops the loop and returns false. A failed delete stays in ok and
            // ends the loop only if the next name has no file; otherwise the next rename
            // overwrites it.
            if (!ok) {
                break;
            }
            ok = mActivity.deleteSharedPreferences(name);
        }
        return ok;
    }

    /**
     * Deletes the backups that prepareReloadUserDefault left, so the newly written files stand. It
     * uses only File calls, so it needs no API check.
     */
    public static void wroteToUserDefaultFileSuccess() {
        for (String name : sUsedSPs) {
            String path = mActivity.getFilesDir().getParent() + "/shared_prefs/" + name + ".xml_backup";
            File f = new File(path);
            if (f.exists()) {
                f.delete();
            }
        }
    }

    /**
     * Rolls back a failed rewrite. The current preferences are deleted first, then any backup is
     * renamed back to ".xml". A name that had no backup ends up with no file at all.
     */
    public static void wroteToUserDefaultFileFailed() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        for (String name : sUsedSPs) {
            String path = mActivity.getFilesDir().getParent() + "/shared_prefs/" + name + ".xml";
            String bkfPath = path + "_backup";
            File bk = new File(bkfPath);
            mActivity.deleteSharedPreferences(name);
            if (bk.exists()) {
                File f = new File(path);
                if (f.exists()) {
                    f.delete();
                }
                bk.renameTo(f);
            }
        }
    }

    /**
     * Same directory that the backup methods build their paths from, with a trailing slash.
     */
    public static String getUserDefaultFilePath() {
        return mActivity.getFilesDir().getParent() + "/shared_prefs/";
    }

    public static void scheduleNotification(String notificationId, String title, String body, long startTime, long interval, Map<String, String> userData) {
        NotificationHelper.schedule(mActivity, notificationId, title, body, startTime, interval, userData);
    }

    public static void cancelNotification(String notificationId) {
        NotificationHelper.cancel(mActivity, notificationId);
    }

    /**
     * Iterates over a copy of the ids, so cancel can change the map without disturbing the loop.
     * cancelAll then removes any notification still shown, and the map is cleared even for ids
     * that cancel left behind.
     */
    public static void cancelAllNotifications() {
        Activity activity = mActivity;
        HashMap<String, NotificationInfo> notifications = NotificationHelper.notifications;
        ArrayList<String> keys = new ArrayList<>(notifications.keySet());
        for (String id : keys) {
            NotificationHelper.cancel(activity, id);
        }
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
        notifications.clear();
    }

    /**
     * Copies the current values into an array for native. The order follows HashMap iteration, not
     * scheduling order, and an empty map sends an empty array.
     */
    public static void queryAllNotifications() {
        HashMap<String, NotificationInfo> notifications = NotificationHelper.notifications;
        java.util.Collection<NotificationInfo> values = notifications.values();
        ArrayList<NotificationInfo> list = new ArrayList<>(values);
        CallNative$NotificationData[] dataArr = new CallNative$NotificationData[list.size()];
        for (int i = 0; i < list.size(); i++) {
            NotificationInfo info = list.get(i);
            dataArr[i] = new CallNative$NotificationData(info.id, info.title, info.body, info.startTime, info.interval, info.status);
        }
        CallNative.nativeQueryAllNotificationsResult(dataArr);
    }

    /**
     * An unknown id is reported as found = false with empty texts, zero times and status 2, so
     * native always gets exactly one reply.
     */
    public static void queryNotification(String notificationId) {
        NotificationInfo info = NotificationHelper.notifications.get(notificationId);
        if (info != null) {
            CallNative.nativeQueryNotificationResult(true, info.id, info.title, info.body, info.startTime, info.interval, info.status);
        } else {
            CallNative.nativeQueryNotificationResult(false, notificationId, "", "", 0, 0, 2);
        }
    }

    /**
     * Checks manufacturer substrings in order and returns the first matching guide text; one brand
     * is matched on Build.BRAND instead. One substring that isAutoStartPermissionNeeded accepts
     * has no text of its own here and gets the generic list.
     */
    public static String getAutoStartGuideText() {
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        String brand = Build.BRAND.toLowerCase();
        if (manufacturer.contains("xiaomi")) {
            return "小米手机设置步骤：\n1. 设置 → 应用设置 → 应用管理\n2. 找到本应用 → 自启动 → 开启\n3. 省电策略 → 选择「无限制」";
        } else if (manufacturer.contains("oppo")) {
            return "OPPO手机设置步骤：\n1. 设置 → 应用管理 → 应用列表\n2. 找到本应用 → 应用权限\n3. 自启动 → 开启\n4. 后台冻结 → 关闭";
        } else if (manufacturer.contains("vivo")) {
            return "Vivo手机设置步骤：\n1. i管家 → 应用管理 → 权限管理\n2. 自启动 → 找到本应用 → 开启\n3. 后台高耗电 → 允许\n4. 后台弹出界面 → 允许";
        } else if (manufacturer.contains("huawei") || brand.contains("honor")) {
            return "华为/荣耀手机设置步骤：\n1. 手机管家 → 应用启动管理\n2. 找到本应用 → 关闭「自动管理」\n3. 手动开启「允许自启动」「允许后台活动」";
        } else {
            return "请在手机设置中允许本应用：\n• 自启动\n• 后台运行\n• 电池优化白名单";
        }
    }

    public static boolean isAutoStartPermissionNeeded() {
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        String brand = Build.BRAND.toLowerCase();
        // Huawei is matched on the manufacturer and Honor on the brand, as in getAutoStartGuideText.
        return manufacturer.contains("xiaomi") || manufacturer.contains("oppo") || manufacturer.contains("vivo") || manufacturer.contains("letv") || manufacturer.contains("huawei") || brand.contains("honor");
    }

    public static void openAutoStartSettings() {
        Activity activity = mActivity;
        if (activity != null) {
            // Posts NetworkTask mode 3 to the UI thread; nothing happens before init.
            activity.runOnUiThread(new NetworkTask(3));
        }
    }

    public static void showAutoStartPermissionDialog() {
        Activity activity = mActivity;
        if (activity != null) {
            // Same pattern as openAutoStartSettings, with NetworkTask mode 6.
            activity.runOnUiThread(new NetworkTask(6));
        }
    }

    public static void checkGameServiceLoginStatus() {
        // The authentication result is handled by GameListener(3) when the task completes.
        PlayGames.getGamesSignInClient(mActivity).isAuthenticated().addOnCompleteListener(new GameListener(3));
    }

    public static void tryGameServiceLogin() {
        Activity activity = mActivity;
        // Explicit sign-in: success goes to SelectSnapshotListener mode 0, failure to
        // GameListener(4).
        PlayGames.getGamesSignInClient(activity).signIn()
                .addOnSuccessListener(new SelectSnapshotListener(activity, 0))
                .addOnFailureListener(new GameListener(4));
    }

    public static void showSavedGameUI() {
        Activity activity = mActivity;
        // Allows adding and deleting snapshots and lists at most 5. The chosen result goes to
        // SelectSnapshotListener mode 1.
        PlayGames.getSnapshotsClient(activity).getSelectSnapshotIntent("Select a snapshot to load", true, true, 5)
                .addOnSuccessListener(new SelectSnapshotListener(activity, 1))
                .addOnFailureListener(new GameListener(5));
    }

    public static void loadDefaultSnapshot(String snapshotName) {
        Activity activity = mActivity;
        o_2 callback = new o_2(11);
        // Opens the snapshot and creates it when missing; conflicts keep the version with the
        // highest progress. The success and failure listeners share the same o_2 callback, created
        // with 11.
        PlayGames.getSnapshotsClient(activity).open(snapshotName, true, SnapshotsClient.RESOLUTION_POLICY_HIGHEST_PROGRESS)
                .addOnSuccessListener(new GameListener(callback, 6))
                .addOnFailureListener(new GameListener(callback, 7));
    }

    public static void saveSnapshot(String snapshotName, String description, long playedTime, long progressValue, long lastModifiedTime, byte[] data) {
        Activity activity = mActivity;
        o_2 callback = new o_2(10);
        // Differs from forceSaveSnapshot only in the final SnapshotOpenListener mode (1 here, 0
        // there) and in the o_2 and failure-listener codes.
        PlayGames.getSnapshotsClient(activity).open(snapshotName, true, SnapshotsClient.RESOLUTION_POLICY_HIGHEST_PROGRESS)
                .addOnSuccessListener(new SnapshotOpenListener(activity, description, playedTime, data, progressValue, lastModifiedTime, callback, 1))
                .addOnFailureListener(new GameListener(callback, 9));
    }

    public static void forceSaveSnapshot(String snapshotName, String description, long playedTime, long progressValue, long lastModifiedTime, byte[] data) {
        Activity activity = mActivity;
        o_2 callback = new o_2(12);
        PlayGames.getSnapshotsClient(activity).open(snapshotName, true, SnapshotsClient.RESOLUTION_POLICY_HIGHEST_PROGRESS)
                .addOnSuccessListener(new SnapshotOpenListener(activity, description, playedTime, data, progressValue, lastModifiedTime, callback, 0))
                .addOnFailureListener(new GameListener(callback, 8));
    }

    /**
     * Save and force-save results reach native through the same call with the same fields, so
     * native cannot tell them apart from the call itself.
     */
    public static void onSaveSnapshotResult(SaveSnapshotResult result) {
        notifySaveSnapshotResult(result);
    }

    private static void notifySaveSnapshotResult(SaveSnapshotResult result) {
        CallNative.nativeSaveSnapshotResult(result.success, result.snapshotName, result.description, result.playedTime, result.progressValue, result.lastModifiedTime, result.data, result.errorCode, result.errorMessage);
    }

    public static void onForceSaveSnapshotResult(SaveSnapshotResult result) {
        notifyForceSaveSnapshotResult(result);
    }

    private static void notifyForceSaveSnapshotResult(SaveSnapshotResult result) {
        CallNative.nativeSaveSnapshotResult(result.success, result.snapshotName, result.description, result.playedTime, result.progressValue, result.lastModifiedTime, result.data, result.errorCode, result.errorMessage);
    }

    public static void onLoadDefaultSnapshotResult(LoadSnapshotResult result) {
        notifyLoadDefaultSnapshotResult(result);
    }

    private static void notifyLoadDefaultSnapshotResult(LoadSnapshotResult result) {
        // Unlike the save result, this passes no lastModifiedTime and no errorCode.
        CallNative.nativeLoadSnapshotResult(result.success, result.snapshotName, result.description, result.playedTime, result.progressValue, result.data, result.errorMessage);
    }

    public static void showEvaluate() {
        Activity activity = mActivity;
        if (activity == null) {
            return;
        }
        // Does nothing before init. ShowEvaluateRunnable runs on the UI thread, and onShowEvaluate
        // starts the review request.
        activity.runOnUiThread(new ShowEvaluateRunnable(28));
    }

    public static void onShowEvaluate() {
        requestReviewFlow();
    }

    // Asks the Play Store for review info; without the official Play Store the request fails with error -1
    private static void requestReviewFlow() {
        // Prefers the application context for the review manager and falls back to the activity
        // when none is available.
        Context activity = mActivity;
        Context applicationContext = activity.getApplicationContext();
        Context context = applicationContext != null ? applicationContext : activity;
        ReviewContext reviewContext = new ReviewContext(context);
        com.google.android.play.core.review.b_2 reviewManager = new com.google.android.play.core.review.b_2(reviewContext);
        ReviewContext managerContext = reviewManager.a;
        String packageName = managerContext.packageName;
        ReviewLogger logger = ReviewContext.logger;
        logger.info("requestInAppReview (%s)", packageName);
        ReviewService service = managerContext.service;
        Task task;
        // With no review service, the task fails at once with a ReviewException built from
        // PLAY_STORE_NOT_FOUND. It still flows through the same completion listener as a real
        // request.
        if (service == null) {
            Object[] args = new Object[0];
            if (Log.isLoggable("PlayCore", Log.ERROR)) {
                ReviewLogger.log(logger.tag, "Play Store app is either not installed or not the official version", args);
            }
            Locale locale = Locale.getDefault();
            Integer errorCode = ReviewErrorCodes.PLAY_STORE_NOT_FOUND;
            HashMap<Integer, String> messages = ReviewErrorCodes.messages;
            // The description and anchor are appended only when the code has an entry in messages;
            // otherwise the text after the colon is empty.
            String message = String.format(locale, "Review Error(%d): %s", errorCode,
                    !messages.containsKey(errorCode) ? ""
                    : messages.get(errorCode)
                    + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
                    + ReviewErrorCodes.anchors.get(errorCode) + ")");
            Status status = new Status(errorCode, message);
            task = Tasks.forException(new ReviewException(status));
        } else {
            // The same TaskCompletionSource goes to both callback and runnable, so whichever
            // completes it resolves the returned task. The runnable runs on the service's handler
            // thread.
            TaskCompletionSource source = new TaskCompletionSource<>();
            ReviewRequestCallback callback = new ReviewRequestCallback(managerContext, source, source);
            ReviewRunnable runnable = new ReviewRunnable(service, source, source, callback);
            service.getHandler().post(runnable);
            task = source.getTask();
        }
        // Results from both branches reach a_2 with reviewManager, which then calls
        // onReviewInfoRequested.
        task.addOnCompleteListener(new com.smaato.sdk.video.ad.a_2(reviewManager, 3));
    }

    public static void onReviewInfoRequested(com.google.android.play.core.review.b_2 reviewManager, Task task) {
        handleReviewInfoResult(reviewManager, task);
    }

    /**
     * On success, launches the review flow on mActivity with the received ReviewInfo and reports
     * its completion to o_2(9). On any failure, it opens this app's store listing instead.
     */
    private static void handleReviewInfoResult(ReviewRequester reviewManager, Task task) {
        if (task.isSuccessful()) {
            ReviewInfo result = (ReviewInfo) task.getResult();
            Activity activity = mActivity;
            ((com.google.android.play.core.review.b_2) reviewManager).a(activity, result).addOnCompleteListener(new o_2(9));
            return;
        }
        Exception exception = task.getException();
        if (exception instanceof ReviewException) {
            ((ReviewException) exception).getErrorCode();
        } else {
            Objects.toString(exception);
        }
        showSelfMarket();
    }

    public static void onReviewFlowFinished(Task task) {
        handleReviewFlowFinished(task);
    }

    private static void handleReviewFlowFinished(Task task) {
    }

    public static void checkNotificationPermission() {
        Context context = mActivity;
        boolean hasPermission;
        // From API 33, the runtime POST_NOTIFICATIONS permission decides. Earlier versions have no
        // such permission, so the user's app-level notification toggle is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int result = ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS");
            hasPermission = (result == PackageManager.PERMISSION_GRANTED);
        } else {
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            hasPermission = notificationManager.areNotificationsEnabled();
        }
        CallNative.nativeNotificationPermissionResult(hasPermission);
    }

    public static void requestNotificationPermission() {
        Activity activity = mActivity;
        // Requests with code 9001 when not yet granted; the answer is not reported from here.
        // Below API 33, or when already granted, native gets true at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int result = ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS");
            if (result != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 9001);
            } else {
                CallNative.nativeNotificationPermissionResult(true);
            }
        } else {
            CallNative.nativeNotificationPermissionResult(true);
        }
    }

    public static boolean isPrivacySettingsButtonEnabled() {
        return true;
    }

    public static void manualShowGDPRBanner() {
    }

    public static void autoShowGDPRBanner() {
    }

    public static void showPrivacySettings() {
        mActivity.runOnUiThread(new NetworkTask(5));
    }

    public static void setCanShowAdXall() {
    }

    public static void setBannerShow(boolean isShow) {
    }

    /**
     * Logs first, then ignores a null intent. Exceptions from startActivity, such as
     * ActivityNotFoundException, reach the caller.
     */
    public static void safeStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Same as safeStartActivity for a Context. showMarketForBulldog relies on startActivity
     * exceptions reaching it to fall back to the web URL.
     */
    public static void safeStartContextActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

}
