// Stand-in for an obfuscated library helper: joins two strings.
package androidx.compose.material;

public class a_2 {
    public static String u(String a, String b) {
        return a + b;
    }
}
