/*
 * Gson response holding an error code, an error message and, under data, a file name together with
 * the URL to upload it to. Only getters are given, so the fields are filled by deserialization.
 */
package com.torrono.beyondcode.brinolin.servercall.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class UploadLinkData {

    @Expose
    @SerializedName("errCode")
    private String mErrCode;

    @Expose
    @SerializedName("errMsg")
    private String mErrMessage;

    @Expose
    @SerializedName("data")
    private UploadFileInfo mData;

    public UploadFileInfo getData() {
        // Null when the response has no data object, since Gson leaves absent fields unset.
        return mData;
    }

    public String getErrCode() {
        return mErrCode;
    }

    public String getErrMessage() {
        return mErrMessage;
    }


    /**
     * A non-static inner class, so each instance is tied to an enclosing UploadLinkData.
     */
    public class UploadFileInfo {

        @Expose
        @SerializedName("filename")
        private String fileName;

        @Expose
        @SerializedName("uploadURL")
        private String uploadUrl;

        public String getFileName() {
            return fileName;
        }

        public String getUploadUrl() {
            return uploadUrl;
        }
    }
}
