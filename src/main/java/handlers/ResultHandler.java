package handlers;

import com.torrono.beyondcode.brinolin.common.ResultCallback;

/**
 * The no-ads check's answer after a purchase restore (app/fishing/ui/ActionCallback, kind 26):
 * the restore has already reported its own result, so nothing more is shown.
 */
public final class ResultHandler implements ResultCallback {

    public final int kind;

    public ResultHandler(final int kind) {
        this.kind = kind;
    }

    @Override
    public void onSuccess(final Object result) {
    }

    @Override
    public void onFailure(final String message) {
    }

    @Override
    public void onCancel() {
    }
}
