package tracking;

import java.util.UUID;

/** A tracked event named by a UUID. */
public class UuidTrackedEvent extends TrackedEvent {
    public final UUID id;

    public UuidTrackedEvent(UUID id) {
        // The id is fixed, but the inherited configuration may still be set later.
        this.id = id;
    }
}
