package com.torrono.beyondcode.brinolin.servercall.data;

import androidx.annotation.Keep;

import json.Exposed;
import json.FieldKey;

/**
 * Response to an upload-link request: an error code and message, plus the file name and upload URL
 * when present.
 */
@Keep
public class UploadLinkData {

    @Exposed
    @FieldKey("errCode")
    private String mErrCode;

    @Exposed
    @FieldKey("errMsg")
    private String mErrMessage;

    @Exposed
    @FieldKey("data")
    private UploadFileInfo mData;

    /**
     * Can be null when the response carried no data object.
     */
    public UploadFileInfo getData() {
        return mData;
    }

    public String getErrCode() {
        return mErrCode;
    }

    public String getErrMessage() {
        return mErrMessage;
    }


    /**
     * An inner, non-static class, so every instance belongs to an enclosing UploadLinkData.
     */
    public class UploadFileInfo {

        @Exposed
        @FieldKey("filename")
        private String fileName;

        @Exposed
        @FieldKey("uploadURL")
        private String uploadUrl;

        public String getFileName() {
            return fileName;
        }

        public String getUploadUrl() {
            return uploadUrl;
        }
    }
}
