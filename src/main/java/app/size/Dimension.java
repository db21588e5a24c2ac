package app.size;

/** A size in pixels, or UNDEFINED. */
public class Dimension {
    /**
     * px is -1. A new Dimension(-1) is a different instance from this one.
     */
    public static final Dimension UNDEFINED = new Dimension(-1);

    public final int px;

    public Dimension(int px) {
        this.px = px;
    }
}
