// Stand-in for the older Google Mobile Ads reward.RewardItem (rewarded video API): the amount and
// type of a granted reward.
package com.google.android.gms.ads.reward;

public interface RewardItem {
    int getAmount();

    String getType();
}
