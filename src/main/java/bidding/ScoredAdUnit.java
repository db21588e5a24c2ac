package bidding;

import java.util.Map;

/** An ad unit with its score, price and all parsed fields. */
public class ScoredAdUnit {
    public final String adUnitId;
    public final float score;
    public final float price;
    /**
     * Every parsed field, including those also held in the typed fields above.
     */
    public final Map<String, String> params;

    public ScoredAdUnit(String adUnitId, float score, float price, Map<String, String> params) {
        this.adUnitId = adUnitId;
        this.score = score;
        this.price = price;
        this.params = params;
    }
}
