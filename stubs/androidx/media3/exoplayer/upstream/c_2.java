// Stand-in for an obfuscated library helper: joins four strings.
package androidx.media3.exoplayer.upstream;

public class c_2 {
    public static String l(String a, String b, String c, String d) {
        return a + b + c + d;
    }
}
