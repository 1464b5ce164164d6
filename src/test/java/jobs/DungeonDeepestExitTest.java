package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.inventory.InventoryScene;
import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import com.torrono.beyondcode.brinolin.dungeon.DungeonController;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.DungeonWalker;
import com.torrono.beyondcode.brinolin.event.EventD01;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.inventory.tabs.MapSelectTab;
import com.torrono.beyondcode.brinolin.stage.s03_town.TownStageAssets;
import entity.Entity;
import game.GameContext;
import input.TouchEvent;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The deepest level's exit (a class of its own: it leaves the dungeon, whose statics would stay in DungeonTest's JVM). */
@RunWith(RobolectricTestRunner.class)
public class DungeonDeepestExitTest {

    @Test
    public void deepestPortalLeadsBackToTheMapSelect() throws Exception {
        GameRun game = DungeonTest.enterForest();
        DungeonWalker walker = DungeonScene.instance.playerSprite;
        DungeonController hud = DungeonScene.instance.uiRoot;
        assertTrue(game.runUntil(() -> !walker.paused.get() && !hud.dungeonVisible.get(), 10));
        DungeonParameter.instance.isEncounterDisabled = true;
        // The deepest level: the levels the portal's "advance" passes one by one (DungeonResetTask's call); the
        // floors between are the portal path DungeonTest.exitPortalLeadsToTheNextLevel walks.
        while (DungeonParameter.instance.advanceDungeonLevel()) {
            assertTrue(DungeonParameter.instance.getCurrentDungeonLevel() <= DungeonParameter.instance.getMaxDungeonLevel());
        }
        assertEquals(DungeonParameter.instance.getMaxDungeonLevel(), DungeonParameter.instance.getCurrentDungeonLevel());
        // Right along the entry's row, then down to the exit portal's foot: the gate asks, offering no way deeper.
        Entity base = hud.rootNode.primaryControl;
        float[][] legs = {{0.9f, 0.5f}, {0.5f, 0.9f}};
        java.util.function.BooleanSupplier[] until = {() -> walker.tileX == DungeonParameter.instance.portalPos[2],
                () -> EventD01.class.getName().equals(EventParameter.instance.activeEventClassName)};
        for (int leg = 0; leg < 2; leg++) {
            float[] p = game.screenPoint(base, base.getWidth() * legs[leg][0], base.getHeight() * legs[leg][1]);
            game.touch(TouchEvent.ACTION_DOWN, p[0], p[1]);
            assertTrue(game.runUntil(until[leg], 15));
            p = game.screenPoint(base, base.getWidth() * legs[leg][0], base.getHeight() * legs[leg][1]); // the same point on screen: the HUD follows the camera
            game.touch(TouchEvent.ACTION_UP, p[0], p[1]);
        }
        for (int i = 0; i < 30 && game.label(EventD01.exitOption) == null; i++) {
            if (hud.dungeonState.advanceRequested.get()) {
                game.tap(400, 400); // the text box (on the HUD), when its continue marker shows
            }
            game.run(0.5);
        }
        assertTrue(Arrays.asList(hud.mapLayer.options).contains(EventD01.cancelOption));
        assertEquals(-1, Arrays.asList(hud.mapLayer.options).indexOf(EventD01.advanceOption));
        assertNull(game.label(EventD01.advanceOption));
        // "Exit" opens the sack's map select (InventoryCallerType.DUNGEON_MAPSELECT); a portal there takes the player
        // out of the dungeon to its stage.
        Entity exit = (Entity) hud.mapLayer.actors.get(Arrays.asList(hud.mapLayer.options).indexOf(EventD01.exitOption));
        for (int i = 0; i < 10 && EventParameter.instance.activeEventCounterNew.get() == 3; i++) {
            if (exit.isVisible()) game.tap(exit); // its row, once the dialog shows it
            game.run(0.5);
        }
        assertTrue(game.runUntil(() -> InventoryScene.instance != null && InventoryScene.instance.mapTab != null && InventoryScene.instance.mapTab.mapLayer != null && InventoryScene.instance.mapTab.mapLayer.visible, 15));
        MapSelectTab map = InventoryScene.instance.mapTab;
        // The town (node 0: a portal to travel to; node 1, the forest, is where the player stands), once the sack's
        // fade-in lets taps through.
        assertEquals(3, (int) map.stageStates[0]);
        assertEquals(2, (int) map.stageStates[1]);
        for (int i = 0; i < 10 && InventoryScene.instance.inventoryLayer.sackTab.rightButton.buttonType != CommonButtonType.TRAVEL; i++) {
            game.tap((Entity) map.stageNodes.get(0)).run(0.5);
        }
        assertEquals(CommonButtonType.TRAVEL, InventoryScene.instance.inventoryLayer.sackTab.rightButton.buttonType);
        game.tap(InventoryScene.instance.inventoryLayer.sackTab.rightButton.sprite);
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.stageAssets instanceof TownStageAssets, 20));
    }
}
