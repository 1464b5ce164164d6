package com.torrono.beyondcode.brinolin.servercall;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Used to map the information from the server time call.
 */
@Keep
public class ServerTimeData {
    //----- Fields -----------------------------------------------------------------------------------------------------
    @Expose
    @SerializedName("errCode")
    private int mErrCode;

    @Expose
    @SerializedName("serverTime")
    private String mServerDate;

    //----- Methods ----------------------------------------------------------------------------------------------------
    /**
     * Gets the error code of the response.
     * @return the error code
     */
    public int getErrCode() { return mErrCode; }

    /**
     * Get the server's datetime in a common format.
     * @return the server's date and time, or null if none was sent
     */
    public ZonedDateTime getServerDate() {
        // Zone text, as in "2020-01-02T03:04:05.678UTC", must be parseable by the 'z' pattern.
        // Otherwise parse throws DateTimeParseException.
        final DateTimeFormatter parser = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSz");

        if (mServerDate != null)
            return ZonedDateTime.parse(mServerDate, parser);
        else
            return null;
    }
}
