package configfetch;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import configerrors.ServerError;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Loads the remote config from its server, or serves the cached one inside the minimum fetch interval. */
public class ConfigFetcher {
    private final URL configUrl;
    private final Clock clock;
    private long lastFetchMillis = -1;

    public ConfigFetcher(URL configUrl, Clock clock) {
        this.configUrl = configUrl;
        this.clock = clock;
    }

    public Task<Object> fetch(Task<?> cachedConfigs, long minimumFetchIntervalSeconds, Map<String, String> headers) {
        long now = clock.currentTimeMillis();
        if (cachedConfigs.isSuccessful() && cachedConfigs.getResult() != null && lastFetchMillis >= 0
                && now - lastFetchMillis < minimumFetchIntervalSeconds * 1000) {
            return Tasks.forResult(cachedConfigs.getResult());
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) configUrl.openConnection();
            try {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                int code = connection.getResponseCode();
                if (code != 200) {
                    return Tasks.forException(new ServerError(code, "Config fetch failed. HTTP status code: " + code, 0));
                }
                JSONObject configs = new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
                lastFetchMillis = now;
                return Tasks.forResult(configs);
            } finally {
                connection.disconnect();
            }
        } catch (IOException | JSONException e) {
            return Tasks.forException(e);
        }
    }
}
