package listenerset;

import playback.EventFlags;

/** Told, per listener, which events one round delivered. */
public interface IterationFinishedHandler {
    /**
     * Called once for each listener after a round.
     */
    void handleResult(Object listener, EventFlags flags);
}
