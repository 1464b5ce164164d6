package billing;

import com.torrono.beyondcode.brinolin.common.HardenCallback;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;

public final class CounterResetCallback implements HardenCallback {
    public final PurchaseGrantCallback callback;

    public CounterResetCallback(PurchaseGrantCallback callback) {
        this.callback = callback;
    }

    @Override public final void onCancel() {}

    @Override public final void onError(String errorMessage) {
        this.callback.onError(errorMessage);
    }

    /**
     * The counter is zeroed only after the server confirms, so a failure leaves the unsynchronized
     * count in place.
     */
    @Override public final void onSuccess(Object responseItem) {
        QuestFlagManager.QuestFlagIntegerType.Consumable_Unsynchronizeed_Counter.setValue(0);
        this.callback.onSuccess(null);
    }
}
