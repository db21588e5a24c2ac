/*
 * Starts from an existing record and copies its metadata into a mutable HashMap. build then
 * creates a new record that shares the source's name, time and payload.
 */
package eventbuilders;

import java.util.HashMap;
import java.util.Map;

/** Copies an event to add metadata to it. */
public final class EventRecordBuilder {
    private final EventRecord source;
    private final Map<String, String> metadata;

    EventRecordBuilder(EventRecord source) {
        this.source = source;
        this.metadata = new HashMap<>(source.metadata);
    }

    public EventRecordBuilder addMetadata(String name, String value) {
        // A name that is already present is overwritten, so the last value wins.
        metadata.put(name, value);
        return this;
    }

    public EventRecord build() {
        return new EventRecord(source.transportName, source.eventMillis, source.payload, metadata);
    }
}
