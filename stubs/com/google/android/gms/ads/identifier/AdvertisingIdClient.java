// Stand-in for Play services' advertising id: the stand-in device's id, one random id per process.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.util.UUID;

public class AdvertisingIdClient {
    private static final String deviceId = UUID.randomUUID().toString();

    /**
     * Runs on any thread here; Play services throws on the main thread.
     */
    public static Info getAdvertisingIdInfo(Context context) {
        return new Info();
    }

    public static class Info {
        public String getId() {
            return deviceId;
        }
    }
}
