/*
 * Server reply to a fish submission: a submitted flag sent as an integer, a value and a message.
 */
package com.torrono.beyondcode.brinolin.servercall.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class SubmitFishItemDataResultData {
    @Expose
    @SerializedName("submitted")
    private Integer mIsSubmitted;

    @Expose
    @SerializedName("value")
    private Integer mValue;

    @Expose
    @SerializedName("message")
    private String mMessage;

    /**
     * Returns true only when the server sent exactly 1. Any other number reads as false.
     */
    public boolean isSubmitted() { return mIsSubmitted == 1; }
}
