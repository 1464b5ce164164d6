/*
 * Receives the result of loading an interstitial ad. On success it turns on immersive mode, counts
 * the load on the activity's purchase helper and stores the ad on the activity. On failure it
 * clears the stored ad. Either way the optional listener is then told the load has finished.
 */
package billing;

import com.torrono.beyondcode.brinolin.activity.DungeonActivity;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class AdLoadCallback extends InterstitialAdLoadCallback {

	public final DungeonActivity activity;
	public final ActionListener listener;

	public AdLoadCallback(DungeonActivity activity, ActionListener listener) {
		super();
		this.activity = activity;
		this.listener = listener;
	}

	public @Override
	void onAdLoaded(InterstitialAd ad) {
		ad.setImmersiveMode(true);
		activity.purchaseHelper.loadCount++;
		super.onAdLoaded(ad);
		activity.interstitialAd = ad;
		if (listener != null) { listener.onComplete(); }
	}

	public @Override
	void onAdFailedToLoad(LoadAdError error) {
		super.onAdFailedToLoad(error);
		// After a failed load the activity holds no ad at all, not even one kept from an earlier
		// successful load.
		activity.interstitialAd = null;
		if (listener != null) { listener.onComplete(); }
	}

}
