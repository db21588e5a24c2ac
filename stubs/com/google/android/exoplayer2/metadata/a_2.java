// Stand-in for the media player's metadata renderer: decodes each metadata sample it is given through the game's decoder.
package com.google.android.exoplayer2.metadata;

import android.os.Looper;

import app.util2.AppUtils;
import app.util2.EventMessageDecoder;

public final class a_2 extends a2.g {
    private final AppUtils decoder = new EventMessageDecoder();

    public a_2(a2.k0 output, Looper looper) {
    }

    /** The metadata of one sample. */
    public dd.d0_2 render(ne.a_2 sample) {
        return decoder.decodeFrame(sample);
    }
}
