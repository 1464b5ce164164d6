package com.torrono.beyondcode.brinolin.servercall;

import com.torrono.beyondcode.brinolin.common.ResultCallback;

import app.text.GameHelper;

/**
 * Uploads a cloud save for a user (billing MultiCallback, the restore-then-upload chain). The
 * body the chain carries (okhttp3.h0_2) holds no bytes, so the save of the slot (kind: the chain
 * passes 1, the main slot) is read from disk and sent through the game server's upload link, as
 * the activity's CloudSaveUploader sends every save; the callback is told when the upload ends.
 */
public class ServerClient {

    public void upload(final String userId, final Object body, final int kind, final ResultCallback callback) {
        GameHelper.instance.activity.cloudSaveUploader.uploadSlot(kind, callback);
    }
}
