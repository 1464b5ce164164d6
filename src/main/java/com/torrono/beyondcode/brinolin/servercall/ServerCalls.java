package com.torrono.beyondcode.brinolin.servercall;

/**
 * Account calls of the title screen (app/fishing/ui/ActionCallback). The game's server has no
 * account look-up here: the answer is an error, so the follow-up goes on without an account.
 */
public final class ServerCalls {

    private ServerCalls() {
    }

    public static void lookupAccount(final String accountName, final ShopServerCall.Callback callback) {
        callback.onError("account look-up not available");
    }
}
