package org.cocos2dx.cpp;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/** The game's launcher activity: starts the SDK layer once the engine activity is created. */
public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
