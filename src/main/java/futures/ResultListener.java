package futures;

/** A node of a future's listener list; TOMBSTONE marks a list already taken. */
public class ResultListener {
    /**
     * A marker with a null task, compared by identity.
     */
    public static final ResultListener TOMBSTONE = new ResultListener(null);

    public final Runnable task;
    public ResultListener next;

    public ResultListener(Runnable task) {
        this.task = task;
    }
}
