// Stand-in for TikTok's app events manager: keeps each tracked event in memory and logs it; no network.
package com.tiktok.appevents;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class e_2 {
    public final String appId;
    public final List<String> events = Collections.synchronizedList(new ArrayList<>());

    public e_2(Context context, String appId, String accessToken) {
        this.appId = appId;
    }

    public void g(String event, String eventId, JSONObject properties) {
        String line = event + " " + properties;
        events.add(line);
        Log.i("TikTok", line);
    }
}
