package friends;

import android.app.Activity;

import com.facebook.appevents.AppEventsLogger;

import utils.Logger2;

/**
 * The five friend names shown in game, and the Facebook app-events logger that the game's events go
 * through.
 */
public final class FriendNames {
    /**
     * Must be set before the first refresh, which builds the logger from it.
     */
    public static Activity activity;
    public static final String[] names = new String[5];
    public static boolean facebookEnabled;
    public static AppEventsLogger facebookLogger;

    private FriendNames() {
    }

    /** Creates the Facebook logger on the first call, and logs the names as they now stand. */
    public static void refresh() {
        // Created only once; facebookEnabled is set only with it.
        if (facebookLogger == null) {
            facebookLogger = AppEventsLogger.newLogger(activity);
            facebookEnabled = true;
        }
        // Unset slots log as "null", e.g. "friend names:a,null,null,null,null".
        Logger2.log("friend names:" + String.join(",", names));
    }
}
