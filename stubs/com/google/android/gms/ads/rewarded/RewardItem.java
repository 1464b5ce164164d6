// Stand-in for Google Mobile Ads' rewarded.RewardItem: the amount and type of a granted reward.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
