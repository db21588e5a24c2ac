package utils;

import android.util.Log;

/** The game's log helper. */
public class Logger2 {
    public static void log(String msg) {
        Log.d("Logger2", msg);
    }
}
