// Stand-in for Google Mobile Ads' InterstitialAd. No ad is rebuilt: load reports "no fill"
// unless a test has queued an ad with queueForTest. Showing a test ad reports it shown and then
// dismissed, on the main looper.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayDeque;
import java.util.Deque;

public class InterstitialAd {
    private static final Deque<InterstitialAd> QUEUED = new ArrayDeque<>();
    private static int loadCalls;

    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean immersiveMode;
    private int shown;

    /** For tests: an ad to queue with queueForTest. */
    public InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        final InterstitialAd ad;
        synchronized (QUEUED) {
            loadCalls++;
            ad = QUEUED.poll();
        }
        if (ad != null) {
            MobileAds.postToMain(() -> loadCallback.onAdLoaded(ad));
        } else {
            MobileAds.postToMain(() -> loadCallback.onAdFailedToLoad(
                    new LoadAdError(LoadAdError.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads")));
        }
    }

    /** Test hook: the next load gives this ad. */
    public static void queueForTest(InterstitialAd ad) {
        synchronized (QUEUED) {
            QUEUED.add(ad);
        }
    }

    /** Test hook: drops queued ads and the load count. */
    public static void resetForTest() {
        synchronized (QUEUED) {
            QUEUED.clear();
            loadCalls = 0;
        }
    }

    public static int getLoadCallsForTest() {
        synchronized (QUEUED) {
            return loadCalls;
        }
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setImmersiveMode(boolean immersiveModeEnabled) {
        this.immersiveMode = immersiveModeEnabled;
    }

    public boolean isImmersiveModeForTest() {
        return immersiveMode;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void show(Activity activity) {
        shown++;
        final FullScreenContentCallback callback = this.fullScreenContentCallback;
        if (callback != null) {
            MobileAds.postToMain(() -> {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
                callback.onAdDismissedFullScreenContent();
            });
        }
    }

    public int getShownCountForTest() {
        return shown;
    }
}
