package app.imageutil;

import app.request.DecodeOptions;
import app.request.ImageRequest;

/** Image request helpers. */
public final class ImageUtils {
    /** Shared default decode options: none, each request carries its own. */
    public static final DecodeOptions defaultOptions = null;

    private ImageUtils() {
    }

    /**
     * True unless the request asks for its exact size. A null request throws.
     */
    public static boolean allowInexactSize(ImageRequest request) {
        return !request.exactSize;
    }
}
