// Stand-in for the Fyber ads SDK's unit controller base.
package com.fyber.inneractive.sdk.external;

import android.os.Handler;
import android.os.Looper;

public abstract class InneractiveUnitController {
    final Handler handler = new Handler(Looper.getMainLooper());
    InneractiveAdSpot spot;

    public static class AdDisplayError extends Exception {
    }
}
