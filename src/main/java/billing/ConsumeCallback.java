package billing;

import com.torrono.beyondcode.brinolin.common.ResultCallback;

/**
 * The server reply to the report of consumed purchase cards (SaveSlotLoader: before slot 1 is
 * saved): the outcome is passed on to the result callback it wraps (SaveResetCallback, which then
 * saves). onError is the name server replies report a failure under.
 */
public final class ConsumeCallback implements ResultCallback, com.torrono.beyondcode.brinolin.servercall.ShopServerCall.Callback {
    public final ResultCallback next;

    public ConsumeCallback(final ResultCallback next) {
        this.next = next;
    }

    @Override
    public void onFailure(final String message) {
        this.next.onFailure(message);
    }

    /** As {@link #onFailure(String)}. */
    public void onError(final String message) {
        onFailure(message);
    }

    @Override
    public void onSuccess(final Object result) {
        this.next.onSuccess(result);
    }

    @Override
    public void onCancel() {
        this.next.onCancel();
    }
}
