package imageloading;

/** The image loader shared by composables that are given none. */
public final class SharedImageLoader {
    public static final Object lock = new Object();
    /**
     * Volatile, so once set it is seen by every thread.
     */
    public static volatile Object instance;

    private SharedImageLoader() {
    }
}
