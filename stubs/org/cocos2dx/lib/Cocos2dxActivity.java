package org.cocos2dx.lib;

import android.app.Activity;

/** Stand-in for the Cocos2d-x engine's activity: a plain activity, the engine is not started. */
public abstract class Cocos2dxActivity extends Activity {
}
