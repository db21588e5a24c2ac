// Stand-in for the metadata renderer.
package com.google.android.exoplayer2.metadata;

import android.os.Looper;

public final class a_2 extends a2.g {
    public a_2(a2.k0 output, Looper looper) {
    }
}
