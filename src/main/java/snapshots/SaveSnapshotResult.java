/*
 * A value record of one snapshot save whose fields are final and set once by the constructor.
 * SnapshotOpenListener builds it for success, conflict and failure.
 */
package snapshots;

/**
 * The outcome of saving a snapshot, as the engine receives it.
 */
public class SaveSnapshotResult {
    public final boolean success;
    public final String snapshotName;
    public final String description;
    public final long playedTime;
    public final long progressValue;
    public final long lastModifiedTime;
    public final byte[] data;
    /**
     * SnapshotOpenListener sets 0 on success and ERROR_CONFLICT (1) when a newer snapshot is
     * stored. On a failed commit it sets the API status code, or -1.
     */
    public final int errorCode;
    public final String errorMessage;

    public SaveSnapshotResult(boolean success, String snapshotName, String description, long playedTime, long progressValue,
            long lastModifiedTime, byte[] data, int errorCode, String errorMessage) {
        this.success = success;
        this.snapshotName = snapshotName;
        this.description = description;
        this.playedTime = playedTime;
        this.progressValue = progressValue;
        this.lastModifiedTime = lastModifiedTime;
        this.data = data;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
