/*
 * Records where each downstream format change happened and reports it to every registered metrics
 * listener. The event time of the latest change is kept in the public eventTimes map under its
 * event flag. For each listener, two dispatcher tasks are then run, one carrying that event time
 * with the load data and one carrying this collector and the player with the event flags.
 */
package analytics;

import app.dispatch2.TaskDispatcher;
import mediasource.LoadData;
import mediasource.PeriodId;
import mediasource.SourceEventListener;
import playback.EventFlags;
import playback.PlaybackTimeline;
import playback.PlayerHandle;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Turns media source events into timed analytics events for its metrics listeners. */
public final class AnalyticsCollector implements SourceEventListener {
    public static final int EVENT_DOWNSTREAM_FORMAT_CHANGED = 1004;

    /**
     * Keyed by event flag; each new event of a flag replaces the earlier time, so only the latest
     * per flag is kept.
     */
    public final Map<Integer, EventTimeInfo> eventTimes = new ConcurrentHashMap<>();
    private final List<MetricsListener> listeners = new CopyOnWriteArrayList<>();
    private final PlayerHandle player;
    private final PlaybackTimeline timeline;

    public AnalyticsCollector(PlayerHandle player, PlaybackTimeline timeline) {
        this.player = player;
        this.timeline = timeline;
    }

    public void addListener(MetricsListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onDownstreamFormatChanged(int windowIndex, PeriodId periodId, LoadData loadData) {
        EventTimeInfo eventTime = new EventTimeInfo(timeline, windowIndex, periodId);
        // Stored before any listener is called, so a listener that looks up this flag in the map
        // finds the current event time.
        eventTimes.put(EVENT_DOWNSTREAM_FORMAT_CHANGED, eventTime);
        TaskDispatcher event = new TaskDispatcher(1, eventTime, loadData);
        TaskDispatcher finished = new TaskDispatcher(1, this, player);
        EventFlags flags = new EventFlags(EVENT_DOWNSTREAM_FORMAT_CHANGED);
        // The copy-on-write list lets listeners be added while a dispatch runs; a dispatch that
        // has started does not see them. Each listener gets the event call first and the finishing
        // call second.
        for (MetricsListener listener : listeners) {
            event.invoke(listener);
            finished.handleResult(listener, flags);
        }
    }
}
