// Stand-in for Play Games' SnapshotMetadata.
package com.google.android.gms.games.snapshot;

/**
 * Play Games declares SnapshotMetadata as an interface with more getters; here it is a class with
 * a public constructor.
 */
public class SnapshotMetadata {
    private final String uniqueName;
    private final String description;
    private final long playedTime;
    private final long progressValue;
    private final long lastModifiedTimestamp;

    public SnapshotMetadata(String uniqueName, String description, long playedTime, long progressValue, long lastModifiedTimestamp) {
        this.uniqueName = uniqueName;
        this.description = description;
        this.playedTime = playedTime;
        this.progressValue = progressValue;
        this.lastModifiedTimestamp = lastModifiedTimestamp;
    }

    public String getUniqueName() {
        return uniqueName;
    }

    public String getDescription() {
        return description;
    }

    public long getPlayedTime() {
        return playedTime;
    }

    public long getProgressValue() {
        return progressValue;
    }

    public long getLastModifiedTimestamp() {
        return lastModifiedTimestamp;
    }
}
