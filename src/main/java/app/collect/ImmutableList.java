/*
 * Builds unmodifiable lists that copy their source, so later changes to the source are not seen.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** Unmodifiable lists. */
public final class ImmutableList {
    private ImmutableList() {
    }

    public static <T> List<T> asList(T[] items) {
        // Clones the array first, since Arrays.asList would otherwise write through to the
        // caller's array.
        return Collections.unmodifiableList(Arrays.asList(items.clone()));
    }

    public static <T> List<T> copyOf(Collection<? extends T> items) {
        return Collections.unmodifiableList(new ArrayList<>(items));
    }
}
