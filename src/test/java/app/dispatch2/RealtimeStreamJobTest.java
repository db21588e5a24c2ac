/*
 * Drives RealtimeClient's handling of a stream response, reached through TaskDispatcher's then(),
 * against a local HttpServer whose paths return fixed statuses and bodies. A 200 stream carries a
 * template version, and the client then fetches entries from /config and opens the stream again. A
 * 403 and a 500 are turned into errors. /none closes with no response at all, which leads to a
 * backoff. The clock supplier pins time at 1000 ms, retries go to a single-thread scheduler, and
 * both the scheduler and the server stop after each test.
 */
package app.dispatch2;

import static org.junit.Assert.*;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.sun.net.httpserver.HttpServer;
import configfetch.ConfigFetcher;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.concurrent.*;

@RunWith(RobolectricTestRunner.class)
public class RealtimeStreamJobTest {
    /**
     * Counts requests to /200. Reaching zero means the client opened the stream a second time
     * after handling the first response.
     */
    private final CountDownLatch streamOpenedTwice = new CountDownLatch(2);
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    private final HttpServer server;

    public RealtimeStreamJobTest() throws Exception {
        // Port 0 lets the system choose a free port, which connect() reads back through
        // getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        respond("/200", 200, "{\"templateVersion\": 5}\n");
        respond("/403", 403, "{\"error\": {\"message\": \"denied\"}}");
        respond("/500", 500, "oops");
        respond("/config", 200, "{\"entries\": {\"greeting\": \"hi\"}}");
        // Closing without sending headers leaves the client with no response code.
        server.createContext("/none", exchange -> exchange.close());
        server.start();
    }

    private void respond(String path, int code, String body) {
        server.createContext(path, exchange -> {
            if (path.equals("/200")) {
                streamOpenedTwice.countDown();
            }
            // The content length uses body.length(), which equals the byte count here only because
            // every body is ASCII.
            exchange.sendResponseHeaders(code, body.length());
            exchange.getResponseBody().write(body.getBytes());
            exchange.close();
        });
    }

    @After
    public void stop() {
        scheduler.shutdownNow();
        server.stop(0);
    }

    private RealtimeClient connect(String path) throws Exception {
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Runnable::run executes the fetcher's work on the calling thread, so the fetched config
        // is ready once then() returns.
        ConfigFetcher fetcher = new ConfigFetcher(RuntimeEnvironment.getApplication(), Runnable::run);
        // Points the fetcher at the local /config path through the stored config_url preference.
        fetcher.metadataClient.preferences.edit().putString("config_url", base + "/config").commit();
        RealtimeClient client = new RealtimeClient(new URL(base + path), fetcher, () -> 1000L, scheduler);
        // The connection task is already complete, so then() handles the response before
        // returning.
        Task<HttpURLConnection> connection = Tasks.forResult((HttpURLConnection) new URL(base + path).openConnection());
        Task<?> done = (Task<?>) new TaskDispatcher(1, client, connection).then(connection);
        assertTrue(done.isSuccessful());
        return client;
    }

    @Test
    public void okStreamFetchesConfigAndReconnects() throws Exception {
        RealtimeClient client = connect("/200");
        assertEquals(5, client.templateVersion);
        assertEquals("hi", ((JSONObject) client.configs.getResult()).getString("greeting"));
        assertTrue(client.errors.isEmpty());
        // The reconnect runs on the scheduler thread, so the test waits up to ten seconds for the
        // second open.
        assertTrue(streamOpenedTwice.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void refusedStreamsAreReported() throws Exception {
        RealtimeClient forbidden = connect("/403");
        assertEquals("denied", forbidden.errors.get(0).getMessage());
        // After a refused stream the client holds no connection.
        assertNull(forbidden.connection);
        RealtimeClient failing = connect("/500");
        assertEquals(500, failing.errors.get(0).httpStatusCode);
        assertTrue(failing.errors.get(0).getMessage().endsWith("HTTP status code: 500"));
        // A 500 is reported with its status code and leaves state at MAX_RETRIES, unlike a missing
        // response, which costs a retry.
        assertEquals(RealtimeClient.MAX_RETRIES, failing.state);
    }

    @Test
    public void missingResponseBacksOff() throws Exception {
        RealtimeClient client = connect("/none");
        assertTrue(client.errors.isEmpty());
        assertEquals(1, client.backoff.failedStreams);
        // One failed stream lowers state by one from MAX_RETRIES and sets the next attempt at the
        // fixed 1000 ms plus a 60000 ms wait, i.e. 61000.
        assertEquals(RealtimeClient.MAX_RETRIES - 1, client.state);
        assertEquals(1000L + 60_000L, client.backoff.retryAtMillis);
    }

    @Test
    public void backgroundAttemptWithNoResponseCodeIsCleared() throws Exception {
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        RealtimeClient client = new RealtimeClient(new URL(base + "/none"),
                new ConfigFetcher(RuntimeEnvironment.getApplication(), Runnable::run), () -> 1000L, scheduler);
        // In the background, a connection task that failed clears the stored connection and
        // reports no error, and the task returned by then() still succeeds.
        client.inBackground = true;
        client.connection = (HttpURLConnection) new URL(base + "/none").openConnection();
        Task<HttpURLConnection> failed = Tasks.forException(new java.io.IOException("no route"));
        assertTrue(((Task<?>) new TaskDispatcher(1, client, failed).then(failed)).isSuccessful());
        assertNull(client.connection);
        assertTrue(client.errors.isEmpty());
    }
}
