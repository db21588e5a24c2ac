package app.network;

/** Watches whether the device has a network connection. */
public interface NetworkObserver {
    boolean hasNetworkConnection();

    /**
     * Called by SystemCallbacks.shutdown when it holds this observer.
     */
    void shutdown();
}
