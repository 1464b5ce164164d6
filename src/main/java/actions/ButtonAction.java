package actions;

import app.inventory.InventoryScene2;
import com.torrono.beyondcode.brinolin.dungeon.DungeonTouchButton;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

/**
 * The action of a chest dialog button, run on the UI thread after the tap (DungeonTouchButton):
 * 14 = the sack button: the inventory opens on the sack, called from the chest;
 * 15 = the take-all button: every item of the chest goes into the sack (ChestLootDialog.takeAll).
 */
public final class ButtonAction implements Runnable {
    public final DungeonTouchButton button;
    public final int kind;

    public ButtonAction(final DungeonTouchButton button, final int kind) {
        this.button = button;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 14:
                InventoryScene2.show(SceneType.DUNGEON, InventoryScreenType.SACK, InventoryCallerType.CHEST_GETITEM);
                return;
            case 15:
                this.button.scene.takeAll(null);
                return;
            default:
                return;
        }
    }
}
