/*
 * Lists the bitmap configs that transformations can draw on for this device's API level.
 */
package app.imageutil;

import android.graphics.Bitmap;
import android.os.Build;

/** Bitmap configs that transformations can draw on. */
public final class Bitmaps {
    /**
     * RGBA_F16 exists only from API 26, so older devices get ARGB_8888 alone.
     */
    public static final Bitmap.Config[] supportedConfigs = Build.VERSION.SDK_INT >= 26
            ? new Bitmap.Config[] {Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16}
            : new Bitmap.Config[] {Bitmap.Config.ARGB_8888};

    private Bitmaps() {
    }
}
