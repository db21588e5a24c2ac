package app.size;

/** The width and height an image is loaded at. */
public class ImageSize {
    public final Dimension width;
    public final Dimension height;

    /**
     * Either side may be Dimension.UNDEFINED. No check is made.
     */
    public ImageSize(Dimension width, Dimension height) {
        this.width = width;
        this.height = height;
    }
}
