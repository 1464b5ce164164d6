package billing;

import com.google.android.gms.internal.consent_sdk.zzj;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The consent state of the ad SDK and the checks on the IAB TCF strings the consent SDK stores in
 * shared preferences. A TCF string holds one character per purpose or vendor, '1' for granted,
 * with purpose/vendor n at index n - 1.
 */
public final class ConsentUtils {
    /** The consent information of the last update request; null before the first. */
    public static zzj consentInformation;
    /** Set once a consent update has been requested. */
    public static final AtomicBoolean consentRequested = new AtomicBoolean(false);

    private ConsentUtils() {
    }

    /** Whether position index (1-based) of a TCF string is granted. */
    public static boolean hasBit(int index, String bits) {
        return bits != null && index >= 1 && bits.length() >= index && bits.charAt(index - 1) == '1';
    }

    /** Whether every purpose has explicit consent and the vendor has consent too. */
    public static boolean hasPurposeConsents(List<Integer> purposes, String purposeConsents, boolean hasVendorConsent) {
        for (Integer purpose : purposes) {
            if (!hasBit(purpose, purposeConsents)) {
                return false;
            }
        }
        return hasVendorConsent;
    }

    /**
     * Whether every purpose rests either on legitimate interest (purpose and vendor) or on consent
     * (purpose and vendor).
     */
    public static boolean hasPurposeLegitimateInterests(List<Integer> purposes, String purposeConsents, String purposeLegitimateInterests,
            boolean hasVendorConsent, boolean hasVendorLegitimateInterest) {
        for (Integer purpose : purposes) {
            boolean byInterest = hasBit(purpose, purposeLegitimateInterests) && hasVendorLegitimateInterest;
            boolean byConsent = hasBit(purpose, purposeConsents) && hasVendorConsent;
            if (!byInterest && !byConsent) {
                return false;
            }
        }
        return true;
    }
}
