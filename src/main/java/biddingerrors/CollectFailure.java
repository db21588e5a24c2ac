/*
 * Carries a failure reason; toString returns that reason unchanged, so a null reason prints as
 * null.
 */
package biddingerrors;

/** Why collecting header bids failed. */
public final class CollectFailure {
    public final String reason;

    public CollectFailure(String reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        return reason;
    }
}
