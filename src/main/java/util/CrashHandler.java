package util;

import android.util.Log;

/** Logs an uncaught exception, then hands it on to the handler that was installed before. */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        Log.e("CrashHandler", "uncaught in " + thread.getName(), error);
        if (previous != null) {
            previous.uncaughtException(thread, error);
        }
    }
}
