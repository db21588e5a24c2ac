package com.moloco.sdk.internal.publisher;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import tj.c_2;

/** Stand-in for an obfuscated SDK holder: the analytics instance, time unit conversions. */
public final class g0 {
    public static boolean a;
    public static Context b;
    public static FirebaseAnalytics c;

    private g0() {
    }

    /** value in from, converted to to. */
    public static double F(double value, c_2 from, c_2 to) {
        long scale = to.a.convert(1, from.a);
        return scale > 0 ? value * scale : value / from.a.convert(1, to.a);
    }

    /** value in from, converted to to (saturating). */
    public static long G(long value, c_2 from, c_2 to) {
        return to.a.convert(value, from.a);
    }

    /** value in from, converted to to, where the caller knows it fits. */
    public static long H(long value, c_2 from, c_2 to) {
        return to.a.convert(value, from.a);
    }
}
