/*
 * Packs a game id, file name and server timestamp into a Gson-mapped object. The timestamp is
 * turned into text once, in the constructor, so only the string is serialized.
 */
package com.torrono.beyondcode.brinolin.servercall;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

@Keep
public class CloudSaveMetaData {
    //----- Fields -----------------------------------------------------------------------------------------------------
    @Expose
    @SerializedName("alchUserId")
    private String mGameId;

    @Expose
    @SerializedName("filename")
    private String mFileName;

    @Expose
    @SerializedName("serverTime")
    private String mServerTime;

    //----- Methods ----------------------------------------------------------------------------------------------------
    public CloudSaveMetaData(final String gameId, final String filename, final ZonedDateTime serverTime) {
        // ServerTimeData parses with this same pattern, so a time read from the server can be
        // written back in matching form, with millisecond precision and a zone name.
        final DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSz");
        mGameId = gameId;
        mFileName = filename;
        // A null serverTime makes format throw NullPointerException.
        mServerTime = format.format(serverTime);
    }

    public String getFileName() { return mFileName; }
    public String getGameId() { return mGameId; }
}
