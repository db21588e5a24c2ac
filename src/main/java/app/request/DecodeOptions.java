/*
 * Holds decode settings in final fields that the constructor fills one to one; the maps are stored
 * as given, not copied.
 */
package app.request;

import android.content.Context;
import android.graphics.Bitmap;
import app.size.ImageSize;
import java.util.Map;

/** The options an image is decoded with. */
public class DecodeOptions {
    public final Context context;
    public final Bitmap.Config config;
    /**
     * Target dimensions, each a Dimension holding a pixel count in px.
     */
    public final ImageSize size;
    /**
     * Scale mode as an int; ImageRequest starts it at 1.
     */
    public final int scale;
    /**
     * Set from a request through ImageUtils.allowInexactSize, which is the negation of
     * ImageRequest.exactSize.
     */
    public final boolean allowInexactSize;
    public final boolean allowRgb565;
    public final boolean premultipliedAlpha;
    public final String diskCacheKey;
    public final Map<String, String> headers;
    public final Map<Class<?>, Object> tags;
    /**
     * The three cache policies use ImageRequest's int codes, where 1 is enabled and 4 disabled.
     */
    public final int memoryCachePolicy;
    public final int diskCachePolicy;
    public final int networkCachePolicy;

    /**
     * Takes all thirteen values by position, so the three booleans and the memory, disk and
     * network policy ints must be passed in field order; the compiler cannot catch a swap between
     * arguments of the same type.
     */
    public DecodeOptions(Context context, Bitmap.Config config, ImageSize size, int scale, boolean allowInexactSize,
            boolean allowRgb565, boolean premultipliedAlpha, String diskCacheKey, Map<String, String> headers,
            Map<Class<?>, Object> tags, int memoryCachePolicy, int diskCachePolicy, int networkCachePolicy) {
        this.context = context;
        this.config = config;
        this.size = size;
        this.scale = scale;
        this.allowInexactSize = allowInexactSize;
        this.allowRgb565 = allowRgb565;
        this.premultipliedAlpha = premultipliedAlpha;
        this.diskCacheKey = diskCacheKey;
        this.headers = headers;
        this.tags = tags;
        this.memoryCachePolicy = memoryCachePolicy;
        this.diskCachePolicy = diskCachePolicy;
        this.networkCachePolicy = networkCachePolicy;
    }
}
