/*
 * Argument checking and list mapping helpers.
 */
package app.collect;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/** Collection helpers. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static int checkNonNegative(int value, String name) {
        // Zero passes; the value is returned so it can be checked inline.
        if (value < 0) throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        return value;
    }

    /**
     * Builds a new modifiable list right away, presized to the input, with results in input order.
     */
    public static <F, T> List<T> transform(List<F> list, Function<? super F, ? extends T> function) {
        List<T> result = new ArrayList<>(list.size());
        for (F item : list) result.add(function.apply(item));
        return result;
    }
}
