package com.moloco.sdk.internal.publisher;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.time.DurationUnit;
import kotlin.time.DurationUnitKt;

/** Stand-in for an obfuscated SDK holder: the analytics instance, time unit conversions. */
public final class g0 {
    public static boolean a;
    public static Context b;
    public static FirebaseAnalytics c;

    private g0() {
    }

    /** value in from, converted to to. */
    public static double F(double value, DurationUnit from, DurationUnit to) {
        long scale = DurationUnitKt.toTimeUnit(to).convert(1, DurationUnitKt.toTimeUnit(from));
        return scale > 0 ? value * scale : value / DurationUnitKt.toTimeUnit(from).convert(1, DurationUnitKt.toTimeUnit(to));
    }

    /** value in from, converted to to (saturating). */
    public static long G(long value, DurationUnit from, DurationUnit to) {
        return DurationUnitKt.toTimeUnit(to).convert(value, DurationUnitKt.toTimeUnit(from));
    }

    /** value in from, converted to to, where the caller knows it fits. */
    public static long H(long value, DurationUnit from, DurationUnit to) {
        return DurationUnitKt.toTimeUnit(to).convert(value, DurationUnitKt.toTimeUnit(from));
    }
}
