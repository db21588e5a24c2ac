// Stand-in for an obfuscated library helper: joins four strings, and lower-cases text for a locale.
package androidx.media3.exoplayer.upstream;

import java.util.Locale;

public final class c_2 {
    private c_2() {
    }

    public static String l(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    /** The text in lower case for the locale. */
    public static String n(Locale locale, String localeName, String text, Locale textLocale, String message) {
        return text.toLowerCase(textLocale);
    }
}
