// Stand-in for the engine's Cocos2dxHelper: the engine activity, the touch mode and the music check.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

public class Cocos2dxHelper {
    private static Activity activity;
    public static volatile boolean multipleTouchEnabled = true;

    public static void init(Activity engineActivity) {
        activity = engineActivity;
    }

    public static Activity getActivity() {
        return activity;
    }

    public static void setMultipleTouchEnabled(boolean enabled) {
        multipleTouchEnabled = enabled;
        System.out.println("engine: multiple touch " + enabled);
    }

    /**
     * Gives false before init, where the engine's helper reads its activity without a null check.
     */
    public static boolean is3rdAppMusicPlaying() {
        return activity != null && ((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).isMusicActive();
    }
}
