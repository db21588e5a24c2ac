package app.support;

import android.os.Build;
import app.size.ImageSize;

/** Decides whether hardware bitmaps may be used. */
public class ConfigPolicy {
    /** Hardware bitmaps exist from API 26. */
    public boolean allowsHardware(ImageSize size) {
        // The size is not consulted. Only the API level decides.
        return Build.VERSION.SDK_INT >= 26;
    }
}
