package sdk;

import bootstrap.CallbackTask;

/** Hands the end of the engine's consent request on, as {@link CallbackTask} does for the start-up's. */
public final class ConsentResultCallback extends CallbackTask {
    /**
     * Takes the same kinds as CallbackTask and passes them on unchanged.
     */
    public ConsentResultCallback(int kind) {
        super(kind);
    }
}
