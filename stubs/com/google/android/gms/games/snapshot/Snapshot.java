// Stand-in for Play Games' Snapshot: a saved game's metadata and contents.
package com.google.android.gms.games.snapshot;

/**
 * Play Games declares Snapshot as an interface with no public constructor or copy method; here it
 * is a plain class.
 */
public class Snapshot {
    private final SnapshotMetadata metadata;
    private final SnapshotContents contents;

    public Snapshot(SnapshotMetadata metadata, byte[] data) {
        this.metadata = metadata;
        contents = new SnapshotContents(data);
    }

    public Snapshot copy() {
        return new Snapshot(metadata, contents.readFully());
    }

    public SnapshotMetadata getMetadata() {
        return metadata;
    }

    public SnapshotContents getSnapshotContents() {
        return contents;
    }
}
