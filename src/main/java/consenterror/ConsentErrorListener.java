package consenterror;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * Failure of a consent information update: hands the error to the same continuation as a success,
 * so start-up goes on.
 */
public final class ConsentErrorListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final ConsentForm.OnConsentFormDismissedListener next;

    public ConsentErrorListener(ConsentForm.OnConsentFormDismissedListener next) {
        this.next = next;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        this.next.onConsentFormDismissed(formError);
    }
}
