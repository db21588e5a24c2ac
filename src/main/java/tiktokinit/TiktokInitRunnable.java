package tiktokinit;

import com.tiktok.appevents.e_2;

import common.platform;

import tiktok.TiktokSdk;

/**
 * Initialises the TikTok SDK on the UI thread: creates its app events manager once.
 */
public class TiktokInitRunnable implements Runnable {
    private final String appId;
    private final String accessToken;

    public TiktokInitRunnable(String appId, String accessToken, int kind) {
        this.appId = appId;
        this.accessToken = accessToken;
    }

    @Override
    public void run() {
        // Only the first run creates the manager; later runs keep it, even with other ids.
        if (TiktokSdk.appEventsManager == null) {
            TiktokSdk.appEventsManager = new e_2(platform.mActivity, appId, accessToken);
        }
    }
}
