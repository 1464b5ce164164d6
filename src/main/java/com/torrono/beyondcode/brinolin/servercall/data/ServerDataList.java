/*
 * Generic Gson wrapper for a list response with "Items", "Count" and "ScannedCount". To parse it,
 * Gson needs the full generic type so that it can build the elements as T.
 */
package com.torrono.beyondcode.brinolin.servercall.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class ServerDataList<T> {
    @Expose
    @SerializedName("Items")
    private List<T> mList;

    @Expose
    @SerializedName("Count")
    private Integer mCount;

    @Expose
    @SerializedName("ScannedCount")
    private Integer mScannedCount;

    public Integer getCount() { return mCount; }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<T> getList() { return mList; }

    public Integer getScannedCount() { return mScannedCount; }
}
