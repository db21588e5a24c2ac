// Stand-in for the SDK holder class; c is the show listener wrapper that hands events to the publisher's listener.
package com.tiktok.appevents;

import com.moloco.sdk.internal.x_2;
import com.moloco.sdk.publisher.AdFormatType;
import com.moloco.sdk.publisher.AdShowListener;
import com.moloco.sdk.publisher.MolocoAd;

public class p_2 {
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
