/*
 * Logs a successful consent information update with its kind number, then posts the task to the
 * activity's UI thread through the consent manager. Subclasses override the callback to change the
 * manager's state before calling this.
 */
package consent;

import bootstrap.CallbackTask;

import com.google.android.ump.ConsentInformation;

import utils.Logger2;

/** Runs the task once the consent information is up to date. */
public class ConsentSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    protected final ConsentManager manager;
    private final CallbackTask task;
    private final int kind;

    public ConsentSuccessListener(ConsentManager manager, CallbackTask task, int kind) {
        this.manager = manager;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        Logger2.log("consent info updated, kind " + kind);
        manager.activity.runOnUiThread(task);
    }
}
