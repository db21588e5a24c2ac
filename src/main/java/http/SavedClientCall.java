package http;

/** A client call with its response body read into memory. */
public class SavedClientCall {
    public final Object client;
    public final Object request;
    public final ClientCall.Response response;
    /**
     * The whole body is held in memory, next to the response.
     */
    public final byte[] body;

    public SavedClientCall(Object client, Object request, ClientCall.Response response, byte[] body) {
        this.client = client;
        this.request = request;
        this.response = response;
        this.body = body;
    }
}
