package bootstrap;

/** Told when a consent request has been answered. */
public interface Callback {
    /**
     * Run by CallbackTask when this callback is set in SdkBootstrap.callback.
     */
    void onConsentDone();
}
