package app.dispatch2;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import eventstore.EventStore;
import eventstore.PersistedEvent;
import eventstore.StoreConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import priorities.DeliveryPriority;
import transport.TransportTarget;
import uploads.Uploader;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EventStoreJobsTest {
    private final EventStore store = new EventStore(RuntimeEnvironment.getApplication(), null, new StoreConfig(3));
    private final SQLiteDatabase db = store.getDatabase();

    private long event(DeliveryPriority priority, String extras) {
        ContentValues row = new ContentValues();
        row.put("backend_name", "backend");
        row.put("priority", priority.ordinal());
        row.put("extras", extras);
        row.put("transport_name", "t");
        row.put("timestamp_ms", 1L);
        row.put("payload", new byte[]{1});
        return db.insert("events", null, row);
    }

    private void metadata(long eventId, String name, String value) {
        ContentValues row = new ContentValues();
        row.put("event_id", eventId);
        row.put("name", name);
        row.put("value", value);
        db.insert("event_metadata", null, row);
    }

    @Test
    public void batchTakesOwnPriorityFirstThenFillsWithOthersAndAttachesMetadata() {
        long otherDefault = event(DeliveryPriority.DEFAULT, null);
        event(DeliveryPriority.HIGHEST, "AQ==");
        long high1 = event(DeliveryPriority.HIGHEST, null);
        long high2 = event(DeliveryPriority.HIGHEST, null);
        event(DeliveryPriority.VERY_LOW, null);
        metadata(high1, "a", "1");
        metadata(high1, "a", "1");
        metadata(high1, "b", "2");

        List<PersistedEvent> batch = (List<PersistedEvent>) new TaskDispatcher(0, store,
                new TransportTarget("backend", null, DeliveryPriority.HIGHEST)).apply(db);

        assertEquals(Arrays.asList(high1, high2, otherDefault), Arrays.asList(batch.get(0).id, batch.get(1).id, batch.get(2).id));
        Map<String, String> expected = new HashMap<>();
        expected.put("a", "1");
        expected.put("b", "2");
        assertEquals(expected, batch.get(0).event.metadata);
        assertEquals(Collections.emptyMap(), batch.get(1).event.metadata);
    }

    @Test
    public void cleanUpDeletesGivenIdsAndRecordsLosses() {
        long kept = event(DeliveryPriority.DEFAULT, null);
        long gone = event(DeliveryPriority.DEFAULT, null);
        metadata(gone, "a", "1");
        Uploader uploader = new Uploader(store, store);

        new TaskDispatcher(20, uploader, Collections.emptyList()).execute();
        assertEquals(2, DatabaseUtils.queryNumEntries(db, "events"));
        new TaskDispatcher(20, uploader, Collections.singletonList(gone)).execute();
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "events", "_id = " + kept));
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "events"));
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "event_metadata"));

        HashMap<String, Integer> dropped = new HashMap<>();
        dropped.put("log-a", 3);
        new TaskDispatcher(21, uploader, dropped).execute();
        new TaskDispatcher(21, uploader, dropped).execute();
        assertEquals(6, DatabaseUtils.longForQuery(db,
                "SELECT events_dropped_count FROM event_losses WHERE log_source = ? AND reason = ?",
                new String[]{"log-a", "INVALID_PAYLOD"}));
    }
}
