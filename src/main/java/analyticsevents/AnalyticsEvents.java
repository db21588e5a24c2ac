/*
 * Takes from a map of all event times only the flags named in one round, so a round answers only
 * for its own events.
 */
package analyticsevents;

import analytics.EventTimeInfo;
import playback.EventFlags;

import java.util.HashMap;
import java.util.Map;

/** The events of one round, each with its event time. */
public final class AnalyticsEvents {
    private final Map<Integer, EventTimeInfo> eventTimes = new HashMap<>();

    public AnalyticsEvents(EventFlags flags, Map<Integer, EventTimeInfo> allEventTimes) {
        for (int index = 0; index < flags.size(); index++) {
            int flag = flags.get(index);
            // A flag that has no time in the map is stored with a null time.
            eventTimes.put(flag, allEventTimes.get(flag));
        }
    }

    public EventTimeInfo eventTime(int flag) {
        // Returns null for a flag that is not in this round.
        return eventTimes.get(flag);
    }
}
