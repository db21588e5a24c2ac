// Stand-in for the ad SDK's background task; kind 29 reads the install referrer and logs it.
package com.ironsource.sdk.controller;

import android.util.Log;
import com.android.installreferrer.api.InstallReferrerClient;

public final class a0_2 implements Runnable {
    private final int kind;
    private final Object a;

    public a0_2(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
    }

    @Override
    public void run() {
        if (kind == 29) {
            Log.i("InstallReferrer", "referrer: " + ((InstallReferrerClient) a).getInstallReferrer().getInstallReferrer());
        }
    }
}
