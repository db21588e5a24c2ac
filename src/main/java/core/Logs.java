package core;

import android.util.Log;
import common.Logger;
import java.util.function.Supplier;

/** Debug logging under a logger's tag. */
public final class Logs {
    public static void debug(Logger logger, Supplier<String> message) {
        // The supplier is called on every call, whatever the log level.
        Log.d(logger.tag, message.get());
    }
}
