// Stand-in for AndroidX's WindowInsetsControllerCompat: hiding uses the view's system UI flags.
package androidx.core.view;

import android.view.View;

public final class WindowInsetsControllerCompat {
    private final View view;

    WindowInsetsControllerCompat(View view) {
        this.view = view;
    }

    /**
     * Legacy flags only; AndroidX uses WindowInsetsController from API 30.
     */
    @SuppressWarnings("deprecation")
    public void hide(int types) {
        int flags = 0;
        if ((types & WindowInsetsCompat.Type.statusBars()) != 0) flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        if ((types & WindowInsetsCompat.Type.navigationBars()) != 0) flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        view.setSystemUiVisibility(view.getSystemUiVisibility() | flags);
    }
}
