package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.book.BookScene2;
import app.callbacks2.InventoryGridScreen;
import app.inventory.InventoryOverlayScene;
import app.inventory.InventoryScene2;
import app.inventory.InventorySlot;
import com.torrono.beyondcode.brinolin.book.BookParameter;
import com.torrono.beyondcode.brinolin.book.booktype.BookType;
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

/** The sack's READ: a book in the sack opens; a potion's USE is refused where the stage allows none (a class of its own: on a running stage, whose camera the READ keeps). */
@RunWith(RobolectricTestRunner.class)
public class InventoryReadTest {

    @Test
    public void aBookInTheSackIsReadThroughItsActionButton() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.CLEARING, 3);
        GeneralParameter.current.inventoryItems.set(2, new InventoryItem(InventoryType.ITEM_BK_Recipe, 0, 1));
        // the stage HUD's inventory button's call (raldarix.ActionDispatcher kind 11)
        InventoryScene2.show(SceneType.STAGE, InventoryScreenType.SACK, InventoryCallerType.STAGE_OPENINVENTORY);
        assertTrue(game.runUntil(() -> game.scene() == InventoryOverlayScene.sceneInstance, 5));
        game.run(1);
        InventoryGridScreen grid = InventoryController.instance.sackTab;
        // The clearing allows no potions (StageType.canStageTypeUsePotion, read at the stage's load): even hurt, USE is refused.
        GeneralParameter.current.inventoryItems.set(3, new InventoryItem(InventoryType.ITEM_PT_HealingSmall, 100, 1));
        GeneralParameter.current.takeDamage(10);
        game.tap(((InventorySlot) grid.slots.get(3)).icon);
        assertEquals(CommonButtonType.USE, grid.rightButton.buttonType);
        game.tap(grid.rightButton.sprite);
        assertTrue(grid.actionFailed);
        assertEquals(1, GeneralParameter.current.inventoryItems.get(3).getAmount());
        game.tap(((InventorySlot) grid.slots.get(2)).icon);
        assertEquals(CommonButtonType.READ, grid.rightButton.buttonType);
        game.tap(grid.rightButton.sprite);
        assertTrue(game.runUntil(() -> game.scene() == BookScene2.instance, 5));
        assertEquals(BookType.RECIPE, BookParameter.instance.bookType);
        assertEquals(SceneType.INVENTORY, BookParameter.instance.sceneToReturn);
        // The back key closes the book back to the sack, and the sack's return button (nothing used) gives the stage back.
        game.run(2);
        game.activity.onBackPressed();
        assertTrue(game.runUntil(() -> game.scene() == InventoryOverlayScene.sceneInstance, 10));
        assertTrue(game.runUntil(() -> !InventoryController.instance.busy.get(), 10));
        game.run(1);
        game.tap(InventoryController.instance.returnButton);
        assertTrue(game.runUntil(() -> game.scene() == app.stage.DungeonScene.instance, 10));
        game.run(1);
    }
}
