package bootstrap;

import android.content.Intent;
import android.net.Uri;

import common.platform;

import java.util.UUID;

/**
 * Launch-wide state and helpers: whether this is the first launch (kept in prefsName), the update download and
 * fresh ids.
 */
public final class LaunchState {
    /**
     * Shared preferences file that holds the first-launch flag. Renaming it loses the stored
     * values.
     */
    public static final String prefsName = "Cocos2dxPrefsFiles";
    /**
     * Volatile so a value set on one thread is seen on others.
     */
    public static volatile boolean isFirstLaunch;

    private LaunchState() {
    }

    /** Opens the page the update is downloaded from. */
    public static void startUpdate(String downloadUrl) {
        platform.safeStartActivity(platform.mActivity, new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
    }

    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }
}
