package com.red.iap;

import android.app.Activity;
import android.util.Log;

/** Stand-in for the maker's billing helper: plain, nothing is ever bought. */
public final class IAPUtils {
    private static final IAPUtils INSTANCE = new IAPUtils();
    public Activity activity;

    private IAPUtils() {
    }

    public static IAPUtils getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
        this.activity = activity;
        Log.i("IAPUtils", "init (billing stand-in: unpaid)");
    }
}
