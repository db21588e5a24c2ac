package app.scheduling;

import app.priorityutil.PriorityMapping;
import java.util.Map;

/** The upload settings of each priority. */
public class SchedulerConfig {
    public final Map<PriorityMapping.Priority, PriorityConfig> configs;

    public SchedulerConfig(Map<PriorityMapping.Priority, PriorityConfig> configs) {
        this.configs = configs;
    }

    /**
     * The wait before an upload: the time until the backend's next request time, but at least
     * delta doubled for each attempt after the first, and at most the longest allowed delay.
     */
    public long delayFor(PriorityMapping.Priority priority, long nextRequestMs, int attemptNumber) {
        // A priority with no config gives null here and a NullPointerException below.
        PriorityConfig config = configs.get(priority);
        // The shift is capped at 30. For example, attempt 3 with a delta of 1000 gives 4000.
        long backoff = config.delta << Math.min(Math.max(attemptNumber - 1, 0), 30);
        long untilNext = nextRequestMs - System.currentTimeMillis();
        // A next request time in the past makes untilNext negative, so the backoff wins.
        return Math.min(Math.max(backoff, untilNext), config.maxAllowedDelay);
    }
}
