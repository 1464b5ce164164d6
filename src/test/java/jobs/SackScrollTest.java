/*
 * Drives the inventory overlay inside a Robolectric game run. It fills the save's sack and stash
 * lists, opens each screen, drags its grid upward with simulated touches and checks that the icon
 * of the last filled slot lands on screen. The sack is checked when freshly opened and again after
 * a detour to the SYSTEM tab. The sack is closed before the stash opens. The stash is then shrunk
 * while the sack tab shows, and a drag on it must leave the scroll bound unchanged.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.inventory.InventoryOverlayScene;
import app.inventory.InventoryScene2;
import app.inventory.InventorySlot;
import app.stage.DungeonScene;
import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.common.TabBinding;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.inventory.InventoryController;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import game.GameContext;
import input.TouchEvent;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The sack's and the stash's grid scroll by a drag when it holds more than 24 slots, whatever tab came before. */
@RunWith(RobolectricTestRunner.class)
public class SackScrollTest {

    @Test
    public void aFullSackAndStashScrollToTheirLastItem() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.AVENUE, 1);
        GeneralParameter save = GeneralParameter.current;
        for (int i = 0; i < 4; i++) {
            save.upgradeInventorySlot(); // 54 slots
        }
        // Fifty items put the last filled slot at index 49, which is the slot scrollsTo checks.
        fill(save.inventoryItems, 50);
        // the HUD's sack button opens the sack fresh
        game.tap(GameContext.instance.stageHud.dialogPanel.button);
        // The wait needs both the overlay scene and an idle controller, so the drags act on a
        // settled screen; runUntil's false result fails the assert.
        assertTrue(game.runUntil(() -> game.scene() == InventoryOverlayScene.sceneInstance && !InventoryController.instance.busy.get(), 10));
        assertEquals(InventoryScreenType.SACK, InventoryParameter.instance.activeInventoryScreenType);
        assertTrue(scrollsTo(game, 49));
        // after the SYSTEM tab the sack's tab scrolls as well
        tab(game, InventoryScreenType.SYSTEM);
        tab(game, InventoryScreenType.SACK);
        assertTrue(scrollsTo(game, 49));
        close(game);
        save.stashSlotUpgradeLevel = 6; // 66 slots
        save.updateStashCapacity();
        // All 66 slots are filled, so the last one checked is index 65.
        fill(save.stashInventoryItems, 66);
        InventoryScene2.show(SceneType.STAGE, InventoryScreenType.STASH, InventoryCallerType.STAGE_OPENSTASH);
        assertTrue(game.runUntil(() -> game.scene() == InventoryOverlayScene.sceneInstance && !InventoryController.instance.busy.get(), 10));
        assertTrue(scrollsTo(game, 65));
        // a stash of 24 slots (no event opens the stash, and its close expects one: it is shrunk while the sack's tab shows)
        tab(game, InventoryScreenType.SACK);
        save.stashSlotUpgradeLevel = Integer.MIN_VALUE;
        // The capacity is recomputed from the level here, so the level must be set first.
        save.updateStashCapacity();
        tab(game, InventoryScreenType.STASH);
        // The grid's lower scroll bound is read before the drag; with 24 slots a drag must leave
        // it exactly equal (delta 0).
        float yMin = GameHelper.getActivityData().getYMin();
        dragUp(game);
        assertEquals(yMin, GameHelper.getActivityData().getYMin(), 0);
    }

    private static void fill(ArrayList<InventoryItem> items, int count) {
        for (int i = 0; i < count; i++) {
            // The list is written with set, not add, so it must already hold at least count
            // entries, or an IndexOutOfBoundsException is thrown.
            items.set(i, new InventoryItem(InventoryType.ITEM_PT_HealingSmall, 100, 1));
        }
    }

    private static void tab(GameRun game, InventoryScreenType type) throws Exception {
        // Every binding whose screen type matches is tapped; if none matches, nothing is tapped
        // and the wait below fails.
        for (TabBinding slot : InventoryController.instance.slots) {
            if (slot.screenType == type) {
                game.tap(slot.sprite);
            }
        }
        assertTrue(game.runUntil(() -> InventoryParameter.instance.activeInventoryScreenType == type && !InventoryController.instance.busy.get(), 10));
    }

    private static void close(GameRun game) throws Exception {
        game.tap(InventoryController.instance.returnButton);
        assertTrue(game.runUntil(() -> game.scene() == DungeonScene.instance && !GameContext.instance.stageHud.busy.get(), 10));
    }

    /** A finger's drag up the grid (held a little between moves). */
    private static void dragUp(GameRun game) throws Exception {
        game.touch(TouchEvent.ACTION_DOWN, 200, 460);
        // The finger moves to y = 400, 300, 200, 100 and 0, pausing 0.1 s before each move, for
        // 460 pixels upward from the press at 460.
        for (int y = 400; y >= 0; y -= 100) {
            game.run(0.1);
            game.touch(TouchEvent.ACTION_MOVE, 200, y);
        }
        game.touch(TouchEvent.ACTION_UP, 200, 0);
        // Another 0.3 s runs after release before any position is read.
        game.run(0.3);
    }

    /** Whether two drags up bring the slot's item on the screen. */
    private static boolean scrollsTo(GameRun game, int slot) throws Exception {
        dragUp(game);
        dragUp(game);
        InventorySlot last = (InventorySlot) InventoryController.instance.sackTab.slots.get(slot);
        // The icon's centre is mapped to screen coordinates and its y ([1]) must fall in 0 to 479
        // to count as visible.
        float y = game.screenPoint(last.icon, last.icon.getWidth() / 2, last.icon.getHeight() / 2)[1];
        return y >= 0 && y < 480;
    }
}
