/*
 * A read-only list over the array its builder passes in. Only get and size are overridden, so
 * AbstractList supplies iteration and rejects add, set and remove.
 */
package immutables;

import java.util.AbstractList;

/** A list that cannot be changed once built. */
public final class FrozenList<E> extends AbstractList<E> {
    private final Object[] items;

    FrozenList(Object[] items) {
        this.items = items;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
