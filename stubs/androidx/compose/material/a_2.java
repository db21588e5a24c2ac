package androidx.compose.material;

/** Compose material string helper stand-in: joins two strings. */
public final class a_2 {
    public static String G(String a, String b) {
        return a + b;
    }
}
