package channel;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import utils.Logger2;

/**
 * Watches the connection while enabled and caches the ids and channels that the server returned.
 */
public final class NetworkMonitor {
    /** The country the server returns when it could not place the device. */
    public static final String defaultCountry = "ZZ";

    public static boolean enabled;
    public static Activity activity;
    /**
     * Volatile, so that reads on other threads see the latest value the receiver wrote.
     */
    public static volatile boolean online;
    public static String googleId = "";
    public static String channel = "";
    public static String subChannel = "";

    /** Registered for connectivity changes by SdkBootstrap.init. */
    public static final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            check(context);
        }
    };

    private NetworkMonitor() {
    }

    /** Updates {@link #online} from the active network, while monitoring is enabled. */
    public static void check(Context context) {
        // While monitoring is disabled, online keeps its last value, which is false if it was
        // never checked.
        if (!enabled) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service, or no active network, counts as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        online = info != null && info.isConnected();
        Logger2.log("network online:" + online);
    }
}
