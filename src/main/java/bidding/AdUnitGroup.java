package bidding;

import io.bidmachine.AdsFormat;
import java.util.List;

/** The scored ad units of one format; unparsable entries stay as nulls. */
public class AdUnitGroup {
    public final AdsFormat format;
    /**
     * May hold nulls for entries that failed to parse, so skip nulls when reading.
     */
    public final List<ScoredAdUnit> units;
    public final int cacheSize;

    public AdUnitGroup(AdsFormat format, List<ScoredAdUnit> units, int cacheSize) {
        this.format = format;
        this.units = units;
        this.cacheSize = cacheSize;
    }
}
