package billing;

import com.google.android.gms.internal.consent_sdk.zzj;

/**
 * The config panel's "update consent" button (ActionButton variant 1) runs its menu task only
 * while a consent form can be shown: the last consent update reported a form available.
 */
public final class LightningChargeAction {

    private LightningChargeAction() {
    }

    public static boolean isAvailable() {
        final zzj information = ConsentUtils.consentInformation;
        return information != null && information.isConsentFormAvailable();
    }
}
