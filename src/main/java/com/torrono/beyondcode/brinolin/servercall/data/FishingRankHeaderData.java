/*
 * Serializable header of one fishing ranking as received: position, competition, category, fish
 * type, scene, current UUID and expiry time. Each enum-like field stays as text and is resolved on
 * request by a linear scan over that enum's values. The scan returns null when the text is null or
 * matches nothing. The expiry text is parsed the same way as the caught date in FishingRankData.
 */
package com.torrono.beyondcode.brinolin.servercall.data;

import androidx.annotation.Keep;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.fishing.FishType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.utility.FishingRankType;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import java.io.Serializable;

@Keep
public class FishingRankHeaderData implements Serializable {
    private static final long serialVersionUID = -6630051754085162591L;

    @Expose
    @SerializedName("position")
    private int mPosition;

    @Expose
    @SerializedName("competitionType")
    private String mFishingRankTypeString;

    @Expose
    @SerializedName("category")
    private String mFishingRankCategoryTypeIdString;

    @Expose
    @SerializedName("fishType")
    private String mFishTypeIdString;

    @Expose
    @SerializedName("sceneType")
    private String mSceneTypeString;

    @Expose
    @SerializedName("curUUID")
    private String mCurUUID;

    @Expose
    @SerializedName("currExpiryDate")
    private String mCurrExpiryDate;

    /**
     * ISO_INSTANT text is read as an instant in UTC. Returns null when the field is absent, and
     * throws DateTimeParseException when the text is malformed.
     */
    public ZonedDateTime getCurrExpiryDate() {
        if (mCurrExpiryDate != null) {
            return ZonedDateTime.parse(mCurrExpiryDate, DateTimeFormatter.ISO_INSTANT.withZone(CommonUtils.UTC_ZONE));
        }
        return null;
    }

    /**
     * Compares the text with FishType.toString().
     */
    public FishType getFishType() {
        if (mFishTypeIdString != null) {
            for (FishType fishType : FishType.values()) {
                if (fishType.toString().equals(mFishTypeIdString)) return fishType;
            }
        }
        return null;
    }

    public FishingRankType.FishingRankCategoryType getFishingRankCategoryType() {
        if (mFishingRankCategoryTypeIdString != null) {
            for (FishingRankType.FishingRankCategoryType type : FishingRankType.FishingRankCategoryType.values()) {
                if (type.toString().equals(mFishingRankCategoryTypeIdString)) return type;
            }
        }
        return null;
    }

    /**
     * Unlike the other lookups, this one compares with getFishingRankId() rather than toString(),
     * so the text must be the rank's id.
     */
    public FishingRankType getFishingRankType() {
        if (mFishingRankTypeString != null) {
            for (FishingRankType fishingRankType : FishingRankType.values()) {
                if (mFishingRankTypeString.equals(fishingRankType.getFishingRankId())) return fishingRankType;
            }
        }
        return null;
    }

    /**
     * A negative position reads as 0. A missing "position" also gives 0 because the int field
     * defaults to 0.
     */
    public int getPosition() { return Math.max(mPosition, 0); }

    /**
     * Compares the text with SceneType.toString().
     */
    public SceneType getSceneType() {
        if (mSceneTypeString != null) {
            for (SceneType sceneType : SceneType.values()) {
                if (sceneType.toString().equals(mSceneTypeString)) return sceneType;
            }
        }
        return null;
    }
}
