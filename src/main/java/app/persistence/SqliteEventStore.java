package app.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The upload store; transport_contexts keeps when each backend and priority may be called next. */
public class SqliteEventStore extends SQLiteOpenHelper {
    static final String SCHEMA = "CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY,"
            + " backend_name TEXT NOT NULL, priority INTEGER NOT NULL, next_request_ms INTEGER NOT NULL DEFAULT 0,"
            + " UNIQUE (backend_name, priority))";

    public SqliteEventStore(Context context) {
        super(context, "transport.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SCHEMA);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase database() {
        return getWritableDatabase();
    }
}
