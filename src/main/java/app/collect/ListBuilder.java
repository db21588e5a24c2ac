/*
 * Gathers items and hands out unmodifiable snapshots of them.
 */
package app.collect;

import java.util.ArrayList;
import java.util.List;

/** Collects items into an unmodifiable list. */
public class ListBuilder {
    private final List<Object> items;

    public ListBuilder(int expectedSize) {
        items = new ArrayList<>(expectedSize);
    }

    public ListBuilder add(Object item) {
        items.add(item);
        return this;
    }

    public List<Object> build() {
        // Copies the items, so adding after build does not change lists built earlier.
        return ImmutableList.copyOf(items);
    }
}
