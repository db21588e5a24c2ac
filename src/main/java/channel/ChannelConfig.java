package channel;

import android.app.Activity;

import java.util.Locale;
import java.util.Random;

import utils.Logger2;

/**
 * The analytics app key and channel. Several keys can be stored, each under a name with a suffix,
 * "um_appKey(US)" and "um_appSecret(US)" for example; the name in use is kept under "CurAppKey" and
 * "CurAppSecret".
 */
public final class ChannelConfig {
    public static Activity activity;
    public static String appKeyName = "";
    public static String appSecretName = "";
    public static String umAppKey = "";
    public static String umAppSecret = "";
    public static String channel = "";

    private ChannelConfig() {
    }

    /** Takes the key stored for the device's country. */
    public static void initByCountry() {
        select(Locale.getDefault().getCountry());
    }

    /** Takes the key stored for the install's channel. */
    public static void initByChannel() {
        select(ChannelTracker.pidOfTrack(activity));
    }

    /**
     * Draws a key by the weights stored under "um_weight", such as "A:70,B:30" (suffix A seven times
     * in ten).
     */
    public static void initByWeight() {
        // An entry with no colon, such as the single entry an empty string splits into, weighs 0.
        String[] entries = Logger2.readString(activity, "um_weight").split(",");
        int total = 0;
        for (String entry : entries) {
            total += weight(entry);
        }
        // No weights, or a sum of zero or less, leaves the current key as it is.
        if (total <= 0) {
            return;
        }
        // The draw is in [0, total). With "A:70,B:30", draws 0 to 69 pick A and draws 70 to 99
        // pick B.
        int draw = new Random().nextInt(total);
        for (String entry : entries) {
            draw -= weight(entry);
            if (draw < 0) {
                select(entry.substring(0, entry.indexOf(':')));
                return;
            }
        }
    }

    private static int weight(String entry) {
        int colon = entry.indexOf(':');
        // Spaces after the colon are trimmed before the number is read.
        return colon < 0 ? 0 : Integer.parseInt(entry.substring(colon + 1).trim());
    }

    /** Uses the key stored under the suffix, and keeps its names for the next launches; none stored changes nothing. */
    private static void select(String suffix) {
        String keyName = "um_appKey(" + suffix + ")";
        String secretName = "um_appSecret(" + suffix + ")";
        String key = Logger2.readString(activity, keyName);
        // An empty suffix, or no key stored under it, leaves the current key and names untouched.
        if (suffix.isEmpty() || key.isEmpty()) {
            return;
        }
        appKeyName = keyName;
        appSecretName = secretName;
        umAppKey = key;
        umAppSecret = Logger2.readString(activity, secretName);
        Logger2.putString("CurAppKey", keyName);
        Logger2.putString("CurAppSecret", secretName);
    }

    /** The channel stored under "LocalChannel", or "". */
    public static String getLocalChannel() {
        return Logger2.readString(activity, "LocalChannel");
    }

    /**
     * Sets the key and channel directly, without reading the store or changing the stored names.
     */
    public static void init(String appKey, String channelName) {
        umAppKey = appKey;
        channel = channelName;
        Logger2.log("ChannelConfig init key:" + appKey + " channel:" + channelName);
    }
}
