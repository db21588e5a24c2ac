package io.bidmachine;

/** BidMachine AdsFormat stand-in: ad formats with their remote names and ad types. */
public enum AdsFormat {
    Banner("banner", AdsType.Banner),
    Interstitial("interstitial", AdsType.Interstitial),
    Rewarded("rewarded", AdsType.Rewarded);

    private final String remoteName;
    private final AdsType adsType;

    AdsFormat(String remoteName, AdsType adsType) {
        this.remoteName = remoteName;
        this.adsType = adsType;
    }

    public String getRemoteName() {
        return remoteName;
    }

    public AdsType getAdsType() {
        return adsType;
    }
}
