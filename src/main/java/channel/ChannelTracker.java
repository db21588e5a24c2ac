package channel;

import android.content.Context;
import android.net.Uri;

import utils.Logger2;

/**
 * Reads the install referrer kept under "InstallReferrer" in the game's store, a query string such
 * as "pid=push&max_level=12": "pid" names the channel that brought the install.
 */
public final class ChannelTracker {
    private ChannelTracker() {
    }

    /** The channel of the install, or "" when the referrer names none. */
    public static String pidOfTrack(Context context) {
        String pid = getReferrerChannel(context);
        Logger2.log("pidOfTrack:" + pid);
        return pid;
    }

    public static String getReferrerChannel(Context context) {
        String pid = param(context, "pid");
        return pid == null ? "" : pid;
    }

    /** The "max_level" of the referrer, or -1 when it has none or it is not a number. */
    public static int getReferrerMaxLevel(Context context) {
        try {
            return Integer.parseInt(param(context, "max_level"));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String param(Context context, String name) {
        return Uri.parse("?" + Logger2.readString(context, "InstallReferrer")).getQueryParameter(name);
    }
}
