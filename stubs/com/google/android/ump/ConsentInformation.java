/*
 * Records each consent request and always posts success to the main thread, never calling
 * onFailure, whereas the real update can fail.
 */
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in for the consent-information service: keeps each request, answers success on the main thread's next turn. */
public class ConsentInformation {
    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    public final List<ConsentRequestParameters> requests = Collections.synchronizedList(new ArrayList<>());

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        requests.add(parameters);
        Log.i("ConsentInformation", "consent info update requested");
        new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
    }
}
