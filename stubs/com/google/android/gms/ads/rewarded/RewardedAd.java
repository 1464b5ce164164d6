// Stand-in for Google Mobile Ads' RewardedAd. No ad is rebuilt: load reports "no fill" unless a
// test has queued an ad with queueForTest. Showing a test ad grants the reward it was made with,
// then reports it dismissed, on the main looper.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

import java.util.ArrayDeque;
import java.util.Deque;

public class RewardedAd {
    private static final Deque<RewardedAd> QUEUED = new ArrayDeque<>();
    private static int loadCalls;

    private final String adUnitId;
    private final RewardItem reward;
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean immersiveMode;
    private int shown;

    /** For tests: an ad whose showing grants the given reward (null: no reward). */
    public RewardedAd(String adUnitId, RewardItem reward) {
        this.adUnitId = adUnitId;
        this.reward = reward;
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        final RewardedAd ad;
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
    public static void queueForTest(RewardedAd ad) {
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

    public RewardItem getRewardItem() {
        return reward;
    }

    public void setImmersiveMode(boolean immersiveModeEnabled) {
        this.immersiveMode = immersiveModeEnabled;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        shown++;
        final FullScreenContentCallback callback = this.fullScreenContentCallback;
        MobileAds.postToMain(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
            }
            if (reward != null && rewardListener != null) {
                rewardListener.onUserEarnedReward(reward);
            }
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }

    public int getShownCountForTest() {
        return shown;
    }
}
