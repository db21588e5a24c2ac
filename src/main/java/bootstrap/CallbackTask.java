package bootstrap;

import utils.Logger2;

/** Hands a finished consent request on to {@link SdkBootstrap#callback}, when one is set. */
public class CallbackTask implements Runnable {
    private final int kind;

    public CallbackTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        Logger2.log("consent done, kind " + kind);
        // Read once into a local, so a concurrent clear cannot lead to a call on null.
        Callback callback = SdkBootstrap.callback;
        if (callback != null) {
            callback.onConsentDone();
        }
    }
}
