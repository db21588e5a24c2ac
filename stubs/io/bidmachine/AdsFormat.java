// Stand-in for BidMachine's ad formats, with their remote names and ad types.
package io.bidmachine;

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

    public static AdsFormat byRemoteName(String name) {
        for (AdsFormat format : values()) {
            if (format.remoteName.equals(name)) return format;
        }
        return null;
    }
}
