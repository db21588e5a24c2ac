package app.dispatch;

/** A media track's format: its size in pixels (-1 when unknown) and language. */
public final class TrackFormat {
    public final int width;
    public final int height;
    public final String language;

    /**
     * The values are kept as given, without checks.
     */
    public TrackFormat(int width, int height, String language) {
        this.width = width;
        this.height = height;
        this.language = language;
    }
}
