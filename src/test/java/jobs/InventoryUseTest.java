package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.callbacks2.InventoryGridScreen;
import app.inventory.InventoryOverlayScene;
import app.inventory.InventoryScene2;
import app.inventory.InventorySlot;
import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.inventory.InventoryController;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The sack's USE of a potion on a stage (a class of its own: on a running stage, to which the USE returns). */
@RunWith(RobolectricTestRunner.class)
public class InventoryUseTest {

    @Test
    public void aPotionUsedOnTheStageRestoresHealthAndIsSpent() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.MARKET, 0); // a stage that allows potions (StageType.canStageTypeUsePotion)
        GeneralParameter hero = GeneralParameter.current;
        hero.inventoryItems.set(2, new InventoryItem(InventoryType.ITEM_PT_HealingSmall, 100, 2));
        // the stage HUD's inventory button's call (raldarix.ActionDispatcher kind 11)
        InventoryScene2.show(SceneType.STAGE, InventoryScreenType.SACK, InventoryCallerType.STAGE_OPENINVENTORY);
        assertTrue(game.runUntil(() -> game.scene() == InventoryOverlayScene.sceneInstance, 5));
        game.run(1);
        InventoryGridScreen grid = InventoryController.instance.sackTab;
        game.tap(((InventorySlot) grid.slots.get(2)).icon);
        assertEquals(CommonButtonType.USE, grid.rightButton.buttonType);
        // With full health the potion would do nothing: refused, the inventory stays open.
        game.tap(grid.rightButton.sprite);
        assertTrue(grid.actionFailed);
        assertEquals(InventoryOverlayScene.sceneInstance, game.scene());
        // Hurt by less than one potion heals: one is used at once, the stage takes it on the return.
        int max = hero.getMaxHitPoint();
        hero.takeDamage(10);
        game.tap(grid.rightButton.sprite);
        assertTrue(game.runUntil(() -> hero.inventoryItems.get(2).getAmount() == 1, 10));
        assertEquals(max, hero.getHitPointLeft());
        assertTrue(game.texts().stream().anyMatch(t -> t.startsWith("info_item_used"))); // Event001's notice, on the stage
    }
}
