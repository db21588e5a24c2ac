// Stand-in for the TikTok SDK's persisted app events.
package com.tiktok.appevents;

import java.io.Serializable;
import java.util.ArrayList;

public class k_2 implements Serializable {
    private static final long serialVersionUID = 1L;
    public final ArrayList<j> a = new ArrayList<>();
}
