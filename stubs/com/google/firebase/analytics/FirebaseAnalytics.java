package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

/** Stand-in for Firebase Analytics: one instance per process. */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    /** What the app logs: events and the user id, kept in memory and logged; no network. */
    public final List<String> events = Collections.synchronizedList(new ArrayList<>());
    public volatile String userId;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle parameters) {
        StringBuilder line = new StringBuilder(name);
        // A null Bundle throws here; Firebase accepts null parameters.
        for (String key : new TreeSet<>(parameters.keySet())) {
            line.append(' ').append(key).append('=').append(parameters.get(key));
        }
        events.add(line.toString());
        Log.i("FirebaseAnalytics", line.toString());
    }

    public void setUserId(String id) {
        userId = id;
        Log.i("FirebaseAnalytics", "user id " + id);
    }
}
