// Stand-in for AndroidX ActivityCompat: asks the activity for runtime permissions.
package androidx.core.app;

import android.app.Activity;

public class ActivityCompat {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Needs API 23; AndroidX on older versions reports the current grants instead.
        activity.requestPermissions(permissions, requestCode);
    }
}
