/*
 * Request body for submitting a fish item, which Gson serializes with the game id under alchUserId
 * and the item's verification id under UUID.
 */
package com.torrono.beyondcode.brinolin.servercall.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class SubmitFishItemParameterData {

    @Expose
    @SerializedName("alchUserId")
    private String mGameId;

    @Expose
    @SerializedName("UUID")
    private String mVerificationId;

    public SubmitFishItemParameterData(String gameId, FishItemData fishItemData) {
        this.mGameId = gameId;
        // The id is read once, at construction, so fishItemData must not be null.
        this.mVerificationId = fishItemData.getVerificationId();
    }

}
