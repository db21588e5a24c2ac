package utils;

import java.io.Closeable;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.json.JSONObject;

/** File, stream and JSON helpers. */
public final class Utils {
    private Utils() {
    }

    /** The MD5 of the url in hex, so each url has its own cache file. */
    public static String cacheFileName(String url) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /** Each top-level value of the object as a string. */
    public static Map<String, String> jsonToMap(JSONObject obj) {
        Map<String, String> map = new HashMap<>();
        for (Iterator<String> keys = obj.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, obj.optString(key));
        }
        return map;
    }
}
