package tiktok;

import com.tiktok.appevents.e_2;

import tiktokparams.TiktokEventBuilder;

/**
 * The game's TikTok SDK entry: events go to the app events manager once the SDK is initialised.
 */
public final class TiktokSdk {
    public static volatile e_2 appEventsManager;

    private TiktokSdk() {
    }

    public static void trackEvent(TiktokEventBuilder.Event event) {
        // Read once, so the check and the call see the same manager; events tracked before
        // initialisation are dropped.
        e_2 manager = appEventsManager;
        if (manager != null) {
            manager.g(event.name, null, event.properties);
        }
    }
}
