/*
 * Fish record that works in both directions: it is built locally from a fish type and bait, or
 * filled by Gson from "fishType", "value", "UUID" and "alchUserId". getFishItem returns the item
 * built locally, or builds one from the received fields and caches it.
 */
package com.torrono.beyondcode.brinolin.servercall.data;

import androidx.annotation.Keep;

import com.torrono.beyondcode.brinolin.fishing.FishItem;
import com.torrono.beyondcode.brinolin.fishing.FishType;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class FishItemData {
    private FishItem mFishItem;

    @Expose
    @SerializedName("fishType")
    private String mFishTypeIdString;

    @Expose
    @SerializedName("value")
    private Integer mFishItemValue;

    @Expose
    @SerializedName("UUID")
    private String mVerificationId;

    @Expose
    @SerializedName("alchUserId")
    private String mGameId;

    public FishItemData(FishType fishType, InventoryType baitType) {
        mFishItem = new FishItem(fishType, baitType);
    }

    /**
     * A cached item always wins. Otherwise the type text is compared with each
     * FishType.toString(), and the match is combined with mFishItemValue. Returns null when
     * nothing is set or no type matches, and the search then runs again on the next call.
     */
    public FishItem getFishItem() {
        if (mFishItem != null) return mFishItem;
        else if (mFishTypeIdString != null) {
            FishType fishType = null;
            // The fishType == null condition stops the scan at the first match.
            for (int i = 0; i < FishType.values().length && fishType == null; i++) {
                if (FishType.values()[i].toString().equals(mFishTypeIdString)) fishType = FishType.values()[i];
            }
            if (fishType != null) {
                mFishItem = new FishItem(fishType, mFishItemValue);
                return mFishItem;
            }
        }
        return null;
    }

    public String getVerificationId() { return mVerificationId; }

    public void setGameId(String gameId) { mGameId = gameId; }
}
