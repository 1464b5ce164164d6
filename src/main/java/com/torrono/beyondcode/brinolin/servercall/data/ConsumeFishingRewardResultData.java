/*
 * Server reply carrying the fishing reward remaining after a consume.
 */
package com.torrono.beyondcode.brinolin.servercall.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class ConsumeFishingRewardResultData {
    @Expose
    @SerializedName("rewardLeft")
    private Integer mValue;

    /**
     * Returns null when the reply had no "rewardLeft".
     */
    public Integer getValue() { return mValue; }
}
