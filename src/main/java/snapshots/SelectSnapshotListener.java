package snapshots;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.games.AuthenticationResult;
import com.google.android.gms.tasks.OnSuccessListener;

import common.CallNative;

/**
 * Success handlers of Play Games calls, by kind: 0 sign-in (its result goes to the engine), 1 the saved games
 * screen (started for a result).
 */
public class SelectSnapshotListener implements OnSuccessListener<Object> {
    /**
     * Results from the saved games screen come back with this request code.
     */
    public static final int RC_SAVED_GAMES = 9009;
    private final Activity activity;
    private final int kind;

    public SelectSnapshotListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        if (kind == 0) {
            // Kind 0 expects an AuthenticationResult and any other kind an Intent; otherwise the
            // cast throws.
            CallNative.nativeGameServiceLoginResult(((AuthenticationResult) result).isAuthenticated());
        } else {
            activity.startActivityForResult((Intent) result, RC_SAVED_GAMES);
            // Reported true as soon as the screen starts, before the player picks anything.
            CallNative.nativeShowSavedGameUIResult(true);
        }
    }
}
