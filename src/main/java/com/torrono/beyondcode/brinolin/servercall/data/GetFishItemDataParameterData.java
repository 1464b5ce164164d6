/*
 * Request body for fetching a fish for a user, with the stage and bait sent as their toString()
 * text.
 */
package com.torrono.beyondcode.brinolin.servercall.data;

import androidx.annotation.Keep;

import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.stage.StageType;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class GetFishItemDataParameterData {
    @Expose
    @SerializedName("alchUserId")
    private String mGameId;

    @Expose
    @SerializedName("sceneType")
    private String mStageTypeIdString;

    @Expose
    @SerializedName("baitType")
    private String mBaitTypeIdString;

    /**
     * stageType and baitType must be non-null. The stage goes out under the key "sceneType".
     */
    public GetFishItemDataParameterData(String alchemyId, StageType stageType, InventoryType baitType) {
        mGameId = alchemyId;
        mStageTypeIdString = stageType.toString();
        mBaitTypeIdString = baitType.toString();
    }

    public String getGameId() { return mGameId; }
}
