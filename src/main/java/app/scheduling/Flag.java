package app.scheduling;

/** Conditions an upload job waits for. */
public enum Flag {
    /**
     * A priority can wait for several of these at once, since PriorityConfig holds a set.
     */
    NETWORK_UNMETERED, DEVICE_CHARGING, DEVICE_IDLE
}
