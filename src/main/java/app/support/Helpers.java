/*
 * Static helpers: a cache-directory lookup that tolerates null and a failure sink that both
 * records and logs.
 */
package app.support;

import android.content.Context;
import android.util.Log;
import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Context and failure helpers. */
public final class Helpers {
    /** Failures passed to failure(), kept for reading. */
    public static final List<Throwable> failures = new CopyOnWriteArrayList<>();

    private Helpers() {
    }

    public static File cacheDir(Context context) {
        // Returns null instead of throwing when no context is given.
        return context == null ? null : context.getCacheDir();
    }

    public static void failure(Throwable t) {
        // Added before logging to a copy-on-write list, so readers can iterate while other threads
        // add to it.
        failures.add(t);
        Log.e("Helpers", "failure", t);
    }
}
