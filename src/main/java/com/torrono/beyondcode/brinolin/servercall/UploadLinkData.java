package com.torrono.beyondcode.brinolin.servercall;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Used to map the response of the upload link call.
 */
@Keep
public class UploadLinkData {
    //----- Fields -----------------------------------------------------------------------------------------------------
    /**
     * The error code of the response.
     */
    @Expose
    @SerializedName("errCode")
    private String mErrCode;

    /**
     * The error message of the response.
     */
    @Expose
    @SerializedName("errMsg")
    private String mErrMessage;

    /**
     * The file name and upload URL sent by the server.
     */
    @Expose
    @SerializedName("data")
    private UploadData mData;

    //----- Methods ----------------------------------------------------------------------------------------------------
    public UploadData getData() { return mData; }
    /**
     * The error code is a String here, unlike the int in ServerTimeData, so compare it as text.
     */
    public String getErrCode() { return mErrCode; }
    public String getErrMessage() { return mErrMessage; }

    /**
     * This is a non-static inner class. Gson can still build it through its unsafe allocator, but
     * constructing it in code needs an enclosing UploadLinkData.
     */
    public class UploadData {
        //----- Fields -------------------------------------------------------------------------------------------------
        @Expose
        @SerializedName("filename")
        private String mFileName;

        @Expose
        @SerializedName("uploadURL")
        private String mUploadUrl;

        //----- Methods ------------------------------------------------------------------------------------------------
        public String getFileName() { return mFileName; }
        /**
         * This is null when the server returns an error without a data block, so check getData()
         * first.
         */
        public String getUploadUrl() { return mUploadUrl; }
    }
}
