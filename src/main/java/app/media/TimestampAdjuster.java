package app.media;

/** Sample timestamps and the offset that maps them onto the playback time line. */
public class TimestampAdjuster {
    /** An unset time. */
    public static final long TIME_UNSET = -9223372036854775807L;

    private final long firstSampleTimestampUs;
    /**
     * Both stay TIME_UNSET until set, so check for it before using either as a time.
     */
    public long lastTimestampUs = TIME_UNSET;
    public long offsetUs = TIME_UNSET;

    public TimestampAdjuster(long firstSampleTimestampUs) {
        this.firstSampleTimestampUs = firstSampleTimestampUs;
    }

    public long firstSampleTimestampUs() {
        return firstSampleTimestampUs;
    }

    /**
     * Returns TIME_UNSET until offsetUs has been set.
     */
    public long timestampOffsetUs() {
        return offsetUs;
    }
}
