package app.http;

/** Receives the outcome of an HTTP call. */
public interface HttpCallback {
    /**
     * Called for every HTTP status. The body is empty when the response had none.
     */
    void onResponse(int code, String body);

    void onFailure(Throwable error);
}
