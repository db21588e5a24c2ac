// Stand-in for Compose's LocalWindowInfo: the window state of the current composition.
package androidx.compose.ui.platform;

public final class LocalWindowInfo {
    public static final Info current = new Info();

    /** The focus state of the window. */
    public static final class Info {
        /**
         * Stays false until set, unlike Compose, which follows the window's focus.
         */
        public volatile boolean isWindowFocused;
    }
}
