package consent;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

/** The consent-information service of the game activity, and whether an update was requested. */
public final class ConsentManager {
    public final Activity activity;
    public final ConsentInformation consentInformation;
    public final ConsentRequestParameters requestParameters = new ConsentRequestParameters();
    public boolean requested;

    public ConsentManager(Activity activity) {
        this.activity = activity;
        this.consentInformation = UserMessagingPlatform.getConsentInformation(activity);
    }
}
