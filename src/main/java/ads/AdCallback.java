package ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import billing.RewardAdPresenter;

/**
 * Events of the interstitial shown by RewardAdPresenter (kind 3). Once the ad is gone, whether
 * dismissed or failed to show, it is dropped from the activity (an ad shows once) and the
 * presenter's caller goes on as it does when no ad is shown.
 */
public final class AdCallback extends FullScreenContentCallback {
    public final RewardAdPresenter presenter;
    public final int kind;

    public AdCallback(RewardAdPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        this.presenter.activity.interstitialAd = null;
        this.presenter.callback.onFailure(null);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        this.presenter.activity.interstitialAd = null;
        this.presenter.callback.onFailure(null);
    }
}
