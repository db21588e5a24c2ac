/*
 * Each call records one line: name, any value, then parameters as key=value sorted by key.
 */
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.List;
import java.util.TreeSet;

/** Stand-in for Facebook app events: keeps each logged event in {@link #events} and logs it; no network. */
public class AppEventsLogger {
    public static final List<String> events = Collections.synchronizedList(new ArrayList<>());

    private AppEventsLogger() {
    }

    /**
     * Ignores context, unlike Facebook's SDK.
     */
    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String name) {
        keep(name, null, null);
    }

    public void logEvent(String name, Bundle parameters) {
        keep(name, null, parameters);
    }

    public void logEvent(String name, double value, Bundle parameters) {
        keep(name, value, parameters);
    }

    public void logPurchase(BigDecimal amount, Currency currency, Bundle parameters) {
        keep("fb_mobile_purchase", amount + " " + currency, parameters);
    }

    private static void keep(String name, Object value, Bundle parameters) {
        StringBuilder line = new StringBuilder(name);
        if (value != null) {
            line.append(' ').append(value);
        }
        if (parameters != null) {
            for (String key : new TreeSet<>(parameters.keySet())) {
                line.append(' ').append(key).append('=').append(parameters.get(key));
            }
        }
        events.add(line.toString());
        Log.i("AppEventsLogger", line.toString());
    }
}
