package androidx.compose.ui.geometry;

/** Compose Offset stand-in: x and y packed as float bits in one long. */
public final class Offset {
    public static final long b = 0L;

    public static float c(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public static float d(long packed) {
        return Float.intBitsToFloat((int) packed);
    }
}
