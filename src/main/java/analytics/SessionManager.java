/*
 * Maps each media period id to a random UUID string, created on first request and returned again
 * afterwards.
 */
package analytics;

import mediasource.PeriodId;
import playback.PlaybackTimeline;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** Gives each media period one playback session id. */
public final class SessionManager {
    private final Map<PeriodId, String> sessions = new HashMap<>();

    public synchronized String sessionIdFor(PlaybackTimeline timeline, PeriodId periodId) {
        // The synchronized method guards the plain HashMap, so two threads asking for a new period
        // get the same id.
        return sessions.computeIfAbsent(periodId, id -> UUID.randomUUID().toString());
    }
}
