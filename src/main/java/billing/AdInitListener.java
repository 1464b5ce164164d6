package billing;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Told when the ad SDK has started (DungeonActivity.initializeAds). The ads are requested by the
 * activity itself, so the status is only logged.
 */
public final class AdInitListener implements OnInitializationCompleteListener {
    public AdInitListener() {
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        Log.d("Ads", "initialized: " + initializationStatus.getAdapterStatusMap().keySet());
    }
}
