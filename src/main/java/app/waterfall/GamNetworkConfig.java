package app.waterfall;

import android.content.Context;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAd;
import common.LoadError;
import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;
import java.util.Collections;

/** The GAM network: its name and the loading of its ad units. */
public class GamNetworkConfig {
    /**
     * Code given to every failed load, whatever reason the SDK reports.
     */
    public static final int NO_FILL = 2;

    public final String networkName;

    public GamNetworkConfig(String networkName) {
        this.networkName = networkName;
    }

    /** Receives the answer to one ad unit's load. */
    public interface LoadListener {
        void onLoaded(LoadedAdUnit ad);

        void onFailed(LoadError error);
    }

    /** Loads the ad unit through Google's ads SDK, at its configured price, and hands on the fill or the error. */
    public void load(Context context, AdsFormat format, Waterfall.Configuration.AdUnit unit, RequestParams params,
                     LoadListener listener) {
        AdManagerAd.load(context, unit.getAdUnitId(), unit.getPrice(), new AdLoadCallback<AdManagerAd>() {
            @Override
            public void onAdLoaded(AdManagerAd ad) {
                AdResponseInfo response = new AdResponseInfo(ad.getEstimatedPrice(), ad.getAdResponse());
                // Each fill gets an empty, immutable extras map.
                listener.onLoaded(new LoadedAdUnit(format, unit, response, Collections.emptyMap()));
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // Every SDK failure becomes NO_FILL with the SDK's message. The error's code is
                // dropped.
                listener.onFailed(new LoadError(NO_FILL, error.getMessage(), false));
            }
        });
    }
}
