package app.media;

import android.os.Build;

/** The device's API level. */
public final class DeviceInfo {
    /**
     * Read at class load. It is not final, so a write here changes what every reader sees.
     */
    public static int sdkInt = Build.VERSION.SDK_INT;

    private DeviceInfo() {
    }
}
