package com.moloco.sdk.internal.publisher;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

/** Stand-in for the holder of the analytics instance: whether it is on, its context and the instance. */
public final class g0 {
    public static boolean a;
    public static Context b;
    public static FirebaseAnalytics c;

    private g0() {
    }
}
