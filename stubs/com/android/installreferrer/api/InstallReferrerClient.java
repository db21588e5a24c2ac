// Stand-in for the install referrer client: answers with the referrer it was given.
package com.android.installreferrer.api;

public class InstallReferrerClient {
    private final String referrer;

    public InstallReferrerClient(String referrer) {
        this.referrer = referrer;
    }

    public ReferrerDetails getInstallReferrer() {
        return new ReferrerDetails(referrer);
    }
}
