/*
 * A timer action that resets the position of every grid slot between two indices, inclusive. It
 * then puts the highlight on the target slot, applies that slot's item effect, clears the
 * inventory layer's busy flag and registers the timer handler on the screen's scene. Both indices
 * must lie within the grid's slot list.
 */
package app.callbacks2;

import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;

import app.inventory.InventoryScene;
import app.inventory.InventorySlot;

public final class SlotRangeRefresher implements timer.DrawAction {
    public final int fromIndex;
    public final InventoryGridScreen screen;
    public final int toIndex;

    public SlotRangeRefresher(final InventoryGridScreen screen, final int fromIndex, final int toIndex) {
        this.screen = screen;
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
    }

    @Override
    public final void onTimePassed(final timer.TimedAction handler) {
        final InventoryGridScreen screen = this.screen;
        final int toIndex = this.toIndex;
        final int fromIndex;
        // walk from the target slot back towards the start slot
        if ((fromIndex = this.fromIndex) < toIndex) {
            for (int i = toIndex; i >= fromIndex; --i) {
                ((InventorySlot) screen.slots.get(i)).resetPosition();
            }
        }
        else {
            for (int j = toIndex; j <= fromIndex; ++j) {
                ((InventorySlot) screen.slots.get(j)).resetPosition();
            }
        }
        screen.moveHighlight(toIndex);
        // moveHighlight has just stored toIndex, so the effect applies to the target slot.
        InventoryScene.applyEffectItem(InventoryParameter.instance.highlightedInventorySlotIndex);
        InventoryScene.instance.inventoryLayer.setBusy(false);
        screen.scene.registerUpdateHandler(handler);
    }
}
