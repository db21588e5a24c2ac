package com.google.android.ump;

import android.content.Context;

/** Stand-in for the consent platform's entry point. */
public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation();
    }
}
