package core;

import java.net.MalformedURLException;
import java.net.URL;

/** Small checks shared by the SDK code. */
public final class Utils {
    /** An http or https URL with a host. */
    public static boolean isValidUrl(String url) {
        try {
            URL parsed = new URL(url);
            return ("http".equals(parsed.getProtocol()) || "https".equals(parsed.getProtocol()))
                    && !parsed.getHost().isEmpty();
        } catch (MalformedURLException e) {
            return false;
        }
    }
}
