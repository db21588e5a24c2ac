package app.dispatch2;

/** The details that come with a status. */
public final class StatusPayload {
    public final Object details;

    public StatusPayload(Object details) {
        this.details = details;
    }
}
