package app.dispatch;

/** The values a Format is built from. */
public class FormatBuilder {
    /**
     * Stays null unless it is set.
     */
    public String mimeType;
    /** Long.MAX_VALUE: sample times are used as they are. */
    public long timeOffsetUs = Long.MAX_VALUE;
}
