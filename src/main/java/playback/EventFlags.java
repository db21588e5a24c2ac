package playback;

import java.util.Arrays;

/** The set of event kinds that one round delivered. */
public final class EventFlags {
    private final int[] flags;

    public EventFlags(int... flags) {
        this.flags = flags.clone();
    }

    public boolean contains(int flag) {
        return Arrays.stream(flags).anyMatch(value -> value == flag);
    }

    public int size() {
        return flags.length;
    }

    public int get(int index) {
        return flags[index];
    }
}
