/*
 * Drives the game under Robolectric through GameRun. Each test sets the game's singleton
 * parameters (new game, dungeon, inventory, scene to load), calls MainMenuScene.loadGame, and
 * waits until the dungeon map shows with the walker unpaused and the HUD's dungeonVisible flag
 * off. The walker is moved by holding one side of the HUD's primary control, reversing each leg,
 * while the test checks the oil count and the fog badge's text. walkUntil holds that walking loop
 * and is also called from MinePortalTest.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.inventory.EffectParams;
import app.inventory.InventoryOverlayScene;
import app.mainmenu.MainMenuScene;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.common.CommonButtonAction2;
import com.torrono.beyondcode.brinolin.common.TabBinding;
import com.torrono.beyondcode.brinolin.dungeon.DungeonController;
import com.torrono.beyondcode.brinolin.dungeon.DungeonMapScene;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.DungeonWalker;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventD09;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryController;
import com.torrono.beyondcode.brinolin.inventory.InventoryEffect;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import entity.Entity;
import input.TouchEvent;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The mine's fog quest (a class of its own: the dungeon's HUD and walker are statics). */
@RunWith(RobolectricTestRunner.class)
public class MineFogTest {

    /**
     * With exactly one lamp oil, walking must end in EventD09 with no oil left and the badge at
     * "0". Once the event clears, the walker must step again.
     */
    @Test
    public void theLastOilBurnsAtTheFogCountAndTheLanternEventRunsToItsEnd() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 30));
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, false);
        EventParameter.instance.isDUNGEONFirstTime = false;
        DungeonParameter.instance.enterDungeon(DungeonType.MINE, false);
        // One lantern and one oil: the badge starts at "1", and the first oil burned leaves none.
        InventoryParameter.instance.addToInventory(new InventoryItem(InventoryType.ITEM_QT_MineLantern, 100, 1));
        InventoryParameter.instance.addToInventory(new InventoryItem(InventoryType.ITEM_IN_LampOil, 100, 1));
        GeneralParameter.current.sceneToLoad = SceneType.DUNGEON;
        MainMenuScene.instance.loadGame(false);
        assertTrue(game.runUntil(() -> game.scene() == DungeonMapScene.currentScene, 10));
        DungeonWalker walker = DungeonScene.instance.playerSprite;
        DungeonController hud = DungeonScene.instance.uiRoot;
        assertTrue(game.runUntil(() -> !walker.paused.get() && !hud.dungeonVisible.get(), 10));
        // No encounter on the way (a repel's effect, InventoryParameter's REPEL).
        DungeonParameter.instance.applyRepelEffect(new EffectParams(InventoryEffect.REPEL, 0, 500));
        // The HUD's fog badge counts the oil the lantern burns.
        assertSame(hud.rootNode, hud.mapOverlay.iconSprite.getParent());
        assertEquals("1", hud.mapOverlay.quantityLabel.getText().toString());
        // Right and left along the entry's row on the on-screen control, past the fog count (every 20 steps): the last
        // oil burns, the badge counts it down, and the lantern's event (EventD09) starts.
        Entity base = hud.rootNode.primaryControl;
        // Up to eight legs, stopping once any event is active; the condition is checked only
        // between legs.
        for (int leg = 0; leg < 8 && EventParameter.instance.activeEventClassName == null; leg++) {
            // Even legs press at 90% of the control's width and odd legs at 10%, both at
            // mid-height: leg 0 presses the right side, leg 1 the left, leg 2 the right again.
            float[] p = game.screenPoint(base, base.getWidth() * (leg % 2 == 0 ? 0.9f : 0.1f), base.getHeight() / 2);
            game.touch(TouchEvent.ACTION_DOWN, p[0], p[1]);
            // Each leg's stopping tile matches its side: tile 10 for the right-pressing even legs,
            // tile 2 for the left-pressing odd ones.
            int end = leg % 2 == 0 ? 10 : 2;
            // The result is not asserted, so a leg that reaches neither the tile nor an event
            // within 15 just ends; the assertions after the loop decide the test.
            game.runUntil(() -> walker.tileX == end || EventParameter.instance.activeEventClassName != null, 15);
            game.touch(TouchEvent.ACTION_UP, p[0], p[1]);
        }
        assertEquals(EventD09.class.getName(), EventParameter.instance.activeEventClassName);
        assertEquals(0, InventoryParameter.countItems(InventoryType.ITEM_IN_LampOil, Integer.MIN_VALUE, Integer.MIN_VALUE));
        assertEquals("0", hud.mapOverlay.quantityLabel.getText().toString());
        // Its steps: the walker's bubble, the flicker, his lines (tapped on), the end; the walker walks on.
        for (int i = 0; i < 80 && EventParameter.instance.activeEventClassName != null; i++) {
            // The text box is tapped only when dungeonState asks for an advance, so the event's
            // timed steps play out on their own.
            if (hud.dungeonState.advanceRequested.get()) {
                game.tap(400, 400);
            }
            // At most 80 rounds of 0.25, or 20 in all, for the event to clear the active class
            // name.
            game.run(0.25);
        }
        assertTrue(game.runUntil(() -> EventParameter.instance.activeEventClassName == null && !walker.paused.get(), 10));
        // The tile is recorded so that any change of tileX within 5 proves the walker moves again.
        int x = walker.tileX;
        float[] p = game.screenPoint(base, base.getWidth() * 0.9f, base.getHeight() / 2);
        game.touch(TouchEvent.ACTION_DOWN, p[0], p[1]);
        assertTrue(game.runUntil(() -> walker.tileX != x, 5));
        game.touch(TouchEvent.ACTION_UP, p[0], p[1]);
    }

    /**
     * Back to the title from the forest (the sack's SYSTEM tab), then a Load into the mine: the mine builds its
     * own HUD (the forest's was kept before: no fog badge, and each fog count threw at DungeonParameter.onStep).
     */
    @Test
    public void aReturnToTitleFromTheForestLeavesTheMineItsOwnHud() throws Exception {
        GameRun game = DungeonTest.enterForest();
        DungeonController forestHud = DungeonScene.instance.uiRoot;
        assertTrue(game.runUntil(() -> !DungeonScene.instance.playerSprite.paused.get() && !forestHud.dungeonVisible.get(), 10));
        // The scene controller's button opens the inventory overlay; the wait below needs its busy
        // flag off before any tab is tapped.
        game.tap(forestHud.sceneController.button);
        InventoryController inventory = InventoryController.instance;
        assertTrue(game.runUntil(() -> game.scene() == InventoryOverlayScene.sceneInstance && !inventory.busy.get(), 10));
        for (TabBinding slot : inventory.slots) {
            if (slot.screenType == InventoryScreenType.SYSTEM) {
                game.tap(slot.sprite);
            }
        }
        assertTrue(game.runUntil(() -> InventoryParameter.instance.activeInventoryScreenType == InventoryScreenType.SYSTEM && !inventory.busy.get(), 10));
        game.tap(((CommonButtonAction2) inventory.systemTab.contentWidget).sprite); // return to title
        // The title must show its New label and have input unblocked before the mine's parameters
        // are set and Load is called.
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null && !MainMenuScene.instance.inputBlocked.get(), 20));
        // A save made in the mine, loaded by the title's Load.
        DungeonParameter.instance.enterDungeon(DungeonType.MINE, false);
        InventoryParameter.instance.addToInventory(new InventoryItem(InventoryType.ITEM_QT_MineLantern, 100, 1));
        // Three oils this time, so burning one leaves two and the badge reads "2" rather than "0".
        InventoryParameter.instance.addToInventory(new InventoryItem(InventoryType.ITEM_IN_LampOil, 100, 3));
        GeneralParameter.current.sceneToLoad = SceneType.DUNGEON;
        MainMenuScene.instance.loadGame(false);
        assertTrue(game.runUntil(() -> game.scene() == DungeonMapScene.currentScene && DungeonScene.instance.uiRoot != null, 10));
        DungeonWalker walker = DungeonScene.instance.playerSprite;
        DungeonController hud = DungeonScene.instance.uiRoot;
        // Identity, not equality: the mine's uiRoot must be a different object from the forest's.
        assertTrue(hud != forestHud);
        assertTrue(game.runUntil(() -> !walker.paused.get() && !hud.dungeonVisible.get(), 10));
        DungeonParameter.instance.applyRepelEffect(new EffectParams(InventoryEffect.REPEL, 0, 500));
        assertSame(hud.rootNode, hud.mapOverlay.iconSprite.getParent());
        // Stops once the count drops below 3, so after the first oil burns: 3 minus 1 gives the
        // "2" checked next.
        walkUntil(game, walker, hud, () -> InventoryParameter.countItems(InventoryType.ITEM_IN_LampOil, Integer.MIN_VALUE, Integer.MIN_VALUE) < 3);
        assertEquals("2", hud.mapOverlay.quantityLabel.getText().toString());
    }

    /** Right and left along the entry's row on the on-screen control until done (at most 8 legs). */
    static void walkUntil(GameRun game, DungeonWalker walker, DungeonController hud, BooleanSupplier done) throws Exception {
        Entity base = hud.rootNode.primaryControl;
        // done is tested before each leg and inside each leg's wait, so the walk stops mid-leg
        // once it holds. If it never holds, eight legs are walked and the method returns without
        // failing.
        for (int leg = 0; leg < 8 && !done.getAsBoolean(); leg++) {
            float[] p = game.screenPoint(base, base.getWidth() * (leg % 2 == 0 ? 0.9f : 0.1f), base.getHeight() / 2);
            game.touch(TouchEvent.ACTION_DOWN, p[0], p[1]);
            int end = leg % 2 == 0 ? 10 : 2;
            game.runUntil(() -> walker.tileX == end || done.getAsBoolean(), 15);
            game.touch(TouchEvent.ACTION_UP, p[0], p[1]);
        }
    }
}
