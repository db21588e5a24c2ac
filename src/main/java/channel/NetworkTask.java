/*
 * Carries out one platform-bridge job, chosen by the kind given at construction, against
 * platform.mActivity. Kinds 3 and 5 open a system settings screen, 4 looks up the advertising id
 * and passes it to the engine, and every other kind, not just 6, shows the auto-start dialog.
 */
package channel;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import common.CallNative;
import common.platform;

import utils.Logger2;

/**
 * Jobs of the platform bridge, by kind: 3 opens the app's settings for auto-start, 4 looks the google id up (off the
 * UI thread) and hands it to the engine, 5 opens the privacy settings, 6 explains the auto-start permission.
 */
public class NetworkTask implements Runnable {
    private final int kind;

    public NetworkTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                platform.safeStartActivity(platform.mActivity, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + platform.mActivity.getPackageName())));
                break;
            case 4:
                // The lookup blocks the calling thread. Any failure is only logged, and googleId
                // and the engine are left untouched.
                try {
                    String id = AdvertisingIdClient.getAdvertisingIdInfo(platform.mActivity).getId();
                    // The id is cached in NetworkMonitor and stored under "return_googleId" before
                    // the engine callback. If that callback throws, both stay set and the catch
                    // below logs the throw as a failed lookup.
                    NetworkMonitor.googleId = id;
                    Logger2.putString("return_googleId", id);
                    CallNative.nativeBulldogRequestInterstitialAdMapCallback(id);
                } catch (Exception e) {
                    Logger2.logWarning("google id lookup failed: " + e);
                }
                break;
            case 5:
                platform.safeStartActivity(platform.mActivity, new Intent(Settings.ACTION_PRIVACY_SETTINGS));
                break;
            // Reached by kind 6 and by any kind not listed above. OK opens the auto-start
            // settings; Cancel only closes the dialog.
            default:
                new AlertDialog.Builder(platform.mActivity)
                        .setMessage(platform.getAutoStartGuideText())
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> platform.openAutoStartSettings())
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
                break;
        }
    }
}
