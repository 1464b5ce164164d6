/*
 * A TaskCallback tied to a MixGameSlot that forwards a modifier's start and finish to an
 * ActionListener, tidying the slot first on finish. onStarted calls onStart in every mode. On
 * finish, mode 0 clears the update handlers of the slot's itemArea. Every other mode looks up the
 * slot's item in the shared mixGameInventorySlots by the slot's index and calls setEffectItemPlace
 * on its inventory type.
 */
package com.torrono.beyondcode.brinolin.mixgame;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;

public final class MixGameEffectCallback
implements modifier.TaskCallback {
    public final int mode;
    public final MixGameSlot owner;
    public final ActionListener callback;

    public MixGameEffectCallback(MixGameSlot mixGameSlot, ActionListener actionListener, int n) {
        this.mode = n;
        this.owner = mixGameSlot;
        this.callback = actionListener;
    }

    @Override
    public final void onStarted(context.EventContext eventContext, Object data) {
        switch (this.mode) {
            default: {
                entity.EventData eventData = (entity.EventData)data;
                this.callback.onStart();
                return;
            }
            case 0: {
                entity.EventData eventData = (entity.EventData)data;
                this.callback.onStart();
                return;
            }
        }
    }

    @Override
    public final void onFinished(context.EventContext eventContext, Object data) {
        switch (this.mode) {
            default: {
                entity.EventData eventData = (entity.EventData)data;
                InventoryItem inventoryItem = MixGameParameter.instance.mixGameInventorySlots.getItem(this.owner.index);
                // If that slot holds no item, the call is skipped; the listener still completes.
                if (inventoryItem != null) {
                    inventoryItem.getInventoryType().setEffectItemPlace();
                }
                this.callback.onComplete();
                return;
            }
            case 0: 
        }
        entity.EventData eventData = (entity.EventData)data;
        MixGameSlotTouchArea itemArea = this.owner.itemArea;
        // A slot without an itemArea skips the clearing; the listener is still notified.
        if (itemArea != null) {
            itemArea.clearUpdateHandlers();
        }
        this.callback.onComplete();
    }
}
