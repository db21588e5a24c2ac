package playback;

/** The set of event kinds that one round delivered. */
public final class EventFlags {
    private final int[] flags;

    public EventFlags(int... flags) {
        // Copied, so later changes to the caller's array do not alter this set.
        this.flags = flags.clone();
    }

    public int size() {
        return flags.length;
    }

    public int get(int index) {
        return flags[index];
    }
}
