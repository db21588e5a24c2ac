package app.imageutil;

import app.request.DecodeOptions;
import app.request.ImageRequest;

/** Image request helpers. */
public final class ImageUtils {
    /** The options used when a request gives none. */
    public static final DecodeOptions defaultOptions = null;

    private ImageUtils() {
    }

    public static boolean allowInexactSize(ImageRequest request) {
        return !request.exactSize;
    }
}
