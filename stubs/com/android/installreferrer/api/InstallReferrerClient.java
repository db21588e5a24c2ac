// Stand-in for Google Play's Install Referrer client: the Play Store's referrer service can't be had here. It answers
// on its own thread: OK with the referrer that the store recorded for this install (recordedReferrer, set by a run or
// a test), FEATURE_NOT_SUPPORTED when none is set.
package com.android.installreferrer.api;

import android.content.Context;

public class InstallReferrerClient {
    /** The referrer the store recorded for this install, such as "pid=push&max_level=12"; null when none. */
    public static volatile String recordedReferrer;

    private final String referrer;

    public InstallReferrerClient(String referrer) {
        this.referrer = referrer;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(InstallReferrerStateListener listener) {
        // Answers on a new thread; the Play client answers on the main thread.
        new Thread(() -> listener.onInstallReferrerSetupFinished(
                referrer == null ? InstallReferrerResponse.FEATURE_NOT_SUPPORTED : InstallReferrerResponse.OK)).start();
    }

    public void endConnection() {
    }

    public ReferrerDetails getInstallReferrer() {
        return new ReferrerDetails(referrer);
    }

    public static final class Builder {
        public InstallReferrerClient build() {
            return new InstallReferrerClient(recordedReferrer);
        }
    }

    public static final class InstallReferrerResponse {
        public static final int OK = 0;
        public static final int FEATURE_NOT_SUPPORTED = 2;

        private InstallReferrerResponse() {
        }
    }
}
