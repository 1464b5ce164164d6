// Stand-in for the Mobile Ads SDK's internal rewarded-ad reward dispatcher (relocated as
// ads.RewardedAdHandler): callback hears when the user earned the reward.
package ads;

public final class RewardedAdHandler {
    public interface RewardCallback {
        void onUserEarnedReward();
    }

    public final RewardCallback callback;

    public RewardedAdHandler(RewardCallback callback) {
        this.callback = callback;
    }
}
