/*
 * Tests call AdUtils the way the native engine does and check the callbacks recorded in
 * NativeEngine.received. The Fyber platform adapter and the Inneractive controllers drive loading,
 * showing, clicks, rewards and dismissal. Each test starts from a fresh activity with ample
 * reported free memory and an initialised Fyber platform. settle flushes the ad thread and the
 * main looper before most checks. expect compares the whole ordered callback list and then clears
 * it, so an expect with no settle before it checks calls answered directly.
 */
package com.facebook.appevents.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.facebook.appevents.a.adapter.AdPlatformAdapter;
import com.facebook.appevents.a.adapter.fyber.AdPlatformAdapterFyber;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.fyber.inneractive.sdk.external.InneractiveAdViewUnitController;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import bootstrap.SdkBootstrap;
import consent.ConsentManager;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.lib.NativeEngine;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The engine's ad calls after the game has started, each test with its own ad ids (AdUtils keeps them). */
@RunWith(RobolectricTestRunner.class)
public class AdUtilsTest {
    private static final int FYBER = AdPlatformAdapter.AD_PLATFORM_FYBER;
    /**
     * Ad type codes passed to init; for NO_PLATFORM, preload is expected to fail with Platform not
     * init.
     */
    private static final int BANNER = 101, INTERSTITIAL = 102, VIDEO = 103, NO_PLATFORM = 9902;
    private AppActivity activity;

    @Before
    public void launch() throws Exception {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // 2048 MB keeps preloads clear of the low-memory refusal that 300 MB triggers.
        freeMemory(2048);
        AdUtils.initPlatformAdapters(FYBER, "fyber-app");
        settle();
        // Drops callbacks produced during setup, so each test's first expect sees only its own
        // calls.
        NativeEngine.received.clear();
    }

