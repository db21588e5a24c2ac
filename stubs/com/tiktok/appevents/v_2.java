// Stand-in for the TikTok SDK's event properties, kept as JSON text.
package com.tiktok.appevents;

import java.io.Serializable;

public class v_2 implements Serializable {
    private static final long serialVersionUID = 1L;
    public final String a;

    public v_2(String json) {
        a = json;
    }
}
