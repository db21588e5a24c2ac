package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

/** Stand-in for the Cocos2d-x engine's activity: hands itself to the engine helper; the engine is not started. */
public abstract class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cocos2dxHelper.init(this);
    }
}
