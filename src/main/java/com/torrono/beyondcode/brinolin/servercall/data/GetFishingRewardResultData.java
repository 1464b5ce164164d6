/*
 * Reward amount returned under "reward", alongside the user id under "alchUserId".
 */
package com.torrono.beyondcode.brinolin.servercall.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class GetFishingRewardResultData {

    @Expose
    @SerializedName("reward")
    private Integer mValue;

    @Expose
    @SerializedName("alchUserId")
    private String mGameId;

    /**
     * Only the amount is set, so mGameId stays null on an object built locally.
     */
    public GetFishingRewardResultData(int amount) {
        mValue = amount;
    }

    public Integer getValue() { return mValue; }
}
