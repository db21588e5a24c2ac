package app.request;

/** An image request was made without data. */
public class MissingDataException extends RuntimeException {
    public MissingDataException() {
        // The message is fixed. The exception is unchecked, so callers need not declare it.
        super("The request's data is null.");
    }
}
