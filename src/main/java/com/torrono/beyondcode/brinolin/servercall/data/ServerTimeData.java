/*
 * Server time reply: the time as text plus an error code.
 */
package com.torrono.beyondcode.brinolin.servercall.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

@Keep
public class ServerTimeData {
    @Expose
    @SerializedName("serverTime")
    private String mServerDate;

    @Expose
    @SerializedName("errCode")
    private int mErrCode;

    /**
     * Returns 0 when the reply had no "errCode".
     */
    public int getErrCode() { return mErrCode; }

    /**
     * Parses on each call with the pattern of milliseconds plus zone name. Returns null when the
     * field is absent, and throws DateTimeParseException when the text is malformed.
     */
    public ZonedDateTime getServerDate() {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSz");

        if (mServerDate != null) {
            return ZonedDateTime.parse(mServerDate, formatter);
        }
        return null;
    }
}
