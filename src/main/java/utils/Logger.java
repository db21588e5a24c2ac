package utils;

/** The ad framework's names for the game's logger and its free-memory reading (Logger2). */
public final class Logger {
    private Logger() {
    }

    public static void log(String message) {
        Logger2.log(message);
    }

    /** Memory still available to apps, in MiB. */
    public static long getAvailableMemory() {
        return Logger2.availableMemory();
    }
}
