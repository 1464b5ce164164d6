package task;

import com.torrono.beyondcode.brinolin.common.ResultCallback;

/**
 * The result listener of the purchase state refresh the game runs in the background every 20th
 * pass through the portal (EventS01, kind 22). The refresh keeps its results in the purchase state
 * itself; its outcome needs nothing more here.
 */
public final class RetryCallback implements ResultCallback {
    public final int kind;

    public RetryCallback(final int kind) {
        this.kind = kind;
    }

    @Override
    public void onFailure(final String message) {
    }

    @Override
    public void onSuccess(final Object result) {
    }

    @Override
    public void onCancel() {
    }
}
