package common;

/** Why an ad unit did not load, and whether that is worth tracking. */
public class LoadError {
    public final int code;
    public final String description;
    /**
     * All fields are final, so an error is fixed when it is made.
     */
    public final boolean shouldTrack;

    public LoadError(int code, String description, boolean shouldTrack) {
        this.code = code;
        this.description = description;
        this.shouldTrack = shouldTrack;
    }
}
