/*
 * Checks the store-side jobs that TaskDispatcher runs against the real SQLite database of an
 * EventStore: building an upload batch for a backend, deleting uploaded events with their
 * metadata, and adding up dropped-event counts. The event and metadata helpers insert rows with
 * plain SQL, so each test controls ids, priorities and extras directly. The database is closed
 * after every test.
 */
package app.dispatch2;

import static org.junit.Assert.*;
import static priorities.DeliveryPriority.*;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import eventstore.EventStore;
import eventstore.PersistedEvent;
import eventstore.StoreConfig;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import priorities.DeliveryPriority;
import transport.TransportTarget;
import uploads.Uploader;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class EventStoreJobsTest {
    private final EventStore store = new EventStore(RuntimeEnvironment.getApplication(), null, new StoreConfig(3));
    /**
     * Tests write through the same connection the store hands out, so rows inserted here are
     * visible to the jobs without reopening anything.
     */
    private final SQLiteDatabase db = store.getDatabase();

    @After
    public void close() {
        db.close();
    }

    /**
     * Stores the priority as its enum ordinal and returns the new row id from last_insert_rowid,
     * which the assertions compare with the ids in the batch.
     */
    private long event(DeliveryPriority priority, String extras) {
        db.execSQL("INSERT INTO events (backend_name, priority, extras, transport_name, timestamp_ms, payload)"
                + " VALUES ('backend', ?, ?, 't', 1, x'01')", new Object[]{priority.ordinal(), extras});
        return DatabaseUtils.longForQuery(db, "SELECT last_insert_rowid()", null);
    }

    private void metadata(long eventId, String name, String value) {
        db.execSQL("INSERT INTO event_metadata (event_id, name, value) VALUES (?, ?, ?)", new Object[]{eventId, name, value});
    }

    @Test
    public void batchFillsByPriorityAndAttachesMetadata() {
        long otherDefault = event(DEFAULT, null);
        // This event's extras differ from the target's null extras, so it is not expected among
        // the batch's first three entries.
        event(HIGHEST, "AQ==");
        long high1 = event(HIGHEST, null);
        long high2 = event(HIGHEST, null);
        event(VERY_LOW, null);
        metadata(high1, "a", "1");
        // The repeated (a, 1) row must collapse into a single map entry.
        metadata(high1, "a", "1");
        metadata(high1, "b", "2");

        List<PersistedEvent> batch = (List<PersistedEvent>) new TaskDispatcher(0, store,
                new TransportTarget("backend", null, HIGHEST)).apply(db);

        // Events with the target's priority come first, in insertion order, and an event of
        // another priority fills the next slot: high1, high2, then the DEFAULT event.
        assertEquals(Arrays.asList(high1, high2, otherDefault), Arrays.asList(batch.get(0).id, batch.get(1).id, batch.get(2).id));
        assertEquals(Map.of("a", "1", "b", "2"), batch.get(0).event.metadata);
        // An event without metadata rows gets an empty map rather than null.
        assertEquals(Collections.emptyMap(), batch.get(1).event.metadata);
    }

    @Test
    public void cleanUpDeletesGivenIdsAndRecordsLosses() {
        event(DEFAULT, null);
        long gone = event(DEFAULT, null);
        metadata(gone, "a", "1");
        Uploader uploader = new Uploader(store, store);

        // An empty id list deletes nothing, so both inserted rows remain.
        new TaskDispatcher(20, uploader, Collections.emptyList()).execute();
        assertEquals(2, DatabaseUtils.queryNumEntries(db, "events"));
        new TaskDispatcher(20, uploader, Collections.singletonList(gone)).execute();
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "events", "_id = " + gone));
        // Deleting an event also removes its metadata rows.
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "event_metadata"));

        HashMap<String, Integer> dropped = new HashMap<>();
        dropped.put("log-a", 3);
        // Running the loss job twice with 3 drops for log-a adds to the stored count instead of
        // replacing it: 3 + 3 = 6.
        new TaskDispatcher(21, uploader, dropped).execute();
        new TaskDispatcher(21, uploader, dropped).execute();
        assertEquals(6, DatabaseUtils.longForQuery(db,
                "SELECT events_dropped_count FROM event_losses WHERE log_source = ? AND reason = ?",
                new String[]{"log-a", "INVALID_PAYLOD"}));
    }
}
