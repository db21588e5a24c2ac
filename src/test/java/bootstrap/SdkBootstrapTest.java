/*
 * Tests launch AppActivity under Robolectric and check the static state that start-up leaves in
 * SdkBootstrap, ChannelConfig, FriendNames, platform and the tracking SDK classes. Inputs come
 * from the Cocos2dxPrefsFiles preferences and from InstallReferrerClient.recordedReferrer, which
 * is cleared before every test. Statics survive between launches in one JVM, so a test that checks
 * values set only by start-up resets them first. The default locale is put back after each test.
 */
package bootstrap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;


import channel.ChannelConfig;
import channel.NetworkMonitor;
import com.adjust.sdk.Adjust;
import com.adjust.sdk.LogLevel;
import com.android.installreferrer.api.InstallReferrerClient;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.red.iap.IAPLogger;
import com.tiktok.appevents.p_2;
import common.platform;
import friends.FriendNames;

import java.util.Locale;

import org.cocos2dx.cpp.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import util.CrashHandler;

@RunWith(RobolectricTestRunner.class)
public class SdkBootstrapTest {
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Before
    public void noReferrerRecordedByTheStore() {
        // Without this, a referrer set by an earlier test would still be handed to the next
        // launch.
        InstallReferrerClient.recordedReferrer = null;
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("Cocos2dxPrefsFiles", Context.MODE_PRIVATE);
    }

    private static AppActivity launch() {
        // setup() takes the activity through creation and resume; idling the main looper then runs
        // the work that start-up posted there.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void startUpFallsBackToDefaultKeyNamesAndAsksTheTrackerForTheChannel() throws InterruptedException {
        // This locale selects the French upgrade message checked below.
        Locale.setDefault(Locale.FRENCH);
        // Statics outlive earlier launches in this JVM: clear what only init sets.
        Thread.setDefaultUncaughtExceptionHandler(null);
        FriendNames.facebookLogger = null;
        NetworkMonitor.enabled = false;
        p_2.b = null;
        Adjust.config = null;
        // An empty CurAppKey makes start-up fall back to the um_appKey(new) entry, and the stored
        // referrer pid=push sets the channel to push.
        prefs().edit().putString("CurAppKey", "").putString("um_appKey(new)", "key1")
                .putString("um_appSecret(new)", "secret1").putString("InstallReferrer", "pid=push")
                .putString("UserFrindNameList", "Ann&&Bo").commit();

        AppActivity activity = launch();

        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        assertEquals("Nouvelle version disponible, S'il vous plaît Upgrade!", p_2.f_3);
        assertEquals("um_appKey(new)", ChannelConfig.appKeyName);
        assertEquals("key1", ChannelConfig.umAppKey);
        assertEquals("secret1", ChannelConfig.umAppSecret);
        assertEquals("push", ChannelConfig.channel);
        // Splitting Ann&&Bo on & gives Ann, an empty slot and Bo; empty and missing slots become
        // ??? up to five names.
        assertArrayEquals(new String[] {"Ann", "???", "Bo", "???", "???"}, FriendNames.names);
        assertNotNull(FriendNames.facebookLogger);
        assertTrue(NetworkMonitor.enabled);
        assertTrue(shadowOf(activity.getApplication()).hasReceiverForIntent(
                new Intent("android.net.conn.CONNECTIVITY_CHANGE")));
        assertTrue(LaunchState.isFirstLaunch);
        // The new-user flag may be written after launch returns, so this polls every 10 ms for up
        // to about two seconds.
        for (int i = 0; i < 200 && prefs().getInt("isNewUser_1", 0) == 0; i++) {
            Thread.sleep(10);
        }
        assertEquals(1, prefs().getInt("isNewUser_1", 0));
        assertNotNull(p_2.b);
        assertEquals("adjust-app-token", Adjust.config.appToken);
        assertEquals("production", Adjust.config.environment);
        assertEquals(LogLevel.ERROR, Adjust.config.logLevel);
        assertNotNull(Adjust.config.attributionListener);
        assertEquals(activity, SdkBootstrap.consentManager.activity);
    }

