/*
 * Sends a body as an HTTP POST with a protobuf content type and reports the outcome. The request
 * method hands the private send method to an executor, which runs it on a thread of its choosing.
 * Both callbacks must be set before request is called, because send reads them only when it runs.
 * A refused submission goes to the cancel callback, and a non-2xx status or any IOException goes
 * to onFailure. onSuccess receives only the body of a 2xx response.
 */
package core;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/** An HTTP POST of a body to a URL, sent on an executor, that reports its answer to its callbacks. */
public class Request {
    public interface Callback {
        void onSuccess(byte[] response);

        void onFailure(String error);
    }

    public interface CancelCallback {
        void onCancel();
    }

    private final String url;
    private final byte[] body;
    private final int timeoutMs;
    private Callback callback;
    private CancelCallback cancelCallback;

    public Request(String url, byte[] body, int timeoutMs) {
        this.url = url;
        this.body = body;
        this.timeoutMs = timeoutMs;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setCancelCallback(CancelCallback cancelCallback) {
        this.cancelCallback = cancelCallback;
    }

    /** Sends on the executor; a request the executor refuses is cancelled. */
    public void request(Executor executor) {
        try {
            // The executor refuses work by throwing RejectedExecutionException, which becomes a
            // cancel here instead of an exception for the caller.
            executor.execute(this::send);
        } catch (RejectedExecutionException e) {
            // The cancel callback is optional, so without one a refused request ends without any
            // report.
            if (cancelCallback != null) {
                cancelCallback.onCancel();
            }
        }
    }

    private void send() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // The same limit applies separately to connecting and to each read, so a slow response
            // can take longer than timeoutMs in total.
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-protobuf");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            // Integer division keeps only the status class: 200 and 204 give 2 and pass, while 304
            // gives 3 and 404 gives 4, and both are reported as failures with their code.
            if (code / 100 != 2) {
                callback.onFailure("HTTP " + code);
                return;
            }
            try (InputStream in = connection.getInputStream()) {
                callback.onSuccess(in.readAllBytes());
            }
        } catch (IOException e) {
            // Connection, write and read errors, timeouts included, reach the callback as the
            // exception's string form.
            callback.onFailure(String.valueOf(e));
        } finally {
            // This runs on every path, including the early return for a bad status; connection is
            // still null only if opening it failed.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
