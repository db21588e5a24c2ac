package app.dispatch2;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

/** One open realtime stream: reads its messages, one JSON object a line, and passes on announced template versions. */
public final class StreamSession {
    public final RealtimeClient client;
    public final HttpURLConnection connection;

    public StreamSession(RealtimeClient client, HttpURLConnection connection) {
        this.client = client;
        this.connection = connection;
    }

    public void readStream(InputStream stream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
        String line;
        // Returns when the stream ends. A read error leaves as IOException.
        while ((line = reader.readLine()) != null) {
            // Blank lines carry no message.
            if (line.isBlank()) {
                continue;
            }
            try {
                // A message without templateVersion gives -1. The known version starts at 0 and
                // only grows, so -1 never triggers a fetch.
                client.onTemplateVersion(new JSONObject(line).optLong("templateVersion", -1));
            } catch (JSONException ignored) {
                // A message that is not JSON carries no version.
            }
        }
    }
}
