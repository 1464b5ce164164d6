package billing;

import com.torrono.beyondcode.brinolin.common.ResultCallback;
import com.torrono.beyondcode.brinolin.servercall.ShopServerCall;

/**
 * The game server's answer to a consumable sync (ShopServerCall.addConsumable), told on to the
 * result callback: the answer on success, the message on an error, and a cancel as a cancel.
 */
public final class SyncResponseHandler implements ShopServerCall.Callback {
    public final ResultCallback callback;

    public SyncResponseHandler(final ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onCancel() {
        this.callback.onCancel();
    }

    @Override
    public final void onError(final String errorMessage) {
        this.callback.onFailure(errorMessage);
    }

    @Override
    public final void onSuccess(final Object responseCall) {
        this.callback.onSuccess(responseCall);
    }
}
