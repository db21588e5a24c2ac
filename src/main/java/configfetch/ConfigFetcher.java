/*
 * Keeps the remote config in the "remote_config" preferences, which the metadata client and the
 * entries cache under "fetched" share. fetch compares the time since "last_fetch_time" with the
 * minimum interval. If the cache is fresh it is returned; otherwise a blocking HTTP request is
 * made, and its "entries" are stored and stamped. Every outcome comes back as an already completed
 * Task.
 */
package configfetch;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import org.cocos2dx.cpp.R;
import org.json.JSONObject;

/**
 * Fetches the remote config from its source: the "config_url" setting of the remote_config preferences, or else
 * the app's remote_config_url string. The source answers a JSON object whose "entries" are the key-value pairs.
 * A fetch within the minimum interval of the last one is served from the cache.
 */
public class ConfigFetcher {
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 12 * 60 * 60;

    public final MetadataClient metadataClient;
    public final HashMap<String, String> customHttpHeaders = new HashMap<>();
    public final ConfigCache fetchedConfigsCache;
    public final Executor executor;
    private final Context context;

    public ConfigFetcher(Context context, Executor executor) {
        this.context = context;
        this.executor = executor;
        metadataClient = new MetadataClient(context.getSharedPreferences("remote_config", Context.MODE_PRIVATE));
        fetchedConfigsCache = new ConfigCache(metadataClient.preferences, "fetched");
    }

    /** Runs on the executor: the cached entries if still fresh, else the source's. */
    public Task<JSONObject> fetch(Task<JSONObject> cached, long minimumFetchIntervalSeconds, Map<String, String> headers) {
        SharedPreferences prefs = metadataClient.preferences;
        // With no stamp, the default of 0 makes the age the whole current time, so the first fetch
        // always goes to the source.
        long age = System.currentTimeMillis() - prefs.getLong("last_fetch_time", 0);
        // Example: with the 43,200 s default the limit is 43,200,000 ms, so a fetch one hour
        // (3,600,000 ms) after the last returns the cache. A null cached result, as
        // ConfigCache.get gives when nothing is stored, always forces a request.
        if (cached.isSuccessful() && cached.getResult() != null && age < minimumFetchIntervalSeconds * 1000) {
            return Tasks.forResult(cached.getResult());
        }
        try {
            String source = prefs.getString("config_url", context.getString(R.string.remote_config_url));
            // The request runs on the calling thread, so it must be kept off the main thread,
            // where Android refuses network access.
            HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (connection.getResponseCode() != 200) {
                throw new java.io.IOException("Remote config fetch failed: HTTP " + connection.getResponseCode());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                in.transferTo(body);
            }
            // The body is read as UTF-8. A body with no "entries" object throws here and becomes a
            // failed task, with nothing stored.
            JSONObject entries = new JSONObject(body.toString(StandardCharsets.UTF_8.name())).getJSONObject("entries");
            fetchedConfigsCache.put(entries);
            // The time is stamped only after the entries have gone to the cache. A failed request
            // or parse therefore leaves the old stamp, and the next call tries the source again.
            prefs.edit().putLong("last_fetch_time", System.currentTimeMillis()).apply();
            return Tasks.forResult(entries);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public static class MetadataClient {
        public final SharedPreferences preferences;

        MetadataClient(SharedPreferences preferences) {
            this.preferences = preferences;
        }
    }

    /** Config entries kept under one key of the remote config preferences. */
    public static class ConfigCache {
        private final SharedPreferences preferences;
        private final String key;

        public ConfigCache(SharedPreferences preferences, String key) {
            this.preferences = preferences;
            this.key = key;
        }

        public Task<JSONObject> get() {
            try {
                String stored = preferences.getString(key, null);
                // Nothing stored gives a successful task with a null result; stored text that is
                // not JSON gives a failed task.
                return Tasks.forResult(stored == null ? null : new JSONObject(stored));
            } catch (Exception e) {
                return Tasks.forException(e);
            }
        }

        public void put(JSONObject entries) {
            // commit writes before returning, so the entries are saved before fetch stamps the
            // time.
            preferences.edit().putString(key, entries.toString()).commit();
        }
    }
}
