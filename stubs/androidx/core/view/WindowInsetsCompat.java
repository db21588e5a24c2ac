// Stand-in for AndroidX's WindowInsetsCompat inset types.
package androidx.core.view;

public final class WindowInsetsCompat {
    /** Inset type masks. */
    public static final class Type {
        public static int statusBars() {
            return 1;
        }

        public static int navigationBars() {
            return 2;
        }

        public static int systemBars() {
            // Leaves out the caption bar, which AndroidX's systemBars includes.
            return statusBars() | navigationBars();
        }
    }
}