    @Test
    public void startUpTakesTheKeyOfTheTrackedChannelWhenNoneIsStored() {
        // With no CurAppKey stored, the key name is built from the referrer's channel and saved
        // back as CurAppKey; isNewUser_1 set to 1 makes this a returning launch.
        prefs().edit().putString("um_appKey(push)", "pushKey").putString("InstallReferrer", "pid=push")
                .putInt("isNewUser_1", 1).commit();

        launch();

        assertEquals("um_appKey(push)", ChannelConfig.appKeyName);
        assertEquals("pushKey", ChannelConfig.umAppKey);
        assertEquals("um_appKey(push)", prefs().getString("CurAppKey", ""));
        assertArrayEquals(new String[] {"???", "???", "???", "???", "???"}, FriendNames.names);
        assertFalse(LaunchState.isFirstLaunch);
    }

    @Test
    public void startUpPrefersTheLocalChannelAndFallsBackToOther() {
        // A stored LocalChannel takes priority as the channel.
        prefs().edit().putString("LocalChannel", "store").commit();
        launch();
        assertEquals("store", ChannelConfig.channel);

        // With every preference cleared and no store referrer, the channel falls back to Other,
        // the referrer is empty and the max level is -1.
        prefs().edit().clear().commit();
        launch();
        assertEquals("Other", ChannelConfig.channel);
        assertEquals("", platform.getInstallReferrer());
        assertEquals(-1, platform.getReferrerMaxLevel());
    }

    @Test
    public void startUpTakesTheChannelFromTheStoreReferrerAndKeepsIt() {
        // The pid value becomes both the channel and the reported install referrer, and max_level
        // is parsed as 12.
        InstallReferrerClient.recordedReferrer = "pid=push&max_level=12";
        launch();
        assertEquals("push", ChannelConfig.channel);
        assertEquals("push", platform.getInstallReferrer());
        assertEquals(12, platform.getReferrerMaxLevel());

        // The relaunch gets no store referrer but still finds push, because the whole referrer
        // string was saved to preferences.
        InstallReferrerClient.recordedReferrer = null;
        launch();
        assertEquals("push", ChannelConfig.channel);
        assertEquals("pid=push&max_level=12", prefs().getString("InstallReferrer", ""));
    }

    @Test
    public void consentIsRequestedOnceAndOnlyAfterInit() {
        int[] answers = {0};
        SdkBootstrap.callback = () -> answers[0]++;
        AppActivity activity = launch();

        // With no activity, requestConsent sends nothing to the consent information.
        SdkBootstrap.activity = null;
        SdkBootstrap.requestConsent();
        assertEquals(0, SdkBootstrap.consentManager.consentInformation.requests.size());

        SdkBootstrap.activity = activity;
        // Two calls in a row still give, once the main looper is idled, one request and one
        // callback answer.
        SdkBootstrap.requestConsent();
        SdkBootstrap.requestConsent();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, SdkBootstrap.consentManager.consentInformation.requests.size());
        assertEquals(1, answers[0]);
    }

    @Test
    public void debugModeSwitchesAllLoggersTogether() {
        launch();
        // Cleared after launch so the contains check below reflects only setLogMode.
        FacebookSdk.loggingBehaviors.clear();

        platform.setLogMode(true);
        utils.Logger2.log("on");
        assertTrue(FacebookSdk.debugEnabled);
        assertTrue(FacebookSdk.loggingBehaviors.contains(LoggingBehavior.APP_EVENTS));
        assertTrue(IAPLogger.enabled);

        platform.setLogMode(false);
        utils.Logger2.log("off");
        assertFalse(FacebookSdk.debugEnabled);
        assertFalse(IAPLogger.enabled);
        // Logger2 writes only while log mode is on, so of the two messages only on reaches the
        // log.
        assertEquals("[on]", ShadowLog.getLogsForTag("Logger2").stream()
                .filter(l -> l.msg.equals("on") || l.msg.equals("off")).map(l -> l.msg).toList().toString());
    }
}
