package app.waterfall;

import android.content.Context;
import common.LoadError;
import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;

/** The GAM network: its name and the loading of its ad units. */
public class GamNetworkConfig {
    public static final int NO_FILL = 2;

    public final String networkName;

    public GamNetworkConfig(String networkName) {
        this.networkName = networkName;
    }

    /** The GAM SDK is not part of this build, so every ad unit answers no fill. */
    public LoadError load(Context context, AdsFormat format, Waterfall.Configuration.AdUnit unit, RequestParams params) {
        return new LoadError(NO_FILL, "No fill for " + unit.getAdUnitId(), false);
    }
}
