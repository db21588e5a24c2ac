// Stand-in for the billing library's logger.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class zzc {
    public static void zzo(String tag, String msg, Throwable th) {
        Log.w(tag, msg, th);
    }
}
