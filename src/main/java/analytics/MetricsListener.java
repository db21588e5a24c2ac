/*
 * Holds the pending video, audio and text format updates and every round of events it is handed,
 * in arrival order. The session manager is shared through its public field.
 */
package analytics;

import analyticsevents.AnalyticsEvents;
import formatupdates.PendingFormatUpdate;
import playback.PlayerHandle;

import java.util.ArrayList;
import java.util.List;

/** Collects playback metrics: pending format changes per track type, and each round of events. */
public final class MetricsListener {
    public final SessionManager sessionManager;
    /**
     * Each pending update is null until something outside this class sets it.
     */
    public PendingFormatUpdate pendingVideoFormat;
    public PendingFormatUpdate pendingAudioFormat;
    public PendingFormatUpdate pendingTextFormat;
    public final List<AnalyticsEvents> rounds = new ArrayList<>();

    public MetricsListener(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    public void onEvents(PlayerHandle player, AnalyticsEvents events) {
        rounds.add(events);
    }
}
