/*
 * A value record of one snapshot load whose fields are final and set once by the constructor.
 */
package snapshots;

/**
 * The outcome of loading a snapshot, as the engine receives it.
 */
public class LoadSnapshotResult {
    public final boolean success;
    public final String snapshotName;
    public final String description;
    public final long playedTime;
    public final long progressValue;
    /**
     * The array is stored as passed, so changes the caller makes to it later show through this
     * field.
     */
    public final byte[] data;
    public final String errorMessage;

    public LoadSnapshotResult(boolean success, String snapshotName, String description, long playedTime, long progressValue,
            byte[] data, String errorMessage) {
        this.success = success;
        this.snapshotName = snapshotName;
        this.description = description;
        this.playedTime = playedTime;
        this.progressValue = progressValue;
        this.data = data;
        this.errorMessage = errorMessage;
    }
}
