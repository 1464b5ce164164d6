package actions;

import app.inventory.InventoryScene2;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.dungeon.ChestLootDialog;
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.DungeonTouchButton;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import java.util.ArrayList;
import timer.TimedAction;

/**
 * The action of a chest dialog button, run on the UI thread after the tap (DungeonTouchButton):
 * 14 = the sack button: the inventory opens on the sack, called from the chest;
 * 15 = the take-all button: every item of the chest that fits goes into the sack.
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
            case 15: {
                // As the battle box's take-all (TaskRunnable kind 4): each item into the sack, thrown; an item that did
                // not fit stays and marks the sack full; 1.5 s later the sack closes (takeAll: the flash when full)
                // and its listener, SceneActionHandler kind 22, ends it.
                final ChestLootDialog dialog = this.button.scene;
                dialog.setBusy(true);
                dialog.sackFull = false;
                final ArrayList<InventoryItem> items = DungeonScene.instance.chestProp.getInventory();
                for (int i = 0; i < items.size(); i++) {
                    final InventoryItem item = items.get(i);
                    if (item != null) {
                        final int remaining = InventoryParameter.addToInventory(item);
                        final int amount = item.getAmount();
                        if (remaining == 0) {
                            items.set(i, null);
                        } else {
                            item.setAmount(remaining);
                        }
                        if ((remaining > 0 && remaining < amount) || remaining == 0) {
                            dialog.openSack(remaining > 0);
                            item.getInventoryType().setEffectItemPlace();
                            dialog.takeItem(i, remaining, null);
                        } else dialog.sackFull = true;
                    }
                }
                dialog.takeAllButton.registerTimer(new TimedAction(1.5f, false, timer -> dialog.takeAll(new SceneActionHandler(dialog, 22))));
                return;
            }
            default:
                return;
        }
    }
}
