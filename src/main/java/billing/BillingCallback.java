package billing;

import com.torrono.beyondcode.brinolin.common.ResultCallback;
import com.torrono.beyondcode.brinolin.servercall.ShopServerCall;

/**
 * Hands a shop server answer (the consumables list of the restore chain) on to a ResultCallback:
 * the data on success, the message on error.
 */
public final class BillingCallback implements ShopServerCall.Callback {

    /** Whether the answer belongs to a restore of purchases. */
    public final boolean restoring;
    public final ResultCallback callback;

    public BillingCallback(final boolean restoring, final ResultCallback callback) {
        this.restoring = restoring;
        this.callback = callback;
    }

    @Override
    public void onCancel() {
        this.callback.onCancel();
    }

    @Override
    public <T> void onSuccess(final T data) {
        this.callback.onSuccess(data);
    }

    @Override
    public void onError(final String msg) {
        this.callback.onFailure(msg);
    }
}
