package headerbidding;

import io.bidmachine.AdContentType;
import io.bidmachine.AdsType;

/** What a header bidding request is for: ad type and content type. */
public final class BidRequestInfo {
    public final AdsType adsType;
    public final AdContentType contentType;

    /**
     * Fields are kept as given, with no checks.
     */
    public BidRequestInfo(AdsType adsType, AdContentType contentType) {
        this.adsType = adsType;
        this.contentType = contentType;
    }
}
