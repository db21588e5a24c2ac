package com.tiktok.appevents;

import com.moloco.sdk.internal.publisher.g0;
import com.moloco.sdk.internal.x_2;
import com.moloco.sdk.publisher.AdFormatType;
import com.moloco.sdk.publisher.AdShowListener;
import com.moloco.sdk.publisher.MolocoAd;
import io.ktor.http.HeaderValueParam;
import java.util.List;
import kotlin.Lazy;
import remoteconfig.RemoteConfigClient;
import utils.Logger2;

/**
 * Stand-in for the TikTok SDK's app-wide holder: the update-prompt texts, the remote config client and the start-up
 * call; also header-text helpers, and c, the show listener wrapper that hands events to the publisher's listener.
 */
public final class p_2 {
    public static String d = "Prompt";
    public static String e = "Prompt";
    public static String f_3 = "New version available, please upgrade!";
    public static String g_3 = "OK";
    public static String h = "The new version is more exciting, please update!";

    private p_2() {
    }

    /** The remote config client, created by t(). */
    public static RemoteConfigClient b;

    public static void t() {
        Logger2.log("p_2.t");
        if (b == null) {
            b = new RemoteConfigClient(g0.b);
        }
    }

    /** text[start, end) trimmed. */
    public static String B(int start, int end, String text) {
        return text.substring(start, end).trim();
    }

    /** Adds the parameter named by text[start, end) with value, unless the name is blank. */
    @SuppressWarnings("unchecked")
    public static void w(Lazy<?> parameters, String text, int start, int end, String value) {
        String name = B(start, end, text);
        if (name.isEmpty()) return;
        ((List<HeaderValueParam>) parameters.getValue()).add(new HeaderValueParam(name, value));
    }

    public static final class c implements com.moloco.sdk.internal.publisher.l1_2 {
        private final AdShowListener listener;

        public c(AdShowListener listener, Object appLifecycle, Object eventBuilder, Object campaignCache,
                Object creativeCache, AdFormatType type, Object metrics) {
            this.listener = listener;
        }

        @Override
        public void onAdClicked(MolocoAd ad) {
            if (listener != null) listener.onAdClicked(ad);
        }

        @Override
        public void onAdHidden(MolocoAd ad) {
            if (listener != null) listener.onAdHidden(ad);
        }

        @Override
        public void onAdShowSuccess(MolocoAd ad) {
            if (listener != null) listener.onAdShowSuccess(ad);
        }

        @Override
        public void a(x_2 error) {
            if (listener != null) listener.onAdShowFailed(error);
        }
    }
}
