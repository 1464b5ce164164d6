/*
 * Request body that tells the server how much fishing reward a user spends, with the amount sent
 * as "valueConsumed".
 */
package com.torrono.beyondcode.brinolin.servercall.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class ConsumeFishingRewardParameterData {
    @Expose
    @SerializedName("alchUserId")
    private String mGameId;

    @Expose
    @SerializedName("valueConsumed")
    private Integer mValue;

    /**
     * The int is boxed into mValue, so that field is never null.
     */
    public ConsumeFishingRewardParameterData(String alchemyId, int amount) {
        mGameId = alchemyId;
        mValue = amount;
    }
}
