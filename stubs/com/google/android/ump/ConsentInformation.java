package com.google.android.ump;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in for the consent-information service: keeps each update request and answers it at once. */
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
        onSuccess.onConsentInfoUpdateSuccess();
    }
}
