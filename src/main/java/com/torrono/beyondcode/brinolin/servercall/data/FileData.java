/*
 * Immutable descriptor of a file's name and MIME type, serialized as "fileName" and "contentType".
 */
package com.torrono.beyondcode.brinolin.servercall.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class FileData {
    @Expose
    @SerializedName("fileName")
    private final String mFileName;

    @Expose
    @SerializedName("contentType")
    private final String mContentType;

    /**
     * Generic binary MIME type for callers to pass as contentType. The constructor does not apply
     * it.
     */
    public static final String CONTENT_TYPE = "application/octet-stream";

    public FileData(String fileName, String contentType) {
        mFileName = fileName;
        mContentType = contentType;
    }

    public String getContentType() { return mContentType; }

    public String getFileName() { return mFileName; }
}
