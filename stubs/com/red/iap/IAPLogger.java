package com.red.iap;

/** Stand-in for the maker's billing logger: only the on/off switch. */
public final class IAPLogger {
    public static volatile boolean enabled;

    private IAPLogger() {
    }

    public static void setIsEnable(boolean enable) {
        enabled = enable;
    }
}
