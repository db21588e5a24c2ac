package tracking;

/** An event that may carry its own tracking configuration. */
public class TrackedEvent {
    /**
     * Null unless this event carries its own; EventTracker records nothing for a null
     * configuration.
     */
    public EventConfiguration eventConfiguration;
}
