package app.imageutil;

import app.image.ImageLoader;
import app.network.NetworkObserver;
import java.lang.ref.WeakReference;

/** The connectivity state an image loader sees; shut down once the loader is gone. */
public class SystemCallbacks {
    public final WeakReference<ImageLoader> imageLoader;
    public volatile boolean isOnline = true;
    public volatile boolean isShutdown;
    public NetworkObserver networkObserver;

    public SystemCallbacks(ImageLoader imageLoader) {
        // Held weakly so these callbacks never keep the loader alive.
        this.imageLoader = new WeakReference<>(imageLoader);
    }

    public void shutdown() {
        isShutdown = true;
        // The observer may be unset, and shutdown then only sets the flag.
        if (networkObserver != null) networkObserver.shutdown();
    }
}
