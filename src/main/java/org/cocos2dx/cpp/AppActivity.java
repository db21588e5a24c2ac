package org.cocos2dx.cpp;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import bootstrap.SdkBootstrap;
import common.CallNative;
import common.platform;

import org.cocos2dx.lib.Cocos2dxActivity;

/** The game's launcher activity: starts the SDK layer once the engine activity is created. */
public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Engine setup runs first, so the SDK layer starts on an activity that is already created.
        super.onCreate(savedInstanceState);
        SdkBootstrap.init(this);
        // Handles a notification that launched the activity; later ones arrive through
        // onNewIntent.
        platform.handleNotificationIntent(getIntent());
    }

    /**
     * Records that the shared device id's storage permission was asked for, so it is asked once, and hands the
     * answer to the notification permission request on to the engine.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 is the storage permission; the flag is stored whatever the answer was.
        if (requestCode == 1) {
            platform.setIntForKey(platform.SP_KEY_UserPermission_WriteExternalStorage, 1);
        } else if (requestCode == 9001) {
            // An empty result, as from a cancelled request, counts as denied.
            CallNative.nativeNotificationPermissionResult(
                    grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        platform.handleNotificationIntent(intent);
    }
}