    private void freeMemory(long mb) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // Because mb is a long, 2048 MB becomes 2,147,483,648 bytes, a value past the int range
        // that 2048 * 1024 * 1024 would overflow in int arithmetic.
        info.availMem = mb * 1024 * 1024;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
    }

    /** Lets the ad thread finish its queue and what that queued in turn, then runs what reached the main thread. */
    private static void settle() throws InterruptedException {
        for (int round = 0; round < 2; round++) {
            CountDownLatch done = new CountDownLatch(1);
            AdUtils.runTaskInThread(done::countDown);
            // Each latch task runs after the work queued before it, and a stall longer than ten
            // seconds fails the test.
            assertTrue(done.await(10, TimeUnit.SECONDS));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void expect(String... lines) {
        assertEquals(Arrays.asList(lines), NativeEngine.received);
        NativeEngine.received.clear();
    }

    private void loaded(String id, int type) throws Exception {
        // The spot name is spot- plus the id, which reappears in the onAdClosed callback.
        AdUtils.init("spot-" + id, id, type);
        AdUtils.preload(id, "bid-" + id);
        settle();
        expect("onAdStartLoading[" + id + "]", "onAdLoaded[" + id + "]");
    }

    @Test
    public void platformIsCreatedOnceFirstRegistrationWins() throws Exception {
        AdPlatformAdapter platform = AdUtils.getAdPlatformAdapter(FYBER);
        assertTrue(platform instanceof AdPlatformAdapterFyber);
        String appId = InneractiveAdManager.appId;
        // Neither a second registration with another app id nor one with an extra argument
        // replaces the adapter or changes Fyber's app id.
        AdUtils.initPlatformAdapters(FYBER, "other-app", "extra");
        AdUtils.initPlatformAdapters(FYBER, "other-app");
        settle();
        assertSame(platform, AdUtils.getAdPlatformAdapter(FYBER));
        assertEquals(appId, InneractiveAdManager.appId);
        assertNull(AdUtils.getAdPlatformAdapter(99));
    }

    @Test
    public void preloadErrorsReachTheEngine() throws Exception {
        AdUtils.init("spot-n", "n1", NO_PLATFORM);
        AdUtils.preload("n1");
        AdUtils.preload("n1", "bid");
        settle();
        expect("onAdLoadError[n1, false, Platform not init]", "onAdLoadError[n1, false, Platform not init]");

        loaded("i1", INTERSTITIAL);
        freeMemory(300);
        AdUtils.preload("i1", "bid");
        AdUtils.preload("n1");
        // These errors arrive with no settle and even n1 gets Low memory, so memory is checked
        // before the platform and the error is reported at once.
        expect("onAdLoadError[i1, false, Low memory]", "onAdLoadError[n1, false, Low memory]");
        freeMemory(2048);

        // An empty bid starts loading but then fails with INVALID_INPUT.
        AdUtils.preload("i1", "");
        settle();
        expect("onAdStartLoading[i1]", "onAdLoadError[i1, false, Fyber interstitial load fail: INVALID_INPUT]");

        String appId = InneractiveAdManager.appId;
        // An empty app id leaves the SDK uninitialised, so the video preload fails without a
        // start-loading callback; the finally block restores the id.
        InneractiveAdManager.initialize(activity, "");
        try {
            AdUtils.init("spot-v", "v1", VIDEO);
            AdUtils.preload("v1", "bid");
            settle();
            expect("onAdLoadError[v1, false, sdk not initialized]");
        } finally {
            InneractiveAdManager.initialize(activity, appId);
        }
    }

    @Test
    public void interstitialShowsThenReportsClickAndClose() throws Exception {
        // An unknown id answers show at once with onAdClosed and an empty spot name, and its
        // native content is empty.
        AdUtils.show("unknown");
        assertEquals("", AdUtils.getNativeAdContent("unknown"));
        expect("onAdClosed[unknown, ]");

        loaded("i2", INTERSTITIAL);
        AdUtils.show("i2");
        settle();
        expect("onAdShowing[i2]", "onPauseGameByAd[i2]");
        // Click and dismiss report straight to the engine, and the click adds a second pause.
        InneractiveFullscreenUnitController.showing.click();
        InneractiveFullscreenUnitController.showing.dismiss();
        expect("onAdClicked[i2]", "onPauseGameByAd[i2]", "onAdClosed[i2, spot-i2]");

        // Showing again without a new preload only reports the close.
        AdUtils.show("i2");
        settle();
        expect("onAdClosed[i2, spot-i2]");
    }

    @Test
    public void videoRewardsOnlyWhenWatchedToTheEnd() throws Exception {
        loaded("v2", VIDEO);
        AdUtils.show("v2");
        settle();
        InneractiveFullscreenUnitController.showing.complete();
        InneractiveFullscreenUnitController.showing.dismiss();
        // Completing before dismissal is what grants the reward; the second showing below is
        // dismissed without completing and closes with no reward.
        expect("onAdShowing[v2]", "onPauseGameByAd[v2]", "onVideoAdRewardGot[v2]", "onAdClosed[v2, spot-v2]");

        AdUtils.preload("v2", "bid-again");
        settle();
        AdUtils.show("v2");
        settle();
        InneractiveFullscreenUnitController.showing.dismiss();
        expect("onAdStartLoading[v2]", "onAdLoaded[v2]", "onAdShowing[v2]", "onPauseGameByAd[v2]",
                "onAdClosed[v2, spot-v2]");
    }

    @Test
    public void preloadAgainReplacesTheEarlierSpot() throws Exception {
        for (int type : new int[]{BANNER, INTERSTITIAL, VIDEO}) {
            String id = "r" + type;
            AdUtils.init("spot-" + id, id, type);
            AdUtils.preload(id, "bid-1");
            AdUtils.preload(id, "bid-2");
            settle();
            // Two start-loading callbacks but a single loaded callback per type show the second
            // preload replacing the first.
            expect("onAdStartLoading[" + id + "]", "onAdStartLoading[" + id + "]", "onAdLoaded[" + id + "]");
        }
    }

    @Test
    public void bannerBindsItsViewShownAndHidden() throws Exception {
        loaded("b1", BANNER);
        View adView = activity.getWindow().getDecorView().findViewWithTag(InneractiveAdViewUnitController.AD_VIEW_TAG);
        assertNull(adView);
        AdUtils.showBanner("b1");
        settle();
        adView = activity.getWindow().getDecorView().findViewWithTag(InneractiveAdViewUnitController.AD_VIEW_TAG);
        // The ad view sits two levels below the banner layout whose visibility and alpha are
        // checked.
        View bannerLayout = (View) adView.getParent().getParent();
        assertEquals(View.VISIBLE, bannerLayout.getVisibility());
        adView.performClick();
        expect("onAdShowing[b1]", "onAdClicked[b1]", "onPauseGameByAd[b1]");

        AdUtils.hideBanner("b1");
        settle();
        assertEquals(View.GONE, bannerLayout.getVisibility());
        AdUtils.showWithAlpha("b1", 0.5f);
        settle();
        assertEquals(View.VISIBLE, bannerLayout.getVisibility());
        assertEquals(0.5f, bannerLayout.getAlpha(), 0f);
        // Drops whatever hideBanner and showWithAlpha reported, which this test does not check.
        NativeEngine.received.clear();
        AdUtils.release("b1");
        settle();
        assertNull(activity.getWindow().getDecorView().findViewWithTag(InneractiveAdViewUnitController.AD_VIEW_TAG));
    }

    @Test
    public void biddingQueryInfoAndHangUp() throws Exception {
        AdUtils.init("spot-q", "q1", INTERSTITIAL);
        AdUtils.init("spot-n", "n2", NO_PLATFORM);
        AdUtils.notifyAddRequestTiming("q1", 3);
        AdUtils.notifyAddRequestTiming("n2", 3);
        settle();
        assertEquals(2, NativeEngine.received.size());
        // The platform-backed id gets query info echoing the timing 3 and starting with the Fyber
        // app id and a colon; the id with no platform fails instead.
        assertTrue(NativeEngine.received.get(0).startsWith("nativeOnGotQueryInfo[q1, 3, " + InneractiveAdManager.appId + ":"));
        assertEquals("nativeOnGotQueryInfoFailed[n2]", NativeEngine.received.get(1));
        NativeEngine.received.clear();

        AdUtils.init("spot-w1", "w1", VIDEO);
        AdUtils.bidQueryPrice("w1");
        settle();
        AdUtils.show("w1");
        settle();
        // After bidQueryPrice alone, showing reports only the close.
        expect("onAdClosed[w1, spot-w1]");

        AdUtils.preload("q1", "bid");
        AdUtils.destructCallback("q1");
        settle();
        // Removing the callbacks mid-load suppresses onAdLoaded; the next preload brings both
        // callbacks back.
        expect("onAdStartLoading[q1]");
        AdUtils.preload("q1", "bid");
        settle();
        expect("onAdStartLoading[q1]", "onAdLoaded[q1]");
    }

    @Test
    public void settingsAndLifecycleReachThePlatformAndAds() throws Exception {
        AdUtils.setMuteAd(true);
        AdUtils.setDebugMode(true);
        settle();
        assertTrue(InneractiveAdManager.muted);
        // Debug mode sets the SDK log level to Android's VERBOSE.
        assertEquals(Log.VERBOSE, InneractiveAdManager.logLevel);

        loaded("i3", INTERSTITIAL);
        AdUtils.onPause();
        AdUtils.onResume();
        assertFalse(AdUtils.onBackPressed());
        AdUtils.onDestroy();
        AdUtils.show("i3");
        settle();
        // After onDestroy, a show reports only the close.
        expect("onAdClosed[i3, spot-i3]");
        assertEquals(activity.getCacheDir().getAbsolutePath(), AdUtils.getFacebookAdCacheDir());
    }

    @Test
    public void consentFromTheEngineIsRequestedOneAtATime() throws Exception {
        SdkBootstrap.consentManager = null;
        AdUtils.nativeInitGDPRCMP("ruleset");
        settle();
        ConsentManager manager = SdkBootstrap.consentManager;
        AdUtils.nativeInitGDPRCMP("ruleset");
        settle();
        // Clearing the manager lets nativeInitGDPRCMP create one, and a second init keeps the same
        // instance.
        assertSame(manager, SdkBootstrap.consentManager);

        int[] done = {0};
        SdkBootstrap.callback = () -> done[0]++;
        AdUtils.nativeAutoShowGDPR();
        AdUtils.nativeAutoShowGDPR();
        settle();
        assertEquals(1, manager.consentInformation.requests.size());
        assertEquals(1, done[0]);
        // Two auto-show calls before settling give one request and one callback, and isRequesting
        // is false again afterwards, so the next call makes a second request.
        assertFalse(manager.isRequesting);
        AdUtils.nativeAutoShowGDPR();
        settle();
        assertEquals(2, manager.consentInformation.requests.size());
        SdkBootstrap.callback = null;

        SdkBootstrap.consentManager = null;
        AdUtils.nativeInitGDPRCMP("ruleset");
        settle();
        AdUtils.nativeManualShowGDPR();
        settle();
        // On a fresh manager, the manual show marks it requested and sends exactly one request.
        assertTrue(SdkBootstrap.consentManager.requested);
        assertEquals(1, SdkBootstrap.consentManager.consentInformation.requests.size());
    }
}
