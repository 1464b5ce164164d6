package rewardads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.torrono.beyondcode.brinolin.activity.DungeonActivity;

/**
 * Result of DungeonActivity.loadRewardedAd (kind 1): a loaded ad is kept on the activity until
 * shown; a failed load leaves none, so MenuActionTask 3 shows nothing.
 */
public final class RewardedAdLoadCallback extends com.google.android.gms.ads.rewarded.RewardedAdLoadCallback {
    public final DungeonActivity activity;
    public final int kind;

    public RewardedAdLoadCallback(DungeonActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        super.onAdLoaded(ad);
        this.activity.rewardedAd = ad;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        super.onAdFailedToLoad(error);
        this.activity.rewardedAd = null;
    }
}
