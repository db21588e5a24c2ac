package mediasource;

import io.bidmachine.media3.common.b_2;

/** What a media load carried: track type, format and why that format was selected. */
public final class LoadData {
    public final int trackType;
    public final b_2 trackFormat;
    public final int selectionReason;

    /**
     * Fields are kept as given, with no checks.
     */
    public LoadData(int trackType, b_2 trackFormat, int selectionReason) {
        this.trackType = trackType;
        this.trackFormat = trackFormat;
        this.selectionReason = selectionReason;
    }
}
