/*
 * Hands out track ids in an arithmetic sequence: the first advance yields firstId and each later
 * advance adds increment.
 */
package app.track;

/** Hands out the ids of the tracks a reader creates. */
public class TrackOutputs {
    /**
     * MIN_VALUE marks that advance has not been called yet.
     */
    private static final int UNSET = Integer.MIN_VALUE;
    private final int firstId;
    private final int increment;
    public int trackId = UNSET;

    public TrackOutputs(int firstId, int increment) {
        this.firstId = firstId;
        this.increment = increment;
    }

    public void advance() {
        // Example: with firstId 1 and increment 2, successive calls give 1, 3, 5.
        trackId = trackId == UNSET ? firstId : trackId + increment;
    }

    public void ensureInitialized() {
        if (trackId == UNSET) throw new IllegalStateException("advance() must be called first");
    }
}
