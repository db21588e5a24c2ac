package com.adjust.sdk;

/** Stand-in for Adjust's log levels. */
public enum LogLevel {
    /**
     * Only ERROR here; Adjust's LogLevel has more levels.
     */
    ERROR
}
