// Stand-in for the Moloco SDK's publisher helper class (here: the time unit conversions).
package com.moloco.sdk.internal.publisher;

import tj.c_2;

public class g0 {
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
