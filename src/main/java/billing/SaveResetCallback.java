/*
 * Ends a save-related step by resuming the save-package MultiCallback. Success first zeroes the
 * unsynchronized consumable counter flag, failure resumes without touching the counter, and cancel
 * does nothing.
 */
package billing;

import com.torrono.beyondcode.brinolin.common.ResultCallback;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.MultiCallback;

public final class SaveResetCallback implements ResultCallback {
    public final MultiCallback saveCallback;

    public SaveResetCallback(MultiCallback saveCallback) {
        this.saveCallback = saveCallback;
    }

    @Override public final void onCancel() {}

    @Override public final void onFailure(String errorMessage) {
        this.saveCallback.onSuccess(null);
    }

    @Override public final void onSuccess(Object responseItem) {
        QuestFlagManager.QuestFlagIntegerType.Consumable_Unsynchronizeed_Counter.setValue(0);
        this.saveCallback.onSuccess(null);
    }
}
