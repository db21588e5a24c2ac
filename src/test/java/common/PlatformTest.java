/*
 * Robolectric tests for the static platform bridge that the game engine calls. Each test drives
 * platform methods against a freshly set-up AppActivity and checks either Android state seen
 * through Robolectric shadows or the calls recorded in NativeEngine.received, whose entries read
 * like name[arg, arg]. The @Before step builds the activity and then clears that log, so each test
 * sees only its own engine calls. SDK classes such as AppEventsLogger, Adjust, FirebaseAnalytics
 * and the TikTok event manager keep their own recorded lists, and the tests that read them clear
 * them first. Asynchronous work is awaited either by idling the main looper or by polling the
 * engine log with waitFor.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.adjust.sdk.Adjust;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.games.GamesSignInClient;
import com.google.android.gms.games.SnapshotsClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sun.net.httpserver.HttpServer;
import com.tiktok.appevents.p_2;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.R;
import org.cocos2dx.lib.NativeEngine;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import tiktok.TiktokSdk;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest {
    private AppActivity activity;

    @Before
    public void launch() {
        // setup() takes the activity through create, start and resume before platform is used. The
        // log is cleared only afterwards, so engine calls made during start-up do not leak into a
        // test's assertions.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        NativeEngine.received.clear();
    }

    private String engine() {
        // Joining with newlines lets a test compare a whole ordered sequence of engine calls as
        // one string.
        return String.join("\n", NativeEngine.received);
    }

    private Intent started() {
        // The main looper is idled first so that activity starts posted to it are recorded. Each
        // call then consumes one started intent and gives null when none is left, which
        // storeDialogsAndMail relies on.
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void waitFor(String call) throws InterruptedException {
        // Polls every 10 ms for an entry starting with call and gives up after 500 tries, about
        // five seconds, without failing. The caller's own assertions then report a missing entry.
        for (int i = 0; i < 500 && NativeEngine.received.stream().noneMatch(l -> l.startsWith(call)); i++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void keyValueStorage() throws Exception {
        platform.setBoolForKey("b", true);
        platform.setIntForKey("i", 7);
        platform.setLongForKey("l", 5);
        // 1L << 40 is 1099511627776, beyond int range, so it checks that long values are stored
        // without truncation.
        platform.setLongForKey("m", 1L << 40);
        platform.setStringForKey("s", "v");
        assertTrue(platform.getBoolForKey("b"));
        assertEquals(7, platform.getIntForKey("i"));
        // Key x was never set, so the given default 3 comes back.
        assertEquals(3, platform.getIntForKey("x", 3));
        assertEquals(5, platform.getLongForKey("l", 0));
        assertEquals(1L << 40, platform.getLongForKey("m"));
        assertEquals("v", platform.getStringForKey("s"));
        // Decrypting with AES/ECB/PKCS5Padding, keyed by the UTF-8 bytes of the aes_key resource,
        // shows that getStringForAES returns Base64 of ciphertext made with that same setup.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(activity.getString(R.string.aes_key).getBytes(StandardCharsets.UTF_8), "AES"));
        String sealed = platform.getStringForAES("secret");
        assertEquals("secret", new String(cipher.doFinal(Base64.getDecoder().decode(sealed)), StandardCharsets.UTF_8));
        // A null input gives null rather than a ciphertext.
        assertNull(platform.getStringForAES(null));
    }

    @Test
    public void legacyPreferencesMigrateAndRollBack() {
        // Five entries are written to the legacy Cocos2dxPrefsFile, but four conversion calls are
        // expected, so one of them gets no call. The float entry must arrive as
        // nativeConvertOldKVDataFloat[f, 0.5].
        activity.getSharedPreferences("Cocos2dxPrefsFile", 0).edit().putInt("i", 1).putString("s", "t").putFloat("f", 0.5f)
                .putBoolean("b", true).putLong("skipped", 9).commit();
        platform.convertOldKVData();
        assertEquals(4, NativeEngine.received.size());
        assertTrue(engine().contains("nativeConvertOldKVDataFloat[f, 0.5]"));
        // Cocos2dxPrefsFiles, ending in s, is the live file, distinct from the legacy one read
        // above.
        SharedPreferences prefs = activity.getSharedPreferences("Cocos2dxPrefsFiles", 0);
        prefs.edit().putString("k", "old").commit();
        // prepareReloadUserDefault must leave a copy named with an _backup suffix and empty the
        // live preferences, which is why k now reads as the empty default.
        assertTrue(platform.prepareReloadUserDefault());
        assertTrue(new File(platform.getUserDefaultFilePath() + "Cocos2dxPrefsFiles.xml_backup").exists());
        assertEquals("", activity.getSharedPreferences("Cocos2dxPrefsFiles", 0).getString("k", ""));
        // After a failed write the .xml file must exist. After a fresh prepare, a successful write
        // must remove the backup.
        platform.wroteToUserDefaultFileFailed();
        assertTrue(new File(platform.getUserDefaultFilePath() + "Cocos2dxPrefsFiles.xml").exists());
        assertTrue(platform.prepareReloadUserDefault());
        platform.wroteToUserDefaultFileSuccess();
        assertFalse(new File(platform.getUserDefaultFilePath() + "Cocos2dxPrefsFiles.xml_backup").exists());
    }

    @Test
    public void deviceAndAppFacts() {
        assertEquals("org.cocos2dx.cpp", platform.getPackageName());
        assertEquals(35, platform.getAndroidAPIVersion());
        // Resolution is expected as width*height digits, for example 1080*1920.
        assertTrue(platform.getDeviceResolution().matches("\\d+\\*\\d+"));
        assertTrue(platform.getTotalMemory() >= 0 && platform.getAvailableMemory() >= 0);
        // 36 characters is the length of a hyphenated UUID string.
        assertEquals(36, platform.getRandomUUID().length());
        assertTrue(platform.isInstalledApp("org.cocos2dx.cpp"));
        assertFalse(platform.isInstalledApp("no.such.app"));
        // With returnCountry set to ZZ, getCountryCode must give the device country; with BR it
        // returns the stored value, so ZZ is not passed through.
        platform.setStringForKey("returnCountry", "ZZ");
        assertEquals(platform.getDeviceCountryCode(), platform.getCountryCode());
        platform.setStringForKey("returnCountry", "BR");
        assertEquals("BR", platform.getCountryCode());
        assertFalse(platform.is3rdAppMusicPlaying());
        platform.setMultipleTouchEnabled(false);
        assertFalse(org.cocos2dx.lib.Cocos2dxHelper.multipleTouchEnabled);
        platform.setLoadingFinished();
        // With storage mounted and the write permission not yet granted, the first call returns an
        // empty id and asks for WRITE_EXTERNAL_STORAGE.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState("mounted");
        assertEquals("", platform.getLocalSharedDeviceId());
        assertEquals("android.permission.WRITE_EXTERNAL_STORAGE", shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // After a denial (-1), a 36-character id is still returned. Once the permission is
        // granted, the id must be saved under diu_did_21038 and stay the same on a repeat call.
        activity.onRequestPermissionsResult(1, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{-1});
        assertEquals(36, platform.getLocalSharedDeviceId().length());
        shadowOf(activity.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        String id = platform.getLocalSharedDeviceId();
        assertEquals(id, platform.getStringForKey("diu_did_21038"));
        assertEquals(id, platform.getLocalSharedDeviceId());
        // Orientation is expected as S, H or empty.
        assertTrue(platform.getScreenOrientation().matches("[SH]?") && platform.getInstallTime() >= 0);
        assertTrue(platform.getGoogleS2SAgent().startsWith("AdMob/7.10.1 (Android "));
        assertTrue(platform.isNetworkAvailable());
        assertEquals(1, platform.getAppVersion());
    }

    @Test
    public void messagesWaitForLaunchAndTapIsDeliveredOnce() {
        // With the launch flag cleared, a message to the engine is dropped rather than queued:
        // early never appears in the log below.
        platform.mIsGameLaunchFinished = false;
        platform.SendMessage2Cpp("early", "dropped");
        // A second activity built with notification extras stands for a tap, and
        // user_data_-prefixed extras become the map {level=3}. Nothing reaches the engine until
        // launch is finished and processPendingNotificationIfNeeded runs, and the tap then appears
        // once, ahead of later messages.
        Robolectric.buildActivity(AppActivity.class, new Intent().putExtra("notification_id", "n1").putExtra("user_data_level", "3")).setup();
        assertEquals("", engine());
        platform.setGameLaunchFinished();
        platform.processPendingNotificationIfNeeded();
        platform.SendMessage2Cpp("a", "b");
        assertEquals("nativeOnNotificationClicked[n1, {level=3}]\nnativeSendMessage2Cpp[a, b]", engine());
    }

    @Test
    public void notificationIsScheduledShownAndTracked() {
        // Start is in epoch seconds, 60 s ahead. The alarm must trigger at start * 1000, so
        // scheduleNotification takes seconds while the alarm is set in milliseconds.
        long start = System.currentTimeMillis() / 1000 + 60;
        platform.scheduleNotification("n2", "Title", "Body", start, 0, Collections.singletonMap("k", "v"));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(start * 1000, alarm.triggerAtTime);
        // Firing the alarm and idling the looper lets the notification be posted. Its content
        // intent must carry each map entry as a user_data_ extra, so k becomes user_data_k.
        alarms.fireAlarm(alarm);
        ShadowLooper.idleMainLooper();
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        android.app.Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Title", shown.extras.getString("android.title"));
        assertEquals("v", shadowOf(shown.contentIntent).getSavedIntent().getStringExtra("user_data_k"));
        platform.queryNotification("n2");
        platform.queryAllNotifications();
        platform.cancelNotification("n2");
        platform.queryNotification("n2");
        // A found query echoes id, title, body, start and the 0 passed after start, then 1. The
        // list form wraps the same fields in braces. After cancel, the query reports false, blank
        // fields, zeros and a last field of 2.
        assertEquals("nativeQueryNotificationResult[true, n2, Title, Body, " + start + ", 0, 1]\n"
                + "nativeQueryAllNotificationsResult[[{n2, Title, Body, " + start + ", 0, 1}]]\n"
                + "nativeQueryNotificationResult[false, n2, , , 0, 0, 2]", engine());
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        // cancelAllNotifications must empty both the scheduled alarms and
        // NotificationHelper.notifications, including n3, scheduled with 60 where n2 had 0.
        platform.scheduleNotification("n3", "T", "B", start, 60, null);
        platform.cancelAllNotifications();
        assertTrue(alarms.getScheduledAlarms().isEmpty() && utils.NotificationHelper.notifications.isEmpty());
    }

    @Test
    public void notificationPermission() {
        // checkNotificationPermission adds no log entry, since the log below holds exactly two
        // lines. Before the grant the request asks for POST_NOTIFICATIONS and reports false; after
        // the grant it reports true.
        platform.checkNotificationPermission();
        platform.requestNotificationPermission();
        assertEquals("android.permission.POST_NOTIFICATIONS", shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(activity.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        platform.requestNotificationPermission();
        assertEquals("nativeNotificationPermissionResult[false]\nnativeNotificationPermissionResult[true]", engine());
    }

    @Test
    public void notificationPermissionAnswerReachesTheEngine() {
        String[] asked = {"android.permission.POST_NOTIFICATIONS"};
        // Results under request code 9001 are forwarded to the engine, and an empty grant array is
        // reported as false rather than failing.
        activity.onRequestPermissionsResult(9001, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        activity.onRequestPermissionsResult(9001, asked, new int[]{PackageManager.PERMISSION_DENIED});
        activity.onRequestPermissionsResult(9001, asked, new int[0]);
        assertEquals("nativeNotificationPermissionResult[true]\nnativeNotificationPermissionResult[false]\n"
                + "nativeNotificationPermissionResult[false]", engine());
    }

    @Test
    public void facebookPresetEventsLogOneEach() {
        // Ad-worth ids 20 and 23 must log the preset Donate and SubmitApplication events, one
        // each. The IAP event comes third and carries the product as fb_content_id.
        AppEventsLogger.events.clear();
        platform.EventUserAdWorthEventAllIn1(20, 1f);
        platform.EventUserAdWorthEventAllIn1(23, 1f);
        platform.logIAPEventFacebook(0.99, "gems");
        assertEquals("[Donate, SubmitApplication]", AppEventsLogger.events.subList(0, 2).toString());
        assertTrue(AppEventsLogger.events.get(2).contains("fb_content_id=gems"));
    }

    @Test
    public void firebaseAnalytics() {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
        analytics.events.clear();
        // The ad revenue of 2.5 is expected as value=0.0025, that is, divided by 1000.
        platform.sendOnAdShowEvent("admob", "inter", "unit", 2.5f);
        // An event whose JSON has no user_id adds nothing, so the total stays at two. The level
        // event's JSON fields become its parameters.
        platform.SendGoogleAnalyticsEventLog("no_user", "{\"a\":1}");
        platform.SendGoogleAnalyticsEventLog("level", "{\"user_id\":\"u\",\"n\":2}");
        platform.SetGoogleAnalyticsUserID("u7");
        assertEquals(2, analytics.events.size());
        assertTrue(analytics.events.get(0).contains("value=0.0025"));
        assertEquals("level n=2 user_id=u", analytics.events.get(1));
        assertEquals("u7", analytics.userId);
    }

    @Test
    public void adjustRevenueSourceFallsBackToPublisher() {
        Adjust.tracked.clear();
        // The AWE event with 0 records its token with two nulls. For revenue, admob maps to
        // admob_sdk, with an empty last argument passed as null, while any other network gets
        // publisher_sdk and keeps its last argument.
        platform.sendAdjustAWEEvent("tok", 0);
        platform.sendAdjustAdRevenue(1.5f, "admob", "u", "");
        platform.sendAdjustAdRevenue(1.5f, "other", "u", "p");
        assertEquals("[event tok null null, adRevenue admob_sdk 1.5 USD admob u null, adRevenue publisher_sdk 1.5 USD other u p]",
                Adjust.tracked.toString());
    }

    @Test
    public void tiktokEvents() {
        platform.initTiktokSDK("app", "token");
        platform.initTiktokEventSender("app", "token");
        platform.sendTiktokEvent("Purchase", 2f);
        platform.sendTiktokEvent("LevelUp", 3f);
        platform.sendTiktokEvent("InAppAdImpr", 4f);
        platform.sendTiktokEvent("AddToCart", 5f);
        java.util.List<String> events = TiktokSdk.appEventsManager.events;
        // Events are appended in sending order, so the last two are InAppAdImpr and AddToCart.
        // AddToCart must wrap its value as a contents item with price 5 and content_type AD.
        assertEquals("InAppAdImpr {\"currency\":\"USD\",\"value\":4}", events.get(events.size() - 2));
        assertTrue(events.get(events.size() - 1).matches("AddToCart .*\"contents\":\\[\\{.*\"price\":5.*\"content_type\":\"AD\".*"));
        // With the last two cut off, Purchase and LevelUp are the final pair. Purchase may carry
        // more fields after its value, hence startsWith.
        events = events.subList(0, events.size() - 2);
        assertTrue(events.get(events.size() - 2).startsWith("Purchase {\"currency\":\"USD\",\"value\":2"));
        assertEquals("LevelUp {\"currency\":\"USD\",\"value\":3}", events.get(events.size() - 1));
    }

    @Test
    public void remoteConfigFetchesFromLocalSource() throws Exception {
        // With p_2.b cleared, the fetch completes at once with an empty result, and an unknown key
        // reads as the empty string.
        p_2.b = null;
        platform.remoteConfigFetchAndActivate();
        assertEquals("nativeRemoteConfigFetchComplete[]", engine());
        assertEquals("", platform.getGoogleRemoteConfigString("a"));
        p_2.t();
        // Port 0 picks a free port. The fetch reads config_url from the remote_config preferences,
        // so pointing it at this server makes it load these four entries.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/rc", exchange -> {
            byte[] body = "{\"entries\":{\"a\":\"hi\",\"b\":\"true\",\"c\":\"2.5\",\"d\":\"7\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            activity.getSharedPreferences("remote_config", 0).edit()
                    .putString("config_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/rc").commit();
            // Clearing is needed because waitFor matches by prefix, and the first completion entry
            // would otherwise end the wait at once.
            NativeEngine.received.clear();
            platform.remoteConfigFetchAndActivate();
            // Completion may come later than the call, so the log is polled. The finally block
            // stops the server even if waiting fails.
            waitFor("nativeRemoteConfigFetchComplete");
        } finally {
            server.stop(0);
        }
        // All entries arrive as strings, and each getter parses its own type: true as a boolean,
        // 2.5 as a double and 7 as a long.
        assertEquals("hi", platform.getGoogleRemoteConfigString("a"));
        assertTrue(platform.getGoogleRemoteConfigBool("b"));
        assertEquals(2.5, platform.getGoogleRemoteConfigDouble("c"), 0);
        assertEquals(7L, (long) platform.getGoogleRemoteConfigLong("d"));
    }

    @Test
    public void playGamesNeedsSignInAndKeepsNewerSnapshot() {
        GamesSignInClient.signedIn = false;
        platform.checkGameServiceLoginStatus();
        platform.loadDefaultSnapshot("slot");
        // Signed out, loading fails with code 4 and SIGN_IN_REQUIRED, after the login check
        // reports false.
        assertEquals("nativeGameServiceLoginResult[false]\nnativeLoadSnapshotResult[false, , , 0, 0, [], 4: SIGN_IN_REQUIRED]", engine());
        GamesSignInClient.signedIn = true;
        SnapshotsClient.saved.clear();
        NativeEngine.received.clear();
        platform.tryGameServiceLogin();
        // The first save stores 2. The save with 3 is refused with "A newer snapshot is stored"
        // and echoes the stored 2 and data [1]. forceSaveSnapshot then stores 4, and the load
        // returns that snapshot with data [3].
        platform.saveSnapshot("slot", "d", 10, 2, 0, new byte[] {1});
        platform.saveSnapshot("slot", "d", 10, 3, 0, new byte[] {2});
        platform.forceSaveSnapshot("slot", "e", 11, 4, 0, new byte[] {3});
        platform.loadDefaultSnapshot("slot");
        platform.showSavedGameUI();
        String[] lines = engine().split("\n");
        assertEquals("nativeGameServiceLoginResult[true]", lines[0]);
        assertTrue(lines[1].startsWith("nativeSaveSnapshotResult[true, slot, d, 10, 2, "));
        assertTrue(lines[2].startsWith("nativeSaveSnapshotResult[false, slot, d, 10, 2, ") && lines[2].endsWith("[1], 1, A newer snapshot is stored]"));
        assertTrue(lines[3].startsWith("nativeSaveSnapshotResult[true, slot, e, 11, 4, "));
        assertEquals("nativeLoadSnapshotResult[true, slot, e, 11, 4, [3], ]", lines[4]);
        assertEquals("nativeShowSavedGameUIResult[true]", lines[5]);
        // signedIn is static and outlives this test, so it is reset to signed out for the tests
        // that follow.
        GamesSignInClient.signedIn = false;
    }

    @Test
    public void reviewOpensStorePageWithoutPlayStore() {
        platform.showEvaluate();
        assertEquals(Uri.parse("market://details?id=org.cocos2dx.cpp"), started().getData());
    }

    @Test
    public void reviewFlowRunsThroughPlayStore() {
        // Installing the store package and a resolver for its review intent makes showEvaluate
        // route through the store, so the started intent must name that package.
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(activity.getPackageManager()).installPackage(store);
        Intent review = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=org.cocos2dx.cpp")).setPackage("com.android.vending");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "com.android.vending";
        info.activityInfo.name = "Review";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(review, info);
        platform.showEvaluate();
        ShadowLooper.idleMainLooper();
        assertEquals("com.android.vending", started().getPackage());
    }

    @Test
    public void storeDialogsAndMail() {
        platform.showMarketForBulldog("x.y");
        // The referrer pid=push is URL-encoded into the link as pid%3Dpush.
        assertEquals("http://play.google.com/store/apps/details?id=x.y&referrer=pid%3Dpush", started().getDataString());
        platform.showDialog("T", "M", new String[] {"Yes", "No"});
        // The negative button is the second of the two labels, so the engine receives index 1.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("nativeDialogButtonClicked[1]", engine());
        // With true, the dialog cannot be cancelled; the positive button opens the given URL. The
        // one-argument form below opens its URL the same way.
        platform.showUpdateGameDialog("https://example.org/new", true);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(update).isCancelable());
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("https://example.org/new", started().getDataString());
        platform.showUpdateGameDialog("https://example.org/v2");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("https://example.org/v2", started().getDataString());
        // The flag is reset so that f goes through. The call with g starts nothing, which is why
        // the next started() gives null.
        platform.isForceUpdateGame = false;
        platform.forceUpdateGame("https://example.org/f");
        platform.forceUpdateGame("https://example.org/g");
        assertEquals("https://example.org/f", started().getDataString());
        assertNull(started());
        platform.sendMail("a@b.c", "subj", "text");
        // The mail intent is carried inside EXTRA_INTENT of the started intent, with the address
        // as a mailto URI.
        Intent mail = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:a@b.c", mail.getDataString());
    }

    @Test
    public void channelReferrerAndDeviceId() throws Exception {
        platform.setStringForKey("ReturnChannel", "ch");
        platform.setStringForKey("InstallReferrer", "pid=push&max_level=12");
        assertEquals("ch", platform.getUserChannel());
        // Only the pid value is taken from the stored referrer query string, and max_level parses
        // to 12.
        assertEquals("push", platform.getInstallReferrer());
        assertEquals(12, platform.getReferrerMaxLevel());
        // With an empty googleId, requestDeviceId reports through the interstitial map callback
        // whatever ends up stored as return_googleId. The callback may arrive later, hence
        // waitFor.
        channel.NetworkMonitor.googleId = "";
        platform.requestDeviceId();
        waitFor("nativeBulldogRequestInterstitialAdMapCallback");
        assertEquals("nativeBulldogRequestInterstitialAdMapCallback[" + platform.getStringForKey("return_googleId") + "]", engine());
    }

    @Test
    public void autoStartAndPrivacySettings() {
        // On the default build no auto-start permission is needed, and the guide starts with the
        // default wording. The positive button opens settings for this app's package URI.
        assertFalse(platform.isAutoStartPermissionNeeded());
        assertTrue(platform.getAutoStartGuideText().startsWith("请在手机设置中允许本应用"));
        platform.showAutoStartPermissionDialog();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("package:org.cocos2dx.cpp", started().getDataString());
        platform.showPrivacySettings();
        assertEquals(android.provider.Settings.ACTION_PRIVACY_SETTINGS, started().getAction());
    }

    @Test
    public void autoStartIsNeededOnAHuaweiMadeHonorPhone() {
        // Robolectric resets ShadowBuild between tests, so this manufacturer and brand apply only
        // here. Together they select the matching guide text and make the permission needed.
        org.robolectric.shadows.ShadowBuild.setManufacturer("HUAWEI");
        org.robolectric.shadows.ShadowBuild.setBrand("HONOR");
        assertTrue(platform.getAutoStartGuideText().startsWith("华为/荣耀"));
        assertTrue(platform.isAutoStartPermissionNeeded());
    }
}
