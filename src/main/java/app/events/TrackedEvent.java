package app.events;

/** An event that is stored for tracking. */
public class TrackedEvent {
    public final String name;

    public TrackedEvent(String name) {
        // The name is kept as given, without checks.
        this.name = name;
    }
}
