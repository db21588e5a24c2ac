package androidx.compose.ui.geometry;

/** Compose Size stand-in: width and height packed as float bits in one long. */
public final class Size {
    public static float d(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public static float b(long packed) {
        return Float.intBitsToFloat((int) packed);
    }
}
