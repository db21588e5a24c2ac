package utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * The game's logger and its store of string and int values, kept in the "Cocos2dxPrefsFiles"
 * preferences that the engine's accessors in common.platform use as well.
 */
public final class Logger2 {
    private static final String TAG = "Logger2";
    private static final String PREFS = "Cocos2dxPrefsFiles";

    /** Set by SdkBootstrap.init; the store methods without a context argument use it. */
    public static Context appContext;
    public static boolean initialized;
    /** Debug lines are printed only while this is on (SdkBootstrap.setDebugMode). */
    public static boolean debugEnabled;

    private Logger2() {
    }

    public static void log(String message) {
        if (debugEnabled) {
            Log.d(TAG, message);
        }
    }

    public static void logWarning(String message) {
        Log.w(TAG, message);
    }

    public static String readString(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
    }

    public static String getString(String key) {
        return readString(appContext, key);
    }

    public static void putString(String key, String value) {
        appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void putInt(int value, String key) {
        appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    /** Memory still available to apps, in MiB. */
    public static int availableMemory() {
        ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return (int) (mi.availMem / 1024 / 1024);
    }

    /** Screen size in pixels as "width*height". */
    public static String resolution(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    /** The app's version code, or 0 when the package cannot be read. */
    public static int versionCode(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /** Opens the store page of the package, in the web store when no market app answers. */
    public static void openMarket(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /** The string members of a JSON object as a Bundle; text that is not a JSON object gives an empty Bundle. */
    public static Bundle toBundle(String json) {
        Bundle bundle = new Bundle();
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                bundle.putString(key, object.getString(key));
            }
        } catch (JSONException e) {
            log(e.getMessage());
        }
        return bundle;
    }
}
