/*
 * Holds one filled ad unit; GamNetworkConfig builds it with the SDK's estimated price, the
 * response string and an empty extras map.
 */
package app.waterfall;

import io.bidmachine.AdsFormat;
import io.bidmachine.protobuf.Waterfall;
import java.util.Map;

/** An ad unit that loaded: its format, configuration, network answer and extras. */
public class LoadedAdUnit {
    public final AdsFormat format;
    public final Waterfall.Configuration.AdUnit config;
    /**
     * The estimated price inside may be null because AdResponseInfo stores it as a boxed Double.
     */
    public final AdResponseInfo response;
    public final Map<String, Object> extras;

    public LoadedAdUnit(AdsFormat format, Waterfall.Configuration.AdUnit config, AdResponseInfo response,
                        Map<String, Object> extras) {
        this.format = format;
        this.config = config;
        this.response = response;
        this.extras = extras;
    }
}
