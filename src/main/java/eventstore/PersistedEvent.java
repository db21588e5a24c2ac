package eventstore;

import eventbuilders.EventRecord;
import transport.TransportTarget;

/** An event as stored: its row id, its target and the event. */
public final class PersistedEvent {
    /**
     * Row id in events; the context is the target the event was loaded for.
     */
    public final long id;
    public final TransportTarget context;
    public final EventRecord event;

    public PersistedEvent(long id, TransportTarget context, EventRecord event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }
}
