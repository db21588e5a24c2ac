// Stand-in for the crash reporter's logger.
package com.tencent.bugly.proguard;

import android.util.Log;

public final class al_2 {
    public static void c(String msg) {
        Log.i("Bugly", msg);
    }
}
