// Stand-in for the TikTok SDK's cached monitor events.
package com.tiktok.appevents;

import java.io.Serializable;
import java.util.ArrayList;

public class f_2 implements Serializable {
    private static final long serialVersionUID = 1L;
    public final ArrayList<b_2> a = new ArrayList<>();
}
