/*
 * Forwards the system's connectivity callbacks to the static PlatformBridge.updateNetworkState,
 * passing the bridge this callback was built with and the network, with true when it becomes
 * available and false when it is lost.
 */
package app.network;

import android.net.ConnectivityManager;
import android.net.Network;
import app.transport.PlatformBridge;

/** Passes network changes to the bridge that registered it. */
public class NetworkCallback extends ConnectivityManager.NetworkCallback {
    /**
     * Passed as the first argument of every update, so each change is tied to the bridge that
     * created this callback.
     */
    private final PlatformBridge bridge;

    public NetworkCallback(PlatformBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onAvailable(Network network) {
        PlatformBridge.updateNetworkState(bridge, network, true);
    }

    @Override
    public void onLost(Network network) {
        PlatformBridge.updateNetworkState(bridge, network, false);
    }
}
