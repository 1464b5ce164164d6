/*
 * Drives the forest floor until the equipped DEATH doll takes an encounter, then checks its result
 * box: the instant-win label, the taken items added to the held counts, and the walker moving
 * again. Doll and forest progress are set on the shared parameter singletons after entering,
 * before the walker is free. Walk legs alternate sides, and any fight met on the way goes through
 * win, which returns only once the walker is back on the floor and free. Both helpers are static
 * so DungeonDollTakeMusicTest can reuse the same walk-and-fight loop.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.battle.control.BattleIntroScene;
import app.battle.control.BattleScene;
import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyAbstract;
import com.torrono.beyondcode.brinolin.doll.DollParameter;
import com.torrono.beyondcode.brinolin.doll.DollType;
import com.torrono.beyondcode.brinolin.dungeon.BattleResultDialog;
import com.torrono.beyondcode.brinolin.dungeon.DungeonController;
import com.torrono.beyondcode.brinolin.dungeon.DungeonMapScene;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.DungeonWalker;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.inventory.EquippedType;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.crunchybit.alchemica.R;
import entity.Entity;
import input.TouchEvent;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The equipped DEATH doll's take of a dungeon encounter shows its result box and gives the walker back. */
@RunWith(RobolectricTestRunner.class)
public class DungeonDollTakeTest {

    @Test
    public void theDollsTakeIsTakenAndTheWalkerWalksOn() throws Exception {
        GameRun game = DungeonTest.enterForest();
        DungeonWalker walker = DungeonScene.instance.playerSprite;
        DungeonController hud = DungeonScene.instance.uiRoot;
        // The DEATH doll unlocked, equipped and at level 30; the forest quest past the forest and its proficiency DIAMOND: the
        // doll takes about two encounters in three.
        DollParameter dolls = DollParameter.instance;
        dolls.unlockDoll(DollType.DEATH, true);
        // The first sack slot holding the doll's inventory type is equipped into the DOLL slot;
        // get(0) throws if none is found, so the unlock above must come first.
        InventoryParameter.instance.updateEquippedSlot(InventoryParameter.instance.findMatchingSlotsOnScreen(
                InventoryScreenType.SACK, DollType.DEATH.getInventoryType(), Integer.MIN_VALUE, 1).get(0), EquippedType.DOLL);
        // Experience is added one call at a time until the level reaches 30, so this loop depends
        // on addExperience eventually raising the level.
        while (dolls.getLevel(DollType.DEATH, false) < 30) {
            dolls.addExperience(DollType.DEATH, true);
        }
        EventParameter.instance.questStatusList.get(1).setQuestStage(5); // past the forest (isDungeonCompleted)
        // Forty exp increases bring the forest's proficiency to DIAMOND, which the assertion below
        // confirms before any walking starts.
        for (int i = 0; i < 40; i++) {
            DungeonParameter.instance.increaseDungeonExp(DungeonType.FOREST);
        }
        assertTrue(dolls.isEquippedAndAvailable(DollType.DEATH));
        assertEquals("DIAMOND", DungeonParameter.instance.getProficiencyLevel(DungeonType.FOREST).name());
        assertTrue(game.runUntil(() -> !walker.paused.get() && !hud.dungeonVisible.get(), 10));
        BattleResultDialog box = hud.controlPanel;
        // Back and forth on the pad until the doll takes an encounter (a fought one is won and the walk goes on).
        for (int leg = 0; leg < 40 && !box.closeButton.visible; leg++) {
            // Even legs hold the right side (0.9) and odd legs the left (0.1), so the walker paces
            // back and forth; each leg stops early on a take's box or a battle intro.
            walk(game, leg % 2 == 0 ? 0.9f : 0.1f, () -> box.closeButton.visible || game.scene() instanceof BattleIntroScene);
            if (game.scene() instanceof BattleIntroScene) {
                win(game);
            }
        }
        // The box is usable only when unlocked; tapping earlier, while it is still locked, could
        // be ignored.
        assertTrue(game.runUntil(() -> box.closeButton.visible && box.takeIcons[0].isVisible() && !box.locked.get(), 10));
        assertNotNull(game.label(GameHelper.getStringResource(R.string.battle_info_instant_win)));
        Map<InventoryType, Long> expected = new HashMap<>();
        for (InventoryItem item : BattleParameter.instance.winLoseDialogBoxInventoryItems) {
            if (item != null) {
                // Duplicate types accumulate as held plus every amount: with 2 held and amounts 3
                // and 4, the first put gives 5, and the merge gives 5 + 6 - 2 = 9.
                expected.merge(item.getInventoryType(), DungeonChestTest.held(item.getInventoryType()) + item.getAmount(), (a, b) -> a + b - DungeonChestTest.held(item.getInventoryType()));
            }
        }
        // One item by its take icon, the rest by take-all, then the close button.
        game.tap(box.takeIcons[0]);
        // Waiting for the sack to open before waiting for it to close keeps the second wait from
        // passing before the take has begun.
        assertTrue(game.runUntil(() -> box.sackOpened, 10));
        assertTrue(game.runUntil(() -> !box.sackOpened && !box.locked.get(), 20));
        // If the single take emptied the box, there is no take-all to press.
        if (!BattleResultDialog.hasNoItems()) {
            game.tap(box.takeAllButton);
            assertTrue(game.runUntil(() -> BattleResultDialog.hasNoItems() && !box.locked.get(), 20));
        }
        for (Map.Entry<InventoryType, Long> entry : expected.entrySet()) {
            assertEquals(entry.getKey().name(), (long) entry.getValue(), DungeonChestTest.held(entry.getKey()));
        }
        game.tap(box.closeButton);
        assertTrue(game.runUntil(() -> !walker.paused.get() && !walker.inputLocked.get() && !hud.dungeonVisible.get()
                && hud.rootNode.primaryControl.visible, 10));
        float x = walker.x;
        // The walk heads right when x is below 400 and left otherwise, and stops as soon as x
        // changes.
        walk(game, x < 400 ? 0.9f : 0.1f, () -> walker.x != x);
        assertTrue(walker.x != x);
    }

