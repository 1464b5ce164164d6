package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.callbacks2.InventoryGridScreen;
import app.inventory.InventoryOverlayScene;
import app.inventory.InventorySlot;
import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.inventory.InventoryController;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** J18's USE of food in a dungeon (a class of its own: the dungeon's HUD and walker are statics). */
@RunWith(RobolectricTestRunner.class)
public class InventoryUseDungeonTest {

    @Test
    public void foodUsedInTheDungeonRestoresStaminaAndIsSpent() throws Exception {
        GameRun game = DungeonTest.enterForest();
        GeneralParameter hero = GeneralParameter.current;
        hero.inventoryItems.set(2, new InventoryItem(InventoryType.ITEM_PT_StaminaSmall, 100, 3));
        game.run(2);
        // the dungeon HUD's sack button's call (reel.ReelRunnable kind 16)
        DungeonScene.instance.uiRoot.openInventory(InventoryCallerType.DUNGEON_OPENINVENTORY);
        assertTrue(game.runUntil(() -> game.scene() == InventoryOverlayScene.sceneInstance, 5));
        game.run(1);
        InventoryGridScreen grid = InventoryController.instance.sackTab;
        int max = hero.getMaxStaminaPoint();
        hero.reduceStamina(5);
        game.tap(((InventorySlot) grid.slots.get(2)).icon);
        assertEquals(CommonButtonType.USE, grid.rightButton.buttonType);
        game.tap(grid.rightButton.sprite);
        assertTrue(game.runUntil(() -> hero.inventoryItems.get(2).getAmount() == 2, 10));
        assertEquals(max, hero.getStaminaPointLeft());
    }
}
