// Stand-in for the install referrer details.
package com.android.installreferrer.api;

public final class ReferrerDetails {
    private final String referrer;

    public ReferrerDetails(String referrer) {
        this.referrer = referrer;
    }

    public String getInstallReferrer() {
        return referrer;
    }
}
