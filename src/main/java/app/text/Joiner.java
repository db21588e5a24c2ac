package app.text;

/** Joins items with a separator. */
public class Joiner {
    private final String separator;

    public Joiner(String separator, int kind) {
        this.separator = separator;
    }

    public String join(Iterable<?> items) {
        StringBuilder builder = new StringBuilder();
        for (Object item : items) {
            if (builder.length() > 0) builder.append(separator);
            builder.append(item);
        }
        return builder.toString();
    }
}
