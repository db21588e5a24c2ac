package com.adjust.sdk;

/** Stand-in for Adjust's attribution listener. */
public interface OnAttributionChangedListener {
    void onAttributionChanged(AdjustAttribution attribution);
}
