/*
 * Collects items in an ArrayList; build copies them into a fresh array, so later adds do not
 * change a list that is already built.
 */
package immutables;

import java.util.ArrayList;
import java.util.List;

/** Collects items for a frozen list. */
public final class FrozenListBuilder<E> {
    private final List<E> items = new ArrayList<>();

    public FrozenListBuilder<E> add(E item) {
        items.add(item);
        return this;
    }

    public FrozenList<E> build() {
        return new FrozenList<>(items.toArray());
    }
}