    /** A hold on the pad's side (x as a share of its width) until the condition holds (at most 4.5 s). */
    static void walk(GameRun game, float side, java.util.function.BooleanSupplier until) throws Exception {
        Entity base = DungeonScene.instance.uiRoot.rootNode.primaryControl;
        float[] p = game.screenPoint(base, base.getWidth() * side, base.getHeight() / 2);
        game.touch(TouchEvent.ACTION_DOWN, p[0], p[1]);
        // The wait's result is ignored, so the touch is released after at most 4.5 s either way;
        // callers check the outcome themselves.
        game.runUntil(until, 4.5);
        // The point is recomputed because the HUD follows the camera, so the press and release
        // land on the same control.
        p = game.screenPoint(base, base.getWidth() * side, base.getHeight() / 2);
        game.touch(TouchEvent.ACTION_UP, p[0], p[1]);
    }

    /** A fought encounter: frail enemies, the auto button, the result box closed, back on the floor. */
    static void win(GameRun game) throws Exception {
        // The auto button is pressed only once it is ready, no turn has started (turnIndex -1) and
        // the hero is idle.
        assertTrue(game.runUntil(() -> game.scene() == BattleIntroScene.instance && BattleScene.instance.uiManager.autoBattleReady.get()
                && BattleParameter.instance.turnIndex == -1 && !BattleScene.instance.heroActor.isActing(), 30));
        BattleScene scene = BattleScene.instance;
        for (EnemyAbstract enemy : scene.enemyActors) {
            // With one HP per enemy, the auto battle ends within the 90 s wait below.
            enemy.hp = 1;
        }
        game.tap(scene.uiManager.buttonPanel.sprite);
        assertTrue(game.runUntil(() -> scene.resultDialog != null && scene.resultDialog.closeButton.visible && !scene.resultDialog.locked.get(), 90));
        game.tap(scene.resultDialog.closeButton);
        DungeonWalker walker = DungeonScene.instance.playerSprite;
        assertTrue(game.runUntil(() -> game.scene() == DungeonMapScene.currentScene && !walker.inputLocked.get()
                && !walker.paused.get() && DungeonScene.instance.uiRoot.rootNode.primaryControl.visible, 20));
    }
}
