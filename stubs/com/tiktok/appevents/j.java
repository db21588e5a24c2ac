// Stand-in for the TikTok SDK's app event: name, time in ms, unique id.
package com.tiktok.appevents;

import java.io.Serializable;

public class j implements Serializable {
    private static final long serialVersionUID = 1L;
    public final String a;
    public final Long b;
    public final Integer c;

    public j(String name, Long timeMillis, Integer id) {
        a = name;
        b = timeMillis;
        c = id;
    }
}
