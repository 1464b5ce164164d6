package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The sack's stash (a class of its own: an inventory left open by another test of the class keeps its tabs). */
@RunWith(RobolectricTestRunner.class)
public class InventoryStashTest {

    /** The stash's item actions (InventoryButtonHandler TAKE/PLACE -> InventoryGridScreen.performAction): both ways, and a full sack refuses. */
    @Test
    public void stashTakeAndPlaceMoveAnItemAndAFullSackRefuses() throws Exception {
        GameRun game = InventoryTest.newGame();
        ArrayList<InventoryItem> sack = GeneralParameter.current.inventoryItems;
        ArrayList<InventoryItem> stash = GeneralParameter.current.stashInventoryItems;
        stash.set(0, new InventoryItem(InventoryType.ITEM_PT_HealingSmall, 100, 1));
        InventoryScene2.show(SceneType.STAGE, InventoryScreenType.STASH, InventoryCallerType.STAGE_OPENSTASH);
        assertTrue(game.runUntil(() -> game.scene() == InventoryOverlayScene.sceneInstance, 5));
        game.run(1);
        InventoryController inventory = InventoryController.instance;
        InventoryGridScreen grid = inventory.sackTab;
        game.tap(((InventorySlot) grid.slots.get(0)).icon);
        assertEquals(CommonButtonType.TAKE, grid.rightButton.buttonType);
        game.tap(grid.rightButton.sprite);
        assertNull(stash.get(0));
        assertEquals(InventoryType.ITEM_PT_HealingSmall, sack.get(2).getInventoryType()); // the first free slot
        game.tap(inventory.slots[1].sprite); // the sack's tab (a fade, busy till the switch)
        assertTrue(game.runUntil(() -> !inventory.busy.get(), 5));
        game.tap(((InventorySlot) grid.slots.get(2)).icon);
        assertEquals(CommonButtonType.PLACE, grid.rightButton.buttonType);
        game.tap(grid.rightButton.sprite);
        assertNull(sack.get(2));
        assertEquals(null, grid.rightButton.buttonType); // nothing left in the slot to act on
        assertEquals(InventoryType.ITEM_PT_HealingSmall, stash.get(0).getInventoryType());
        // With no room left in the sack, TAKE leaves both sides as they were and says so.
        for (int i = 0; i < sack.size(); i++) {
            if (sack.get(i) == null) {
                sack.set(i, new InventoryItem(InventoryType.ITEM_AR_JacketSimple, 100, 1));
            }
        }
        game.tap(inventory.slots[0].sprite);
        assertTrue(game.runUntil(() -> !inventory.busy.get(), 5));
        game.tap(((InventorySlot) grid.slots.get(0)).icon);
        game.tap(grid.rightButton.sprite);
        assertEquals(1, stash.get(0).getAmount());
        assertEquals(InventoryType.ITEM_AR_JacketSimple, sack.get(2).getInventoryType());
        assertTrue(InventoryTest.hud().contains("inv_dialog_full_sack"));
        // More than one: the amount dialog asks (starting at 1); OK moves that many and frees the inventory's input.
        sack.set(3, null);
        stash.get(0).addAmount(2);
        game.tap(((InventorySlot) grid.slots.get(0)).icon);
        game.tap(grid.rightButton.sprite);
        assertTrue(game.runUntil(() -> grid.amountDialog.okButton.sprite.isVisible(), 5));
        game.tap(grid.amountDialog.okButton.sprite);
        assertTrue(game.runUntil(() -> sack.get(3) != null, 5));
        assertEquals(1, sack.get(3).getAmount());
        assertEquals(2, stash.get(0).getAmount());
        assertFalse(inventory.busy.get());
    }
}
