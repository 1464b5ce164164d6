package billing;

import com.torrono.beyondcode.brinolin.activity.DungeonActivity;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.ResultCallback;
import ads.AdCallback;

/**
 * Presentation flow for the dungeon interstitial ad.
 */
public final class RewardAdPresenter implements ActionListener, ResultCallback {
  /**
   * The callbacks are inverted here: a failure from upstream is reported to the caller as success,
   * and upstream success or cancel is reported as failure.
   */
  public final DungeonActivity activity;
  public final ResultCallback callback;

  /**
   * Creates the interstitial ad presentation action.
   *
   * @param activity the active dungeon activity
   * @param callback the caller callback to notify after ad handling
   */
  public RewardAdPresenter(
      final DungeonActivity activity, final ResultCallback callback) {
    this.activity = activity;
    this.callback = callback;
  }

  /**
   * Reports success to the caller, then shows the interstitial ad.
   *
   * @param error the unused failure message
   */
  @Override
  public void onFailure(String error) {
    // The caller is told of success before the ad is shown, so it never waits on the ad's outcome.
    callback.onSuccess(null);
    activity.interstitialAd.setFullScreenContentCallback(new AdCallback(this, 3));
    activity.interstitialAd.show(activity);
  }

  @Override
  public void onStart() {}
  @Override
  public void onSuccess(Object state) { callback.onFailure(null); }
  @Override
  public void onCancel() { callback.onFailure(null); }
  @Override
  public void onComplete() {
    // When the flow completes, the no-ads check runs again with the original caller callback.
    activity.checkNoAdsAndShowInterstitial(callback);
  }
}
