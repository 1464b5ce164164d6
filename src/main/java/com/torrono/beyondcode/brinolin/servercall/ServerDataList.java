/*
 * Generic Gson wrapper for a list response that carries the item list together with its Count and
 * ScannedCount totals. Each field stays null when the JSON omits it.
 */
package com.torrono.beyondcode.brinolin.servercall;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson needs the full parameterized type, for example through a TypeToken, to build T items. With
 * a raw type it produces maps for JSON objects instead.
 */
@Keep
public class ServerDataList<T> {
    //----- Fields -----------------------------------------------------------------------------------------------------
    @Expose
    @SerializedName("Count")
    private Integer mCount;

    @Expose
    @SerializedName("ScannedCount")
    private Integer mScannedCount;

    @Expose
    @SerializedName("Items")
    private List<T> mList;

    //----- Methods ----------------------------------------------------------------------------------------------------
    public Integer getCount() { return mCount; }
    public List<T> getList() { return mList; }
    public Integer getScannedCount() { return mScannedCount; }
}
