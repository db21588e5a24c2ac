/*
 * Mutable request settings that start at their defaults; callers change only the fields that
 * differ.
 */
package app.request;

import android.content.Context;
import android.graphics.Bitmap;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** What an image is loaded for and how. Cache policies: 1 enabled, 4 disabled. */
public class ImageRequest {
    public Context context;
    public Object target;
    public Object defaults;
    /**
     * Transformations, headers and tags start as empty immutable collections rather than null, so
     * they can be iterated before anything is set.
     */
    public List<?> transformations = Collections.emptyList();
    public Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
    public boolean allowHardware = true;
    public boolean allowRgb565;
    public boolean premultipliedAlpha = true;
    /**
     * False by default, so ImageUtils.allowInexactSize returns true unless a caller sets this.
     */
    public boolean exactSize;
    public int scale = 1;
    public String diskCacheKey;
    public Map<String, String> headers = Collections.emptyMap();
    public Map<Class<?>, Object> tags = Collections.emptyMap();
    /**
     * All three cache policies start at 1, which is enabled.
     */
    public int memoryCachePolicy = 1;
    public int diskCachePolicy = 1;
    public int networkCachePolicy = 1;
}
