package app.waterfall;

/** What the network answered for a loaded ad unit. */
public class AdResponseInfo {
    /**
     * A boxed Double that may be null. Check it before unboxing.
     */
    public final Double estimatedPrice;
    public final String adResponse;

    public AdResponseInfo(Double estimatedPrice, String adResponse) {
        this.estimatedPrice = estimatedPrice;
        this.adResponse = adResponse;
    }
}
