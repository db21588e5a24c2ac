package imagecompose;

/** The image loader provided to the composition, if any. */
public final class LocalImageLoader {
    /**
     * Volatile, so a loader set on one thread is seen on others; null means none.
     */
    public static volatile Object current;

    private LocalImageLoader() {
    }
}
