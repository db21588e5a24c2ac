// Stand-in for the TikTok SDK's monitor event: kind, name, time, duration and properties.
package com.tiktok.appevents;

import java.io.Serializable;
import java.util.Date;

public class b_2 implements Serializable {
    private static final long serialVersionUID = 1L;
    public final a_2 a;
    public final String b;
    public final Date c;
    public final Long d;
    public final v_2 e;

    public b_2(a_2 kind, String name, Date time, Long durationMillis, v_2 properties) {
        a = kind;
        b = name;
        c = time;
        d = durationMillis;
        e = properties;
    }
}
