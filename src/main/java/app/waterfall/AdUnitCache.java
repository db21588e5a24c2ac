package app.waterfall;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Loaded ad units kept for showing; frozen ones are held back. Read and change under lock. */
public class AdUnitCache {
    public final Object lock = new Object();
    public final List<LoadedAdUnit> entries = new ArrayList<>();
    /**
     * LoadedAdUnit does not override equals or hashCode, so membership is by identity.
     */
    public final Set<LoadedAdUnit> frozen = new HashSet<>();

    /**
     * Hold lock while calling this, as for the other members.
     */
    public boolean isFrozen(LoadedAdUnit entry) {
        return frozen.contains(entry);
    }
}
