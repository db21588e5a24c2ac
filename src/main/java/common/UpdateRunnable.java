package common;

import android.app.AlertDialog;

import bootstrap.LaunchState;

import com.tiktok.appevents.p_2;

/**
 * Offers an update: the localized prompt, whose button opens the download page.
 */
public class UpdateRunnable implements Runnable {
    private final String downloadUrl;

    /**
     * kind is not kept. Every offer shows the same prompt and can be dismissed.
     */
    public UpdateRunnable(String downloadUrl, int kind) {
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void run() {
        new AlertDialog.Builder(platform.mActivity).setTitle(p_2.e).setMessage(p_2.h)
                .setPositiveButton(p_2.g_3, (dialog, which) -> LaunchState.startUpdate(downloadUrl))
                .show();
    }
}
