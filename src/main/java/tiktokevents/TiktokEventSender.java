package tiktokevents;

import android.content.Context;

/**
 * The TikTok app and token that the game's events are sent for.
 */
public class TiktokEventSender {
    public final Context context;
    public final String appId;
    public final String accessToken;

    /**
     * Nothing is checked here; null values are kept as given.
     */
    public TiktokEventSender(Context context, String appId, String accessToken) {
        this.context = context;
        this.appId = appId;
        this.accessToken = accessToken;
    }
}
