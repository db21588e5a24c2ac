// Stand-in for an obfuscated library helper: joins two strings.
package androidx.compose.material;

public final class a_2 {
    public static String G(String a, String b) {
        return a + b;
    }

    public static String u(String a, String b) {
        return a + b;
    }
}
