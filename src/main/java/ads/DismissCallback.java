package ads;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import app.text.GameHelper;

/**
 * Reward of the rewarded ad shown by MenuActionTask 3 (kind 2). A rewarded ad shows once, so the
 * used ad is dropped from the activity and the next one is requested. The stage event that showed
 * the ad behind its fade (EventS08 step 24, s03 Event318 step 12) waits for the reward: it goes on
 * to its next step, which fades back in and hands over the item offered.
 */
public final class DismissCallback implements OnUserEarnedRewardListener {
    public final int kind;

    public DismissCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        GameHelper.instance.activity.rewardedAd = null;
        GameHelper.instance.activity.loadRewardedAd();
        game.GameContext.instance.stageEvent.advanceEvent(null);
    }
}
