package billing;

import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/**
 * Dismissal of the consent form the player opened from the menu (MenuActionTask 0). The consent
 * SDK stores the new choices itself; the next ad request reads them, so only an error is logged.
 */
public final class ConsentFormListener implements ConsentForm.OnConsentFormDismissedListener {
    public ConsentFormListener() {
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        if (formError != null) {
            Log.w("ConsentForm", formError.getErrorCode() + ": " + formError.getMessage());
        }
    }
}
