// Stand-in for the support library's obfuscated helpers: string builder start, prefixed value, sticky broadcast lookup, lock object.
package androidx.fragment.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class a_2 {
    public static StringBuilder t(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    /** The prefix followed by the value. */
    public static String o(Object value, String prefix) {
        return prefix + value;
    }

    public static Intent j(String action, Context context, BroadcastReceiver receiver) {
        return context.registerReceiver(receiver, new IntentFilter(action));
    }

    public static Object u() {
        return new Object();
    }
}
