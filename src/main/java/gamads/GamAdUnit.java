package gamads;

/** An ad unit reserved on the ad server. */
public final class GamAdUnit {
    public final String adUnitId;

    public GamAdUnit(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public String toString() {
        // The id is printed as is, e.g. GamAdUnit(abc).
        return "GamAdUnit(" + adUnitId + ")";
    }
}
