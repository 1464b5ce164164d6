/*
 * A timer action whose kind picks both the work and the owner's type. Kinds 0 and 1 cast the owner
 * to InventoryGridScreen, reset one slot's position and clear the inventory layer's busy flag. Any
 * other kind casts the owner to StoreStageAssets and acts on an actor, so a kind that does not
 * match the owner throws ClassCastException.
 */
package app.callbacks2;

import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.s02_store.StoreStageAssets;

import app.inventory.InventoryScene;
import app.inventory.InventorySlot;

public final class SlotUpdateTask implements timer.DrawAction {
    public final int kind;
    public final Object owner;
    public final int slotIndex;

    public SlotUpdateTask(final Object grid, final int index, final int taskKind) {
        this.kind = taskKind;
        this.owner = grid;
        this.slotIndex = index;
    }

    @Override
    public final void onTimePassed(final timer.TimedAction handler) {
        switch (this.kind) {
            case 0: {
                ((InventorySlot) ((InventoryGridScreen) this.owner).slots.get(this.slotIndex)).resetPosition();
                InventoryScene.instance.inventoryLayer.setBusy(false);
                break;
            }
            // If the slot list is null or shorter than the index, the task returns early and the
            // busy flag stays set.
            case 1: {
                // the grid may already be released or shrunk
                if (((InventoryGridScreen) this.owner).slots == null || ((InventoryGridScreen) this.owner).slots.size() <= this.slotIndex) {
                    return;
                }
                ((InventorySlot) ((InventoryGridScreen) this.owner).slots.get(this.slotIndex)).resetPosition();
                InventoryScene.instance.inventoryLayer.setBusy(false);
                break;
            }
            // Shows and activates the actor at slotIndex in centerALayer, then passes the timer
            // handler to it.
            default: {
                ((ActorAbstract) ((StoreStageAssets) this.owner).centerALayer.get(this.slotIndex)).setVisible(true);
                ((ActorAbstract) ((StoreStageAssets) this.owner).centerALayer.get(this.slotIndex)).activate();
                ((ActorAbstract) ((StoreStageAssets) this.owner).centerALayer.get(this.slotIndex)).w0(handler);
                break;
            }
        }
    }
}
