// Stand-in for BidMachine's ad formats.
package io.bidmachine;

public enum AdsFormat {
    Banner("banner"),
    Interstitial("interstitial"),
    Rewarded("rewarded");

    private final String remoteName;

    AdsFormat(String remoteName) {
        this.remoteName = remoteName;
    }

    public static AdsFormat byRemoteName(String name) {
        for (AdsFormat format : values()) {
            if (format.remoteName.equals(name)) return format;
        }
        return null;
    }
}
