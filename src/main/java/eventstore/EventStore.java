/*
 * Keeps events, per-event metadata, dropped-event counts per log source and reason, and
 * per-backend next request times in one SQLite database, created from SCHEMA on first open. The
 * open helper turns foreign keys on for each connection, so deleting an event also deletes its
 * metadata rows. loadEvents reads a target's events in insertion order from a database the caller
 * supplies. recordFailure opens the database itself and updates a loss count inside a transaction.
 * toIdList formats ids for SQL lists.
 */
package eventstore;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import eventbuilders.EventRecord;
import lossreasons.LossReason;
import transport.TransportTarget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/** Keeps events, their metadata, the counts of dropped events and each backend's next request time in SQLite. */
public final class EventStore implements EventStorage {
    /**
     * The composite primary key of event_losses gives one counter row per log source and reason,
     * and recordFailure depends on this when it replaces rows; transport_contexts allows one row
     * per backend and priority.
     */
    static final String[] SCHEMA = {
        "CREATE TABLE events (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL,"
                + " extras TEXT, transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, payload BLOB NOT NULL)",
        "CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL"
                + " REFERENCES events(_id) ON DELETE CASCADE, name TEXT NOT NULL, value TEXT NOT NULL)",
        "CREATE INDEX event_metadata_event_id ON event_metadata(event_id)",
        "CREATE TABLE event_losses (log_source TEXT NOT NULL, reason TEXT NOT NULL, events_dropped_count INTEGER NOT NULL,"
                + " PRIMARY KEY (log_source, reason))",
        "CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL,"
                + " next_request_ms INTEGER NOT NULL DEFAULT 0, UNIQUE (backend_name, priority))",
    };

    public final StoreConfig config;
    private final SQLiteOpenHelper helper;

    public EventStore(Context context, String name, StoreConfig config) {
        this.config = config;
        this.helper = new SQLiteOpenHelper(context, name, null, 1) {
            @Override
            public void onConfigure(SQLiteDatabase db) {
                // SQLite leaves foreign keys off by default, and without this the ON DELETE
                // CASCADE on event_metadata would not remove the metadata of deleted events.
                db.setForeignKeyConstraintsEnabled(true);
            }

            @Override
            public void onCreate(SQLiteDatabase db) {
                for (String statement : SCHEMA) {
                    db.execSQL(statement);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public SQLiteDatabase getDatabase() {
        // The first call opens or creates the database, running onConfigure and, for a new file,
        // onCreate.
        return helper.getWritableDatabase();
    }

    /** Loads up to limit events of the target (backend, extras and priority), oldest first. */
    public List<PersistedEvent> loadEvents(SQLiteDatabase database, TransportTarget target, int limit) {
        List<String> args = new ArrayList<>();
        args.add(target.backendName);
        // Priority is matched by its enum ordinal, so reordering the enum constants would change
        // which stored rows match.
        args.add(String.valueOf(target.priority.ordinal()));
        // An SQL comparison with NULL never matches, so a target without extras needs IS NULL
        // rather than an equals parameter.
        String selection = "backend_name = ? AND priority = ? AND extras IS NULL";
        if (target.extras != null) {
            selection = "backend_name = ? AND priority = ? AND extras = ?";
            // Extras are compared as Base64 text without line breaks, so rows match only if they
            // were stored with that same encoding.
            args.add(Base64.encodeToString(target.extras, Base64.NO_WRAP));
        }
        List<PersistedEvent> events = new ArrayList<>();
        // Ordering by _id returns the oldest inserts first, and limit caps how many rows are read.
        try (Cursor cursor = database.query("events", new String[]{"_id", "transport_name", "timestamp_ms", "payload"},
                selection, args.toArray(new String[0]), null, null, "_id", String.valueOf(limit))) {
            while (cursor.moveToNext()) {
                // Metadata is not read here, so every loaded record carries an empty map.
                EventRecord event = new EventRecord(cursor.getString(1), cursor.getLong(2), cursor.getBlob(3), Collections.emptyMap());
                events.add(new PersistedEvent(cursor.getLong(0), target, event));
            }
        }
        return events;
    }

    /** Adds count dropped events of the log source to the kept count for the reason. */
    public void recordFailure(long count, LossReason reason, String logSource) {
        SQLiteDatabase database = getDatabase();
        String[] key = {logSource, reason.name()};
        // The read and the write run in one transaction, so the stored total is always the sum of
        // the count just read and the new count.
        database.beginTransaction();
        try {
            long kept = 0;
            try (Cursor cursor = database.query("event_losses", new String[]{"events_dropped_count"},
                    "log_source = ? AND reason = ?", key, null, null, null)) {
                // When no row exists yet, this is the first loss for the pair and counting starts
                // at 0, so recording 3 and then 2 leaves 5.
                if (cursor.moveToFirst()) {
                    kept = cursor.getLong(0);
                }
            }
            ContentValues values = new ContentValues();
            values.put("log_source", logSource);
            values.put("reason", reason.name());
            values.put("events_dropped_count", kept + count);
            // REPLACE removes the existing row with the same log_source and reason before
            // inserting the new total, so each pair keeps a single row.
            database.insertWithOnConflict("event_losses", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            // Without this mark, endTransaction rolls the work back, which is also what happens
            // when any step above throws.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** Joins ids as an SQL list: (4,7,9). */
    public static String toIdList(Iterable<?> ids) {
        // Each element is written with its toString and no quoting, so ids 4, 7 and 9 give
        // (4,7,9).
        StringBuilder list = new StringBuilder("(");
        Iterator<?> iterator = ids.iterator();
        while (iterator.hasNext()) {
            list.append(iterator.next());
            if (iterator.hasNext()) {
                list.append(',');
            }
        }
        return list.append(')').toString();
    }
}
