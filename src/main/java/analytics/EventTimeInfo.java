package analytics;

import mediasource.PeriodId;
import playback.PlaybackTimeline;

/** When and where an event happened: timeline, window and period. */
public final class EventTimeInfo {
    public final PlaybackTimeline timeline;
    public final int windowIndex;
    public final PeriodId periodId;

    /**
     * Keeps the values as given, without checks.
     */
    public EventTimeInfo(PlaybackTimeline timeline, int windowIndex, PeriodId periodId) {
        this.timeline = timeline;
        this.windowIndex = windowIndex;
        this.periodId = periodId;
    }
}
