package consent;

import com.google.android.ump.FormError;

import sdk.ConsentResultCallback;

/** Ends the engine's failed consent request, so that another may be sent, then runs its callback. */
public final class ConsentUpdateFailureListener extends ConsentFailureListener {
    public ConsentUpdateFailureListener(ConsentManager manager, ConsentResultCallback callback, int kind) {
        super(manager, callback, kind);
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        // Cleared before the callback is scheduled, so a callback that sends a new request finds
        // the flag down.
        manager.isRequesting = false;
        super.onConsentInfoUpdateFailure(error);
    }
}
