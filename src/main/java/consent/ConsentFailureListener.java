package consent;

import bootstrap.CallbackTask;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import utils.Logger2;

/** Logs why the consent information could not be updated, then runs the task all the same. */
public class ConsentFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    /**
     * Protected so the update listeners can clear the manager's request flag before the task runs.
     */
    protected final ConsentManager manager;
    private final CallbackTask task;
    private final int kind;

    public ConsentFailureListener(ConsentManager manager, CallbackTask task, int kind) {
        this.manager = manager;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        Logger2.logWarning("consent info update failed, kind " + kind + ": " + error.getMessage());
        // The task runs even when the update fails, so the caller never waits on a lost update;
        // runOnUiThread runs it at once on the UI thread, otherwise posts it there.
        manager.activity.runOnUiThread(task);
    }
}
