// Stand-in for Play Games saved games: snapshots kept in memory, for a signed-in player only.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class SnapshotsClient {
    public static final int RESOLUTION_POLICY_HIGHEST_PROGRESS = 4;

    public static final Map<String, Snapshot> saved = new HashMap<>();

    /**
     * The title, add, delete and count arguments are ignored here; Play Games uses them for its
     * picker screen.
     */
    public Task<Intent> getSelectSnapshotIntent(String title, boolean allowAdd, boolean allowDelete, int maxSnapshots) {
        return GamesSignInClient.signedIn ? Tasks.forResult(new Intent("com.google.android.gms.games.SHOW_SELECT_SNAPSHOT"))
                : Tasks.forException(signInRequired());
    }

    /**
     * Play Games' open returns a DataOrConflict wrapping the snapshot, not the snapshot itself,
     * and applies conflictPolicy; here the policy is ignored and a stored copy never conflicts.
     */
    public Task<Snapshot> open(String name, boolean createIfNotFound, int conflictPolicy) {
        if (!GamesSignInClient.signedIn) {
            return Tasks.forException(signInRequired());
        }
        synchronized (saved) {
            Snapshot snapshot = saved.get(name);
            if (snapshot == null && !createIfNotFound) {
                return Tasks.forException(new ApiException(new Status(26570, "Snapshot not found")));
            }
            return Tasks.forResult(snapshot != null ? snapshot.copy() : new Snapshot(new SnapshotMetadata(name, "", 0, 0, 0), new byte[0]));
        }
    }

    public Task<SnapshotMetadata> commitAndClose(Snapshot snapshot, SnapshotMetadataChange change) {
        SnapshotMetadata old = snapshot.getMetadata();
        SnapshotMetadata metadata = new SnapshotMetadata(old.getUniqueName(), change.description, change.playedTimeMillis,
                change.progressValue, System.currentTimeMillis());
        synchronized (saved) {
            saved.put(old.getUniqueName(), new Snapshot(metadata, snapshot.getSnapshotContents().readFully()));
        }
        return Tasks.forResult(metadata);
    }

    private static ApiException signInRequired() {
        return new ApiException(new Status(4, "SIGN_IN_REQUIRED"));
    }
}
