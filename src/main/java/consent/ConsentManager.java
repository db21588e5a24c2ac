package consent;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

/**
 * The consent-information service of the game activity, whether an update was requested (start-up), and whether the
 * engine's update is still running.
 */
public final class ConsentManager {
    public final Activity activity;
    public final ConsentInformation consentInformation;
    /**
     * Default parameters, built once and shared by every request this manager sends.
     */
    public final ConsentRequestParameters requestParameters = new ConsentRequestParameters();
    public boolean requested;
    /**
     * Cleared by both update listeners when the engine's request ends, on success or failure, so a
     * next one may be sent.
     */
    public boolean isRequesting;

    public ConsentManager(Activity activity) {
        this.activity = activity;
        this.consentInformation = UserMessagingPlatform.getConsentInformation(activity);
    }
}
