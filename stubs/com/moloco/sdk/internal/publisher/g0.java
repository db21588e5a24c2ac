// Stand-in for the Moloco SDK's internal publisher helpers.
package com.moloco.sdk.internal.publisher;

import kotlinx.io.Source;

public final class g0 {
    private g0() {
    }

    /** Checks that a source is given before it is read. */
    public static void L(Source source) {
        if (source == null) throw new NullPointerException("source");
    }
}
