package com.adjust.sdk;

/** Stand-in for Adjust's attribution record. */
public class AdjustAttribution {
}
