package consent;

import sdk.ConsentResultCallback;

/** Ends the engine's consent request, so that another may be sent, then runs its callback. */
public final class ConsentUpdateSuccessListener extends ConsentSuccessListener {
    public ConsentUpdateSuccessListener(ConsentManager manager, ConsentResultCallback callback, int kind) {
        super(manager, callback, kind);
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        // Cleared first, so the callback, which runs after, may start another request.
        manager.isRequesting = false;
        super.onConsentInfoUpdateSuccess();
    }
}
