package consentflow;

import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.torrono.beyondcode.brinolin.activity.DungeonActivity;

/**
 * Success of a consent information update. Kind 3 (DungeonActivity.onCreate): loads and shows the
 * consent form if the user must answer it, and hands its dismissal to next.
 */
public final class PropCallback implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final int kind;
    public final DungeonActivity activity;
    public final ConsentForm.OnConsentFormDismissedListener next;

    public PropCallback(int kind, DungeonActivity activity, ConsentForm.OnConsentFormDismissedListener next) {
        this.kind = kind;
        this.activity = activity;
        this.next = next;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        switch (this.kind) {
            default:
                zza.zza(this.activity).zzc().zze(this.activity, this.next);
                break;
        }
    }
}
