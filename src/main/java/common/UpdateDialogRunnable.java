package common;

import android.app.AlertDialog;

import bootstrap.LaunchState;

import com.tiktok.appevents.p_2;

/**
 * Announces a new version; its button opens the download page. A forced update cannot be dismissed.
 */
public class UpdateDialogRunnable implements Runnable {
    private final String downloadUrl;
    private final boolean force;

    public UpdateDialogRunnable(String downloadUrl, boolean force) {
        this.downloadUrl = downloadUrl;
        this.force = force;
    }

    @Override
    public void run() {
        // A forced update is not cancelable, so back presses and outside taps leave it open; only
        // the button acts.
        new AlertDialog.Builder(platform.mActivity).setTitle(p_2.d).setMessage(p_2.f_3).setCancelable(!force)
                .setPositiveButton(p_2.g_3, (dialog, which) -> LaunchState.startUpdate(downloadUrl))
                .show();
    }
}
