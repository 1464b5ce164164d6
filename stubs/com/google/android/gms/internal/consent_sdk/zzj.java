// Stand-in for Google UMP's obfuscated ConsentInformation implementation (consent_sdk.zzj).
// Consent is not rebuilt: an update always succeeds with no consent required and ads allowed, so
// start-up goes on. A test may make the next update fail with failNextUpdateForTest, or make the
// updates answer that consent is required (a form available) with requireConsentForTest.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import consentparams.ConsentRequestParams;

public final class zzj implements ConsentInformation {
    private int consentStatus = ConsentStatus.UNKNOWN;
    private int updateRequests;
    private FormError nextFailure;
    private boolean consentRequired;

    zzj() {
    }

    @Override
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParams params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        updateRequests++;
        final FormError failure = nextFailure;
        nextFailure = null;
        if (failure != null) {
            MobileAds.postToMain(() -> onFailure.onConsentInfoUpdateFailure(failure));
        } else {
            consentStatus = consentRequired ? ConsentStatus.REQUIRED : ConsentStatus.NOT_REQUIRED;
            MobileAds.postToMain(onSuccess::onConsentInfoUpdateSuccess);
        }
    }

    @Override
    public int getConsentStatus() {
        return consentStatus;
    }

    @Override
    public boolean canRequestAds() {
        return consentStatus == ConsentStatus.NOT_REQUIRED || consentStatus == ConsentStatus.OBTAINED;
    }

    @Override
    public boolean isConsentFormAvailable() {
        // A form is there for a user who must answer one.
        return consentStatus == ConsentStatus.REQUIRED;
    }

    @Override
    public void reset() {
        consentStatus = ConsentStatus.UNKNOWN;
    }

    /** Test hook: the next update reports this error instead of success. */
    public void failNextUpdateForTest(FormError error) {
        this.nextFailure = error;
    }

    /** Test hook: from now on an update answers that consent is required (REQUIRED). */
    public void requireConsentForTest() {
        this.consentRequired = true;
    }

    public int getUpdateRequestsForTest() {
        return updateRequests;
    }
}
