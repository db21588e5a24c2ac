/*
 * Tells whether a bitmap config is the hardware config.
 */
package app.bitmap;

import android.graphics.Bitmap;
import android.os.Build;

/** Bitmap config checks. */
public final class BitmapConfigs {
    private BitmapConfigs() {
    }

    public static boolean isHardware(Bitmap.Config config) {
        // The version check comes first, so HARDWARE, which exists from API 26, is never read on
        // older devices.
        return Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE;
    }
}
