/*
 * Immutable Gson-mapped pair of file name and content type, both set once in the constructor. The
 * static CONTENT_TYPE holds the generic binary type. Because it is static, Gson's default rules
 * skip it, so only the two instance fields reach the JSON.
 */
package com.torrono.beyondcode.brinolin.servercall;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class FileData {
    //----- Fields -----------------------------------------------------------------------------------------------------
    public static final String CONTENT_TYPE = "application/octet-stream";

    @Expose
    @SerializedName("contentType")
    private final String mContentType;

    @Expose
    @SerializedName("fileName")
    private final String mFileName;

    //----- Methods ----------------------------------------------------------------------------------------------------
    public FileData(final String fileName, final String contentType) {
        mFileName = fileName;
        mContentType = contentType;
    }

    public String getContentType() { return mContentType; }
    public String getFileName() { return mFileName; }
}
