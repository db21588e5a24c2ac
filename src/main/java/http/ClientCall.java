package http;

import io.ktor.utils.io.ByteReadChannel;

/** A client call whose response body is still a channel. */
public class ClientCall {
    public final Object client;
    public final Object request;
    public final Response response;

    public ClientCall(Object client, Object request, Response response) {
        this.client = client;
        this.request = request;
        this.response = response;
    }

    /** A response whose body is read from content. */
    public static class Response {
        /**
         * A channel can be read only once; SavedClientCall keeps the body as bytes.
         */
        public final ByteReadChannel content;

        public Response(ByteReadChannel content) {
            this.content = content;
        }
    }
}
