package uploads;

import eventstore.EventStorage;

/** Sends stored events; holds the store of events and the store of their losses. */
public final class Uploader {
    public final EventStorage eventStore;
    public final EventStorage storage;

    public Uploader(EventStorage eventStore, EventStorage storage) {
        this.eventStore = eventStore;
        this.storage = storage;
    }
}
