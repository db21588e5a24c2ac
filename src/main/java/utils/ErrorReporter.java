package utils;

import android.util.Log;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Logs caught errors and keeps them for reading. */
public final class ErrorReporter {
    public static final List<Throwable> reported = new CopyOnWriteArrayList<>();

    private ErrorReporter() {
    }

    public static void report(Throwable t) {
        reported.add(t);
        Log.e("ErrorReporter", "caught", t);
    }
}
