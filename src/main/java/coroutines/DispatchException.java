package coroutines;

/** Wraps the failure that made a dispatch fail. */
public class DispatchException extends RuntimeException {
    public final Throwable reason;

    public DispatchException(Throwable reason) {
        // The reason is kept both as the cause and as a field.
        super(reason);
        this.reason = reason;
    }
}
