/*
 * Each call returns a new, empty builder.
 */
package immutables;

/** Starts frozen lists. */
public final class FrozenLists {
    private FrozenLists() {
    }

    public static <E> FrozenListBuilder<E> builder() {
        return new FrozenListBuilder<>();
    }
}
