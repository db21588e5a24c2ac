package app.dispatch2;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import configerrors.ServerError;
import configfetch.ConfigFetcher;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Keeps the realtime config stream open: connects, reads announced template versions, fetches the
 * config for a newer one, and reconnects, after a growing back-off when connections fail.
 */
public class RealtimeClient {
    /**
     * The number of reconnects allowed before resetRetryCount restores the count.
     */
    static final int MAX_RETRIES = 8;
    /**
     * The wait after the first failure. It doubles with each further failure, up to 64 times this
     * value.
     */
    private static final long BASE_BACKOFF_MILLIS = 60_000L;

    /** Failed streams in a row and when the next attempt may start. */
    public static final class Backoff {
        public int failedStreams;
        public StreamStatus status = StreamStatus.ESTABLISHED;
        public long retryAtMillis;

        /**
         * Sets the count and the status together, under the Backoff's own lock.
         */
        public synchronized void updateStatus(int failedStreams, StreamStatus status) {
            this.failedStreams = failedStreams;
            this.status = status;
        }
    }

    public final Clock clock;
    public final Backoff backoff = new Backoff();
    public final List<ServerError> errors = new CopyOnWriteArrayList<>();
    private final URL streamUrl;
    private final ConfigFetcher fetcher;
    private final ScheduledExecutorService scheduler;
    public volatile HttpURLConnection connection;
    /** Retries left before the client stops reconnecting. */
    public int state = MAX_RETRIES;
    public volatile boolean inBackground;
    public long templateVersion;
    public Task<?> configs = Tasks.forResult(null);
    private boolean running;

    public RealtimeClient(URL streamUrl, ConfigFetcher fetcher, Clock clock, ScheduledExecutorService scheduler) {
        this.streamUrl = streamUrl;
        this.fetcher = fetcher;
        this.clock = clock;
        this.scheduler = scheduler;
    }

    /** Opens the stream unless one is running; the connection is handled on the scheduler. */
    @SuppressWarnings("unchecked")
    public synchronized Task<?> beginStream() {
        // Nothing opens while a stream runs or while the app is in the background. The caller gets
        // an already finished task.
        if (running || inBackground) {
            return Tasks.forResult(null);
        }
        // Set before connecting, so a call that waits on the lock meanwhile returns at once.
        running = true;
        Task<HttpURLConnection> connectionTask;
        try {
            // openConnection does not contact the server yet. A failure here becomes a failed
            // task, not a thrown exception.
            connectionTask = Tasks.forResult((HttpURLConnection) streamUrl.openConnection());
        } catch (IOException e) {
            connectionTask = Tasks.forException(e);
        }
        return connectionTask.continueWithTask(scheduler, new TaskDispatcher(1, this, connectionTask));
    }

    public StreamSession startStreaming(HttpURLConnection streamConnection) {
        return new StreamSession(this, streamConnection);
    }

    /** A newer template version than the one known makes the fetcher load the config at once. */
    @SuppressWarnings("unchecked")
    synchronized void onTemplateVersion(long version) {
        // Older or equal versions are ignored, so a repeated announcement fetches only once.
        if (version > templateVersion) {
            templateVersion = version;
            // Each fetch is chained on the previous one, so fetches run one after another.
            configs = configs.continueWithTask(Runnable::run, new TaskDispatcher(0, fetcher, new HashMap<String, String>()));
        }
    }

    public static boolean isRetryableStatus(Integer code) {
        // Unboxing a null code throws NullPointerException.
        int status = code;
        // Timeout, rate-limit and gateway statuses count as retryable. All other statuses do not.
        return status == 408 || status == 429 || status == 502 || status == 503 || status == 504;
    }

    public static String readErrorMessage(InputStream errorStream) {
        try {
            String body = new String(errorStream.readAllBytes(), StandardCharsets.UTF_8);
            // Expects a body shaped like {"error":{"message":...}}. Anything else gives the fixed
            // text below.
            return new JSONObject(body).getJSONObject("error").getString("message");
        } catch (IOException | JSONException e) {
            return "Unable to connect to the server. Check your connection and try again.";
        }
    }

    public synchronized void recordFailedAttempt(Date failedAt) {
        int failed = backoff.failedStreams + 1;
        backoff.updateStatus(failed, StreamStatus.BACKING_OFF);
        // For example, the 1st failure waits 60 s and the 3rd waits 240 s. From the 7th failure
        // on, the shift stays at 6, giving 3,840 s.
        backoff.retryAtMillis = failedAt.getTime() + (BASE_BACKOFF_MILLIS << Math.min(failed - 1, 6));
    }

    /** Reconnects once the back-off has passed, while retries are left and the app is in the foreground. */
    public synchronized void retryLater() {
        // With no retries left, or in the background, nothing is scheduled and the count is kept.
        if (state <= 0 || inBackground) {
            return;
        }
        state--;
        // A retry time already in the past gives a delay of 0, not a negative delay.
        long delay = Math.max(0L, backoff.retryAtMillis - clock.currentTimeMillis());
        scheduler.schedule(this::beginStream, delay, TimeUnit.MILLISECONDS);
    }

    public synchronized void resetRetryCount() {
        state = MAX_RETRIES;
    }

    public void reportError(ServerError error) {
        errors.add(error);
    }

    public synchronized void setRunning(boolean running) {
        this.running = running;
    }

    public void closeStreams(InputStream inputStream, InputStream errorStream) {
        // Either stream may be null. A failed close does not stop the other stream from being
        // closed.
        for (InputStream stream : new InputStream[]{inputStream, errorStream}) {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                    // Nothing is left to read from it.
                }
            }
        }
    }
}
