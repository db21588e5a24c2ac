/*
 * Shared state for one format's GAM waterfall. The context, format, ad-unit cache, refresh URL and
 * timeout are fixed at construction. Volatile fields hold the latest waterfall id, server params,
 * next-waterfall bytes and request error. WaterfallRequestCallback reports how a request ended
 * through onNextWaterfall or onRequestFailed, which store the result and log it at debug level.
 */
package app.waterfall;

import android.content.Context;
import com.explorestack.protobuf.Struct;
import common.Logger;
import core.Logs;
import io.bidmachine.AdsFormat;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/** Holds the state of one format's GAM waterfall and takes the answers to its next-waterfall requests. */
public class GamWaterfallController {
    /**
     * A single cached pool shared by every controller; its threads are daemons named
     * waterfall-request, so they do not keep the JVM alive.
     */
    public static final ExecutorService executor = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "waterfall-request");
        thread.setDaemon(true);
        return thread;
    });

    public final Logger logger = new Logger("GAMWaterfallController");
    public final Context context;
    public final AdsFormat adsFormat;
    public final AdUnitCache cache;
    public final String refreshUrl;
    public final long timeoutMs;
    public final AtomicBoolean isLoading = new AtomicBoolean();
    public final AtomicInteger loadCount = new AtomicInteger();
    /**
     * Volatile, so a value written on a request thread is seen by reads on other threads.
     */
    public volatile String waterfallId;
    public volatile Struct serverParams;
    public volatile byte[] nextWaterfall;
    public volatile String requestError;

    public GamWaterfallController(Context context, AdsFormat adsFormat, AdUnitCache cache, String refreshUrl,
                                  long timeoutMs) {
        this.context = context;
        this.adsFormat = adsFormat;
        this.cache = cache;
        this.refreshUrl = refreshUrl;
        this.timeoutMs = timeoutMs;
    }

    public void onNextWaterfall(byte[] response) {
        nextWaterfall = response;
        // The message is passed as a supplier, so Logs.debug decides whether the bytes are ever
        // decoded as UTF-8.
        Logs.debug(logger, () -> "Next waterfall: " + new String(response, StandardCharsets.UTF_8));
    }

    public void onRequestFailed(String message) {
        requestError = message;
        Logs.debug(logger, () -> message);
    }
}
