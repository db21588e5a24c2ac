/*
 * An event value whose metadata map is wrapped read-only. toBuilder copies it into a builder so
 * that metadata can be added, which yields a new record.
 */
package eventbuilders;

import java.util.Collections;
import java.util.Map;

/** One event: its transport name, time, payload and metadata. */
public final class EventRecord {
    public final String transportName;
    public final long eventMillis;
    public final byte[] payload;
    public final Map<String, String> metadata;

    public EventRecord(String transportName, long eventMillis, byte[] payload, Map<String, String> metadata) {
        this.transportName = transportName;
        this.eventMillis = eventMillis;
        this.payload = payload;
        // The wrapper is a read-only view, not a copy, so later changes to the passed map still
        // show through; the payload array is shared as well.
        this.metadata = Collections.unmodifiableMap(metadata);
    }

    public EventRecordBuilder toBuilder() {
        return new EventRecordBuilder(this);
    }
}
