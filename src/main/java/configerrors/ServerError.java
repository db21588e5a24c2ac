package configerrors;

/** A config server's refusal: HTTP status, message and error code. */
public final class ServerError extends Exception {
    public final int httpStatusCode;
    /**
     * The server's own error code, kept apart from the HTTP status.
     */
    public final int code;

    public ServerError(int httpStatusCode, String message, int code) {
        super(message);
        this.httpStatusCode = httpStatusCode;
        this.code = code;
    }
}
