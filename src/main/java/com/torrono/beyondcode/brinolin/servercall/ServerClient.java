package com.torrono.beyondcode.brinolin.servercall;

import com.torrono.beyondcode.brinolin.common.ResultCallback;

/**
 * Uploads a cloud save for a user (billing MultiCallback, the restore-then-upload chain). The
 * game's server is not reachable here: the upload fails and the callback is told so.
 */
public class ServerClient {

    public void upload(final String userId, final Object body, final int kind, final ResultCallback callback) {
        if (callback != null) {
            callback.onFailure("cloud upload not available");
        }
    }
}
