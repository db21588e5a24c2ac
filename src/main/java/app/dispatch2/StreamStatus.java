package app.dispatch2;

/** Whether the realtime stream is established or backing off after failures. */
public enum StreamStatus {
    /**
     * A recorded failure sets BACKING_OFF. A new Backoff starts as ESTABLISHED.
     */
    ESTABLISHED, BACKING_OFF
}
