// Stand-in for Google UMP's obfuscated consent-form loader (what consent_sdk.zza.zzc() returns).
// zze(activity, listener) loads and shows the form; here no form shows, so the listener is told at
// once (on the main looper) that the form was dismissed, with no error.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentForm;

public final class zzbn {
    private int requests;

    zzbn() {
    }

    public void zze(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        requests++;
        if (listener != null) {
            MobileAds.postToMain(() -> listener.onConsentFormDismissed(null));
        }
    }

    public int getRequestsForTest() {
        return requests;
    }
}
