/*
 * Joins each item's string form with the separator placed only between items.
 */
package app.text;

/** Joins items with a separator. */
public class Joiner {
    private final String separator;

    public Joiner(String separator, int kind) {
        this.separator = separator;
    }

    public String join(Iterable<?> items) {
        StringBuilder builder = new StringBuilder();
        // Empty before the first item and the separator after it, so a, b, c with ", " gives "a,
        // b, c", and no items gives an empty string.
        String next = "";
        for (Object item : items) {
            builder.append(next).append(item);
            next = separator;
        }
        return builder.toString();
    }
}
