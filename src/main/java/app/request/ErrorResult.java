/*
 * Pairs a failed ImageRequest with the Throwable that ended it and a drawable typed as Object, all
 * fixed at construction.
 */
package app.request;

/** The result of a failed image request. */
public class ErrorResult {
    public final Object drawable;
    public final ImageRequest request;
    public final Throwable throwable;

    public ErrorResult(Object drawable, ImageRequest request, Throwable throwable) {
        this.drawable = drawable;
        this.request = request;
        this.throwable = throwable;
    }
}
