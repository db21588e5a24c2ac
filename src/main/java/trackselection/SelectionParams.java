package trackselection;

/** Track selection settings: the viewport size and whether its orientation may change. */
public final class SelectionParams {
    public final int viewportWidth;
    public final int viewportHeight;
    public final boolean viewportOrientationMayChange;

    public SelectionParams(int viewportWidth, int viewportHeight, boolean viewportOrientationMayChange) {
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
        this.viewportOrientationMayChange = viewportOrientationMayChange;
    }
}
