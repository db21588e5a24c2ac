/*
 * Adapts Google Play Games task callbacks to the game: one object serves as continuation,
 * completion, success and failure listener, and kind chooses the failure route. Results go either
 * to native code through CallNative or, as snapshot result objects, to the callback's a method.
 * The one-argument constructor leaves callback null, so such instances fit only the routes that
 * call native code.
 */
package listeners;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.AuthenticationResult;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.smaato.sdk.core.util.o_2;

import common.CallNative;

import snapshots.LoadSnapshotResult;
import snapshots.SaveSnapshotResult;

/**
 * Task handlers of the platform bridge, by kind: 2 drops a fetch's result; 3 sign-in status, 4 sign-in failed,
 * 5 saved games screen failed (to the engine); 6 snapshot loaded, 7 load failed, 8 and 9 save failed (to the
 * callback).
 */
public class GameListener implements SuccessContinuation, OnCompleteListener, OnSuccessListener, OnFailureListener {
    private final o_2 callback;
    private final int kind;

    public GameListener(int kind) {
        this(null, kind);
    }

    public GameListener(o_2 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public Task then(Object unused) {
        // Whatever the preceding task produced is discarded, and the chained task completes with
        // null.
        return Tasks.forResult(null);
    }

    @Override
    public void onComplete(Task task) {
        // A failed task is treated as not signed in before getResult is reached, because getResult
        // throws on a failed task.
        CallNative.nativeGameServiceLoginResult(task.isSuccessful() && ((AuthenticationResult) task.getResult()).isAuthenticated());
    }

    @Override
    public void onSuccess(Object result) {
        // The successful result is cast to Snapshot, and its whole contents go into the result
        // with its metadata and an empty error message.
        Snapshot snapshot = (Snapshot) result;
        SnapshotMetadata m = snapshot.getMetadata();
        callback.a(new LoadSnapshotResult(true, m.getUniqueName(), m.getDescription(), m.getPlayedTime(), m.getProgressValue(),
                snapshot.getSnapshotContents().readFully(), ""));
    }

    @Override
    public void onFailure(Exception e) {
        // Only an ApiException carries a status code; any other exception reports -1, and only the
        // save-failure route passes the code on.
        int code = e instanceof ApiException ? ((ApiException) e).getStatusCode() : -1;
        switch (kind) {
            case 4:
                CallNative.nativeGameServiceLoginResult(false);
                break;
            case 5:
                CallNative.nativeShowSavedGameUIResult(false);
                break;
            case 7:
                callback.a(new LoadSnapshotResult(false, "", "", 0, 0, new byte[0], e.getMessage()));
                break;
            // Every kind other than 4, 5 and 7, including 8 and 9, reports a save failure with
            // empty fields and the status code.
            default:
                callback.a(new SaveSnapshotResult(false, "", "", 0, 0, 0, new byte[0], code, e.getMessage()));
                break;
        }
    }
}
