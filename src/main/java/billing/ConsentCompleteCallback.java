package billing;

import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.torrono.beyondcode.brinolin.activity.DungeonActivity;

/**
 * The continuation of the consent request in DungeonActivity.onCreate, run once the consent form
 * is done with (or not needed) and also when the consent update failed. Kind 0: starts the ad SDK
 * when the consent allows ads, then starts the game.
 */
public final class ConsentCompleteCallback implements ConsentForm.OnConsentFormDismissedListener {
    public final DungeonActivity activity;
    public final int kind;

    public ConsentCompleteCallback(DungeonActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        if (formError != null) {
            Log.w("DungeonActivity", formError.getErrorCode() + ": " + formError.getMessage());
        }
        switch (this.kind) {
            default:
                // Ads are only set up when the consent information allows requests; the game
                // starts either way.
                if (ConsentUtils.consentInformation != null && ConsentUtils.consentInformation.canRequestAds()) {
                    this.activity.initializeAds();
                }
                this.activity.startGame();
                break;
        }
    }
}
