package reel;

import com.torrono.beyondcode.brinolin.dungeon.DungeonHudButton;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;

/**
 * Runs on the UI thread after a tap on a dungeon HUD button (DungeonHudButton mode 1, kind 16:
 * the sack button; encounters are already disabled): the dungeon's sack opens.
 */
public final class ReelRunnable implements Runnable {
    public final DungeonHudButton button;
    public final int kind;

    public ReelRunnable(final DungeonHudButton button, final int kind) {
        this.button = button;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind == 16) {
            this.button.owner.openInventory(InventoryCallerType.DUNGEON_OPENINVENTORY);
        }
    }
}
