/*
 * Keeps the activated remote config values as one JSON object in memory and also in the
 * "activated" cache in shared preferences. The constructor restores the last activated values, or
 * starts with an empty object. activate swaps in the fetcher's cached values only when their text
 * differs from the current values. The getters read the in-memory object and convert its strings.
 */
package remoteconfig;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import configfetch.ConfigFetcher;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * The game's remote config: values fetched by the fetcher become readable once activated; a missing key reads as
 * "", false, 0.0 or 0.
 */
public class RemoteConfigClient {
    public final Executor executor = Executors.newSingleThreadExecutor();
    public final ConfigFetcher fetcher;
    private final ConfigFetcher.ConfigCache activated;
    /**
     * Volatile, so a swap made by activate is seen by getters on other threads. It is never null
     * because the constructor falls back to an empty object.
     */
    private volatile JSONObject values;

    public RemoteConfigClient(Context context) {
        fetcher = new ConfigFetcher(context, executor);
        activated = new ConfigFetcher.ConfigCache(fetcher.metadataClient.preferences, "activated");
        Task<JSONObject> stored = activated.get();
        values = stored.isSuccessful() && stored.getResult() != null ? stored.getResult() : new JSONObject();
    }

    /** Makes the fetched values current; false when there is nothing new to activate. */
    public Task<Boolean> activate() {
        Task<JSONObject> fetched = fetcher.fetchedConfigsCache.get();
        JSONObject entries = fetched.isSuccessful() ? fetched.getResult() : null;
        // A failed or empty fetch cache returns false and leaves the values unchanged, as do
        // entries whose serialised text equals the current values.
        if (entries == null || entries.toString().equals(values.toString())) {
            return Tasks.forResult(false);
        }
        // Persisted before the in-memory swap, so the next constructor restores these entries.
        activated.put(entries);
        values = entries;
        return Tasks.forResult(true);
    }

    public String getString(String key) {
        return values.optString(key, "");
    }

    public boolean getBoolean(String key) {
        String value = getString(key).toLowerCase();
        // Case-insensitive, so "On" or "YES" read as true. Anything else, including "false" or a
        // missing key, reads as false.
        return value.equals("true") || value.equals("1") || value.equals("yes") || value.equals("y") || value.equals("on");
    }

    public double getDouble(String key) {
        try {
            // A missing key gives "", which fails to parse and reads as 0.0.
            return Double.parseDouble(getString(key));
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    public long getLong(String key) {
        try {
            // Decimal text such as "2.0" fails to parse and reads as 0.
            return Long.parseLong(getString(key));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
