// Stand-in for the TikTok SDK's wrapper of a cache file's stream.
package com.tiktok.appevents;

import java.io.FilterInputStream;
import java.io.InputStream;

public class r_2 extends FilterInputStream {
    public r_2(InputStream in) {
        super(in);
    }
}
