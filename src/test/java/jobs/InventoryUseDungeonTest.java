package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.callbacks2.InventoryGridScreen;
import app.inventory.InventoryOverlayScene;
import app.inventory.InventorySlot;
import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import com.torrono.beyondcode.brinolin.dungeon.DungeonController;
import com.torrono.beyondcode.brinolin.dungeon.DungeonMapScene;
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

/** The sack's USE of food in a dungeon (a class of its own: the dungeon's HUD and walker are statics). */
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

    /**
     * After a Load in a dungeon (as on a later visit: the floor opens with no event) the HUD's sack button
     * takes a finger's tap: the sack opens, a potion is used from it and its close goes back to the floor.
     */
    @Test
    public void theSackButtonOpensTheSackAfterALoad() throws Exception {
        GameRun game = DungeonTest.enterForest();
        GeneralParameter hero = GeneralParameter.current;
        hero.inventoryItems.set(2, new InventoryItem(InventoryType.ITEM_PT_HealingSmall, 100, 2));
        DungeonController hud = DungeonScene.instance.uiRoot;
        assertTrue(game.runUntil(() -> !DungeonScene.instance.playerSprite.paused.get() && !hud.dungeonVisible.get(), 10));
        game.tap(hud.sceneController.button);
        assertTrue(game.runUntil(() -> game.scene() == InventoryOverlayScene.sceneInstance && !InventoryController.instance.busy.get(), 5));
        InventoryGridScreen grid = InventoryController.instance.sackTab;
        int max = hero.getMaxHitPoint();
        hero.takeDamage(10);
        game.tap(((InventorySlot) grid.slots.get(2)).icon);
        assertEquals(CommonButtonType.USE, grid.rightButton.buttonType);
        game.tap(grid.rightButton.sprite);
        assertTrue(game.runUntil(() -> hero.inventoryItems.get(2).getAmount() == 1, 10));
        assertEquals(max, hero.getHitPointLeft());
        game.tap(InventoryController.instance.returnButton);
        assertTrue(game.runUntil(() -> game.scene() == DungeonMapScene.currentScene && !hud.dungeonVisible.get()
                && !DungeonScene.instance.playerSprite.paused.get(), 10));
    }
}
