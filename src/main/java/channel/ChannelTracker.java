package channel;

import android.content.Context;
import android.net.Uri;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import utils.Logger2;

/**
 * Reads the install referrer kept under "InstallReferrer" in the game's store, a query string such
 * as "pid=push&max_level=12": "pid" names the channel that brought the install. Until one is kept,
 * it is asked of Google Play's Install Referrer service.
 */
public final class ChannelTracker {
    /** How long the start-up waits for the referrer service's answer. */
    private static final long WAIT_SECONDS = 3;

    private ChannelTracker() {
    }

    /** The channel of the install, or "" when the referrer names none. */
    public static String pidOfTrack(Context context) {
        // The service is asked only while nothing is kept. Once a referrer is stored, every call
        // reads it from the store.
        if (Logger2.readString(context, "InstallReferrer").isEmpty()) {
            fetchReferrer(context);
        }
        String pid = getReferrerChannel(context);
        Logger2.log("pidOfTrack:" + pid);
        return pid;
    }

    public static String getReferrerChannel(Context context) {
        String pid = param(context, "pid");
        return pid == null ? "" : pid;
    }

    /** The "max_level" of the referrer, or -1 when it has none or it is not a number. */
    public static int getReferrerMaxLevel(Context context) {
        try {
            // param gives null when the name is absent, and parseInt(null) throws
            // NumberFormatException, so that case also returns -1.
            return Integer.parseInt(param(context, "max_level"));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Asks the referrer service once and keeps what it answers under "InstallReferrer"; the answer
     * comes on the service's thread and is waited for a bounded time. A failed setup keeps nothing.
     */
    private static void fetchReferrer(Context context) {
        CountDownLatch answered = new CountDownLatch(1);
        InstallReferrerClient client = InstallReferrerClient.newBuilder(context).build();
        client.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                try {
                    // Other response codes keep nothing, so the next pidOfTrack asks the service
                    // again.
                    if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                        Logger2.putString("InstallReferrer", client.getInstallReferrer().getInstallReferrer());
                    }
                } finally {
                    client.endConnection();
                    answered.countDown();
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
                // Releases the wait without storing anything.
                answered.countDown();
            }
        });
        try {
            // Waits at most WAIT_SECONDS. On a timeout, the channel is read from whatever is kept
            // by then. An answer that arrives later is still stored for later reads.
            answered.await(WAIT_SECONDS, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so that callers further up still see the interruption.
            Thread.currentThread().interrupt();
        }
    }

    private static String param(Context context, String name) {
        // The leading "?" makes Uri read the kept string as a query, so "pid=push&max_level=12"
        // gives pid "push".
        return Uri.parse("?" + Logger2.readString(context, "InstallReferrer")).getQueryParameter(name);
    }
}
