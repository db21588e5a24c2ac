package common;

/** A log tag owner. */
public class Logger {
    /**
     * Holds only a tag; this class writes no log itself.
     */
    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }
}
