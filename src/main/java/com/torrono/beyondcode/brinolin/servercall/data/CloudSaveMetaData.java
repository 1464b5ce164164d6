/*
 * Gson model of a cloud save's metadata: the file name, the user id under "alchUserId", and the
 * server time, which is formatted into text when the object is built.
 */
package com.torrono.beyondcode.brinolin.servercall.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

@Keep
public class CloudSaveMetaData {
    @Expose
    @SerializedName("filename")
    private String mFileName;

    @Expose
    @SerializedName("alchUserId")
    private String mGameId;

    @Expose
    @SerializedName("serverTime")
    private String mServerTime;

    /**
     * The pattern gives three fractional digits and then the zone name, the same pattern
     * ServerTimeData parses. A null todaysDate makes format throw.
     */
    public CloudSaveMetaData(String gameId, String fileName, ZonedDateTime todaysDate) {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSz");

        mGameId = gameId;
        mFileName = fileName;
        mServerTime = formatter.format(todaysDate);
    }

    public String getFileName() { return mFileName; }

    public String getGameId() { return mGameId; }
}
