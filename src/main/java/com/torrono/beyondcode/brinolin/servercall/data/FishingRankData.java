/*
 * Serializable leaderboard entry for one user's catch, filled by Gson. The caught date stays as
 * text and is parsed only on request.
 */
package com.torrono.beyondcode.brinolin.servercall.data;

import androidx.annotation.Keep;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.fishing.FishItem;
import com.torrono.beyondcode.brinolin.fishing.FishType;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import java.io.Serializable;

@Keep
public class FishingRankData implements Serializable {
    /**
     * The fixed value keeps Java serialization accepting stored copies as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 7569479589560925421L;

    @Expose
    @SerializedName("alchUserId")
    private String mGameId;

    @Expose
    @SerializedName("competitionType")
    private String mFishingRankTypeString;

    @Expose
    @SerializedName("value")
    private Integer mFishItemValue;

    @Expose
    @SerializedName("caughtDate")
    private String mCaughtDateString;

    @Expose
    @SerializedName("score")
    private String mScore;

    public ZonedDateTime getCaughtDate() {
        if (mCaughtDateString != null) {
            // ISO_INSTANT reads an instant written with a trailing 'Z'. withZone supplies UTC so
            // ZonedDateTime.parse has a zone to attach. Malformed text throws
            // DateTimeParseException.
            return ZonedDateTime.parse(mCaughtDateString, DateTimeFormatter.ISO_INSTANT.withZone(CommonUtils.UTC_ZONE));
        }
        return null;
    }

    /**
     * Builds a new FishItem on each call. The type comes from the caller because this record keeps
     * only the value.
     */
    public FishItem getFishItem(FishType type) {
        FishItem item = new FishItem(type, mFishItemValue);
        return item;
    }

    public Integer getFishItemValue() { return mFishItemValue; }

    public String getFishingRankTypeString() { return mFishingRankTypeString; }

    public String getGameId() { return mGameId; }
}
