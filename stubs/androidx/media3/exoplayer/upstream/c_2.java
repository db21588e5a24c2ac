// Stand-in for an ExoPlayer string helper.
package androidx.media3.exoplayer.upstream;

import java.util.Locale;

public final class c_2 {
    private c_2() {
    }

    /** The text in lower case for the locale. */
    public static String n(Locale locale, String localeName, String text, Locale textLocale, String message) {
        return text.toLowerCase(textLocale);
    }
}
