package androidx.fragment.app;

/** Fragment library string helper stand-in: starts a builder with five parts. */
public final class a_2 {
    public static StringBuilder t(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }
}
