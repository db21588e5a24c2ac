package org.cocos2dx.cpp;

import android.content.Intent;
import android.os.Bundle;

import bootstrap.SdkBootstrap;
import common.platform;

import org.cocos2dx.lib.Cocos2dxActivity;

/** The game's launcher activity: starts the SDK layer once the engine activity is created. */
public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkBootstrap.init(this);
        platform.handleNotificationIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        platform.handleNotificationIntent(intent);
    }
}
