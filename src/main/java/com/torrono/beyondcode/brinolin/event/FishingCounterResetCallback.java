/*
 * Handles a shop server reply by zeroing the unsynchronized fishing reward counter flag, but only
 * for a non-null response; errors and cancellations leave the counter unchanged.
 */
package com.torrono.beyondcode.brinolin.event;

import com.torrono.beyondcode.brinolin.servercall.ShopServerCall;

public final class FishingCounterResetCallback implements ShopServerCall.Callback {
    @Override
    public final void onError(String errorMessage) {

    }

    @Override
    public final void onCancel() {

    }

    @Override
    public final void onSuccess(Object serverResponse) {
        if (serverResponse != null) {
            QuestFlagManager.QuestFlagIntegerType counterFlag =
                    QuestFlagManager.QuestFlagIntegerType.FISHING_FishingRewardUnsynchronizedCounter;
            counterFlag.setValue(0);
        }
    }
}
