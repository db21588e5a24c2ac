package futures;

/** A node of a future's waiting-thread stack; TOMBSTONE marks a stack already taken. */
public class ResultWaiter {
    /**
     * A marker with no thread, compared by identity.
     */
    public static final ResultWaiter TOMBSTONE = new ResultWaiter();

    public volatile Thread thread;
    public volatile ResultWaiter next;
}
