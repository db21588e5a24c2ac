/*
 * Sends one HTTP request and hands the outcome to the callback. The body map, when it has entries,
 * is written as JSON and makes the request a POST; otherwise a plain GET is sent. The response
 * text comes from the input stream for codes below 400 and from the error stream otherwise. The
 * task field is read by HttpTask, which runs execute only while that field still refers to itself.
 */
package app.http;

import app.ads.ExecutorTaskDispatcher;
import app.ads.TaskDispatcher;
import app.tracking.ErrorReporter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import org.json.JSONObject;

/** An HTTP request: a GET, or a POST of the body map as JSON when it has entries. */
public class HttpCall {
    /**
     * Static and shared by all calls.
     */
    public static TaskDispatcher defaultDispatcher = new ExecutorTaskDispatcher();

    public final String url;
    public final Map<?, ?> headers;
    public final Map<?, ?> body;
    public final HttpCallback callback;
    public final ErrorReporter reporter;
    public Object executor;
    public Runnable task;

    public HttpCall(String url, Map<?, ?> headers, Map<?, ?> body, HttpCallback callback, ErrorReporter reporter) {
        this.url = url;
        this.headers = headers;
        this.body = body;
        this.callback = callback;
        this.reporter = reporter;
    }

    public void execute() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (headers != null) {
                for (Map.Entry<?, ?> header : headers.entrySet()) {
                    // String.valueOf turns a null key or value into the text "null".
                    connection.setRequestProperty(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
                }
            }
            if (body != null && !body.isEmpty()) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(new JSONObject(body).toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // A code of 400 or above reads the error stream, which can be null; read then returns
            // an empty string.
            String text = read(code < 400 ? connection.getInputStream() : connection.getErrorStream());
            connection.disconnect();
            if (callback != null) callback.onResponse(code, text);
        } catch (IOException | RuntimeException e) {
            // Both I/O and runtime failures reach onFailure; without a callback they are dropped.
            if (callback != null) callback.onFailure(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) return "";
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Stops when read returns 0 or -1; the try-with-resources closes the stream even if
            // reading fails.
            for (int n; (n = stream.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        }
    }
}
