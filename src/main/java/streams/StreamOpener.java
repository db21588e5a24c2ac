package streams;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** Opens the stream of a URL. */
public final class StreamOpener {
    private StreamOpener() {
    }

    /**
     * The caller must close the stream; a malformed URL throws MalformedURLException, which is an
     * IOException.
     */
    public static InputStream openStream(String url) throws IOException {
        return new URL(url).openStream();
    }
}
