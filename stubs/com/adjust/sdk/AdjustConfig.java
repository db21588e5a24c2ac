/*
 * Only stores its values; nothing checks token or environment.
 */
package com.adjust.sdk;

import android.content.Context;

/** Stand-in for Adjust's start-up settings. */
public class AdjustConfig {
    public final Context context;
    public final String appToken;
    public final String environment;
    public OnAttributionChangedListener attributionListener;
    public LogLevel logLevel;

    public AdjustConfig(Context context, String appToken, String environment) {
        this.context = context;
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        attributionListener = listener;
    }

    public void setLogLevel(LogLevel level) {
        logLevel = level;
    }
}
