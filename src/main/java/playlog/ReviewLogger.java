package playlog;

import android.util.Log;

import java.util.Locale;

/**
 * Log lines of the in-app review flow under one tag.
 */
public class ReviewLogger {
    public final String tag;

    public ReviewLogger(String tag) {
        this.tag = tag;
    }

    public void info(String format, Object... args) {
        // Locale.US keeps numbers formatted alike whatever the device locale.
        Log.i(tag, String.format(Locale.US, format, args));
    }

    /**
     * Static, and at error level unlike info.
     */
    public static void log(String tag, String format, Object[] args) {
        Log.e(tag, String.format(Locale.US, format, args));
    }
}
