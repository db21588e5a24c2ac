// Stand-in for AndroidX's WindowCompat.
package androidx.core.view;

import android.view.View;
import android.view.Window;

public final class WindowCompat {
    private WindowCompat() {
    }

    /**
     * Ignores window, unlike AndroidX.
     */
    public static WindowInsetsControllerCompat getInsetsController(Window window, View view) {
        return new WindowInsetsControllerCompat(view);
    }
}
