package billing;

import android.view.View;

import com.torrono.beyondcode.brinolin.activity.DungeonActivity;

/**
 * Shows or hides the banner on the UI thread. Kind 0 (maybeShowAd): the scene allows ads, so the
 * banner is shown. Kind 1 (initializeAds): the banner stays hidden until a scene allows it.
 */
public final class AdStatusRunnable implements Runnable {
    public final DungeonActivity activity;
    public final int kind;

    public AdStatusRunnable(DungeonActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.activity.adView == null) {
            return;
        }
        switch (this.kind) {
            case 0:
                this.activity.adView.setVisibility(View.VISIBLE);
                break;
            default:
                this.activity.adView.setVisibility(View.GONE);
                break;
        }
    }
}
