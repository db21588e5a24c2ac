/*
 * Handles a snapshot opened by Play Games by either reporting a conflict or writing the game's
 * bytes and metadata and committing them. In mode 1, a stored snapshot modified after the game's
 * lastModifiedTime is left as it is, and the callback receives its stored metadata and contents
 * with ERROR_CONFLICT. In other cases the data is written and committed, and the commit's outcome
 * reaches the callback as a SaveSnapshotResult. Each opened snapshot therefore leads to exactly
 * one callback call.
 */
package snapshots;

import android.app.Activity;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.OnSuccessListener;
import com.smaato.sdk.core.util.o_2;

/**
 * Writes the game's data into an opened snapshot and commits it. Mode 1 (save) keeps a stored snapshot that was
 * modified after the game's lastModifiedTime and reports a conflict; mode 0 (force) overwrites it.
 */
public class SnapshotOpenListener implements OnSuccessListener<Snapshot> {
    public static final int ERROR_CONFLICT = 1;
    private final Activity activity;
    private final String description;
    private final Long playedTime;
    private final byte[] data;
    private final long progressValue;
    private final long lastModifiedTime;
    private final o_2 callback;
    private final int mode;

    public SnapshotOpenListener(Activity activity, String description, Long playedTime, byte[] data, long progressValue,
            long lastModifiedTime, o_2 callback, int mode) {
        this.activity = activity;
        this.description = description;
        this.playedTime = playedTime;
        this.data = data;
        this.progressValue = progressValue;
        this.lastModifiedTime = lastModifiedTime;
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public void onSuccess(Snapshot snapshot) {
        SnapshotMetadata stored = snapshot.getMetadata();
        String name = stored.getUniqueName();
        // Example: a stored time of 2000 against a game time of 1500 in mode 1 is a conflict. 1500
        // against 1500 writes, because only a strictly later stored time conflicts.
        if (mode == 1 && stored.getLastModifiedTimestamp() > lastModifiedTime) {
            callback.a(new SaveSnapshotResult(false, name, stored.getDescription(), stored.getPlayedTime(), stored.getProgressValue(),
                    stored.getLastModifiedTimestamp(), snapshot.getSnapshotContents().readFully(), ERROR_CONFLICT,
                    "A newer snapshot is stored"));
            return;
        }
        snapshot.getSnapshotContents().writeBytes(data);
        SnapshotMetadataChange change = new SnapshotMetadataChange.Builder().setDescription(description)
                .setPlayedTimeMillis(playedTime).setProgressValue(progressValue).build();
        // A success result takes the metadata returned by the commit. A failure echoes the game's
        // own values and data, and any exception other than ApiException gets code -1.
        PlayGames.getSnapshotsClient(activity).commitAndClose(snapshot, change)
                .addOnSuccessListener(m -> callback.a(new SaveSnapshotResult(true, name, m.getDescription(), m.getPlayedTime(),
                        m.getProgressValue(), m.getLastModifiedTimestamp(), data, 0, "")))
                .addOnFailureListener(e -> callback.a(new SaveSnapshotResult(false, name, description, playedTime, progressValue,
                        lastModifiedTime, data, e instanceof ApiException ? ((ApiException) e).getStatusCode() : -1, e.getMessage())));
    }
}
