package start;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;


import bootstrap.SdkBootstrap;
import channel.ChannelConfig;
import com.android.installreferrer.api.InstallReferrerClient;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.appevents.a.AdUtils;
import common.platform;
import friends.FriendNames;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.lib.NativeEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start command: launches the game as Android's launcher would, then plays the engine's part. */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
    @Test
    public void start() {
        // Seeded before the activity is built, so whatever its setup() lifecycle reads already
        // finds these values. commit() writes synchronously, so nothing is pending when setup()
        // runs.
        InstallReferrerClient.recordedReferrer = "pid=push&max_level=12";
        RuntimeEnvironment.getApplication().getSharedPreferences("Cocos2dxPrefsFiles", Context.MODE_PRIVATE)
                .edit().putString("um_appKey(new)", "demo-key")
                .putString("UserFrindNameList", "Ann&&Bo").putString("return_googleId", "gid-1").commit();
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // The last part prints whether SdkBootstrap kept a reference to this same activity
        // instance.
        System.out.println("start-up: key " + ChannelConfig.appKeyName + "=" + ChannelConfig.umAppKey
                + ", channel " + ChannelConfig.channel + ", friends " + String.join(",", FriendNames.names)
                + ", activity " + (SdkBootstrap.activity == activity));

        platform.setLogMode(true);
        System.out.println("getAppVersion -> " + platform.getAppVersion());
        System.out.println("getDeviceResolution -> " + platform.getDeviceResolution());
        System.out.println("getInstallReferrer -> " + platform.getInstallReferrer() + ", getReferrerMaxLevel -> "
                + platform.getReferrerMaxLevel());
        platform.requestDeviceId();
        platform.EventUserLogCustomerEvent("level_up", "{\"level\":\"3\"}");
        AdUtils.nativeManualShowGDPR();
        // Idling the main looper runs the tasks the calls above posted to it, so the counts
        // printed below include their effects.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("consent requests sent: " + SdkBootstrap.consentManager.consentInformation.requests.size());
        System.out.println("facebook events: " + AppEventsLogger.events);
        System.out.println("engine received: " + NativeEngine.received);
    }
}
