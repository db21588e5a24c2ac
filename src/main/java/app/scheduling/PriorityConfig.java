package app.scheduling;

import java.util.Set;

/** The base delay, longest delay and conditions of uploads of one priority. */
public class PriorityConfig {
    /**
     * Base delay in ms, doubled for each retry by SchedulerConfig.delayFor.
     */
    public final long delta;
    public final long maxAllowedDelay;
    public final Set<Flag> flags;

    public PriorityConfig(long delta, long maxAllowedDelay, Set<Flag> flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        // The set is stored as given and is not copied.
        this.flags = flags;
    }
}
