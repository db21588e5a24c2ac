package com.facebook;

/** Stand-in for the Facebook SDK's logging behaviours. */
public enum LoggingBehavior {
    /**
     * Only APP_EVENTS; the SDK's enum has more behaviours.
     */
    APP_EVENTS
}
