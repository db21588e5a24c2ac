package yg;

import android.net.Uri;

/** Obfuscated SDK URL factory stand-in: parses a URL. */
public final class UrlFactory {
    public static Uri create(String url) {
        return Uri.parse(url);
    }
}
