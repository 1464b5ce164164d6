/*
 * Wraps a PurchaseGrantCallback. On success it zeroes the unsynchronized consumable counter flag,
 * then forwards success, which starts the server consume call. Failure is forwarded, and cancel is
 * dropped.
 */
package billing;

import com.torrono.beyondcode.brinolin.common.ResultCallback;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;

public final class CounterResetCallback implements ResultCallback {
    public final PurchaseGrantCallback callback;

    public CounterResetCallback(PurchaseGrantCallback callback) {
        this.callback = callback;
    }

    @Override public final void onCancel() {}

    @Override public final void onFailure(String errorMessage) {
        this.callback.onFailure(errorMessage);
    }

    @Override public final void onSuccess(Object responseItem) {
        QuestFlagManager.QuestFlagIntegerType.Consumable_Unsynchronizeed_Counter.setValue(0);
        this.callback.onSuccess(null);
    }
}
