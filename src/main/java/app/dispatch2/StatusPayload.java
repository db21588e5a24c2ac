package app.dispatch2;

/** The details that come with a status. */
public final class StatusPayload {
}
