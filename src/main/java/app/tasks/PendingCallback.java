package app.tasks;

import app.logging.TaskAdapter;
import com.torrono.beyondcode.brinolin.common.ResultCallback;

/**
 * The result callback of a background login or purchase that a TaskAdapter starts (kind 9: the
 * login with the typed game id, LoginTask; kind 6: the attire purchase, PurchaseStarter). The tree
 * does not show what either result does next; nothing is done.
 */
public final class PendingCallback implements ResultCallback {
    public final TaskAdapter owner;
    public final int kind;

    public PendingCallback(final TaskAdapter owner, final int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onFailure(final String message) {
        // Nothing shown.
    }

    @Override
    public void onSuccess(final Object result) {
        // Nothing shown.
    }

    @Override
    public void onCancel() {
        // Nothing shown.
    }
}
