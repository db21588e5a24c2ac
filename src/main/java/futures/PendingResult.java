package futures;

/** The fields of a future that a dispatcher updates atomically. */
public class PendingResult {
    /**
     * Volatile, so a value set by one thread is seen by the others.
     */
    public volatile Object value;
    public volatile ResultListener listeners;
    public volatile ResultWaiter waiters;
}
