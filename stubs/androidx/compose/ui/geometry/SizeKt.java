package androidx.compose.ui.geometry;

/** Compose Size factory stand-in: packs width and height. */
public final class SizeKt {
    public static long a(float width, float height) {
        return ((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(height) & 0xFFFFFFFFL);
    }
}
