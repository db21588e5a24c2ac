package androidx.compose.ui.unit;

/** Compose IntOffset stand-in: the packed zero offset. */
public final class IntOffset {
    public static final long b = 0L;
}
