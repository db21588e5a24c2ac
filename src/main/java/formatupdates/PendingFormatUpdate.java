package formatupdates;

import io.bidmachine.media3.common.b_2;

/** A format change waiting to be applied to a session's metrics. */
public final class PendingFormatUpdate {
    public final b_2 format;
    public final int selectionReason;
    public final String sessionId;

    /**
     * Fields are kept as given, with no checks.
     */
    public PendingFormatUpdate(b_2 format, int selectionReason, String sessionId) {
        this.format = format;
        this.selectionReason = selectionReason;
        this.sessionId = sessionId;
    }
}
