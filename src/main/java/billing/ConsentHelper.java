package billing;

import com.google.android.gms.internal.consent_sdk.zzj;
import com.google.android.ump.ConsentInformation;

/**
 * Whether the consent rules apply to this player (the config panel then shows the "update consent"
 * button): the last consent update said consent is required here, or that it was given.
 */
public final class ConsentHelper {

    private ConsentHelper() {
    }

    public static boolean isConsentRequired() {
        final zzj information = ConsentUtils.consentInformation;
        if (information == null) {
            return false;
        }
        final int status = information.getConsentStatus();
        return status == ConsentInformation.ConsentStatus.REQUIRED || status == ConsentInformation.ConsentStatus.OBTAINED;
    }
}
