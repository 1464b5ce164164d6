package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.mainmenu.MainMenuScene;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager.ActorStatusDurationType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager.ActorStatusType;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.dungeon.DungeonController;
import com.torrono.beyondcode.brinolin.dungeon.DungeonMapScene;
import com.torrono.beyondcode.brinolin.event.EventD01;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.DungeonWalker;
import com.torrono.beyondcode.brinolin.common.Direction;
import app.battle.control.BattleIntroScene;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import entity.Entity;
import input.TouchEvent;
import java.lang.reflect.Field;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.inventory.EquippedType;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stagedungeonmap.StageDungeonMapScene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stagemap.StageMapScene;
import stagemap.StageMapSceneHolder;
import start.GameRun;

@RunWith(RobolectricTestRunner.class)
public class DungeonTest {

    /**
     * The forest dungeon entered from the main menu. The player's way there (new game, a stage, the portal's map
     * select) passes through the new-game -> stage chain (NEWGAME's part), so the test takes the state the new
     * game's code sets (initNewGame; loadNewGameScene primes the forest) and the main menu's own loading call for a
     * dungeon (MainMenuScene.loadGame with sceneToLoad DUNGEON -> DungeonSceneHost.openDungeon).
     */
    static GameRun enterForest() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 30));
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, false);
        EventParameter.instance.isDUNGEONFirstTime = false; // not the first visit (its introduction: DungeonIntroTest)
        DungeonParameter.instance.enterDungeon(DungeonType.FOREST, false);
        GeneralParameter.current.sceneToLoad = SceneType.DUNGEON;
        MainMenuScene.instance.loadGame(false);
        assertTrue(game.runUntil(() -> game.scene() == DungeonMapScene.currentScene, 10));
        return game;
    }

    @Test
    public void entersDungeonFloor() throws Exception {
        enterForest();
        assertEquals(SceneType.DUNGEON, GeneralParameter.current.sceneToLoad);
        assertSame(DungeonType.FOREST, DungeonParameter.instance.currentDungeonType);
        assertEquals(0, DungeonParameter.instance.getCurrentDungeonLevel());
        // The level's sounds are made by the background load; a first visit is recorded.
        assertNotNull(DungeonScene.instance.encounterSound);
        assertFalse(SaveManager.getPreferences().getBoolean("dungeon_FOREST_first_time", true));
    }

    @Test
    public void walkerStepsOnDrag() throws Exception {
        GameRun game = enterForest();
        DungeonWalker walker = DungeonScene.instance.playerSprite;
        // The floor is laid, the walker stands on the entry portal's tile and may move (the HUD is not paused).
        assertTrue(game.runUntil(() -> walker.tileX == 2 && walker.x == 192 && !walker.paused.get() && !DungeonScene.instance.uiRoot.dungeonVisible.get(), 10));
        float startX = walker.x;
        // The steps the fog quest counts (private; an encounter does not reset it), none yet on entry.
        Field steps = DungeonParameter.class.getDeclaredField("mFogStepStatusCount");
        steps.setAccessible(true);
        assertEquals(0, steps.getInt(DungeonParameter.instance));
        // A touch on the right of the on-screen control (the program's move input) walks the walker right.
        Entity base = DungeonScene.instance.uiRoot.rootNode.primaryControl;
        float[] right = game.screenPoint(base, base.getWidth() * 0.9f, base.getHeight() / 2);
        game.touch(TouchEvent.ACTION_DOWN, right[0], right[1]);
        // (A rolled encounter halts the walk only after the first step.)
        assertTrue(game.runUntil(() -> walker.x > startX, 5));
        game.run(0.3);
        right = game.screenPoint(base, base.getWidth() * 0.9f, base.getHeight() / 2);
        game.touch(TouchEvent.ACTION_UP, right[0], right[1]);
        assertSame(Direction.RIGHT, walker.facing);
        // Each walk cycle's step frame counts a step for the encounter roll (DungeonParameter.onStep).
        assertTrue(steps.getInt(DungeonParameter.instance) > 0);
    }

    @Test
    public void walkRollsEncounterIntoBattle() throws Exception {
        GameRun game = enterForest();
        Entity base = DungeonScene.instance.uiRoot.rootNode.primaryControl;
        // Back and forth across the room on the on-screen control: each step rolls for an encounter (random, 35-50%
        // a step; a leg is about six steps), and the encounter's transition opens the battle.
        for (int leg = 0; leg < 8 && !(game.scene() instanceof BattleIntroScene); leg++) {
            float[] p = game.screenPoint(base, base.getWidth() * (leg % 2 == 0 ? 0.9f : 0.1f), base.getHeight() / 2);
            game.touch(TouchEvent.ACTION_DOWN, p[0], p[1]);
            game.runUntil(() -> game.scene() instanceof BattleIntroScene, 4.5);
            p = game.screenPoint(base, base.getWidth() * (leg % 2 == 0 ? 0.9f : 0.1f), base.getHeight() / 2);
            game.touch(TouchEvent.ACTION_UP, p[0], p[1]);
        }
        assertTrue(game.scene() instanceof BattleIntroScene);
        assertTrue(DungeonScene.instance.playerSprite.inputLocked.get());
        assertEquals(SceneType.DUNGEON, BattleParameter.instance.sceneToReturn);
    }

    @Test
    public void attractedWithNoisyShoesMeetsEncounterOnFirstLateStep() throws Exception {
        GameRun game = enterForest();
        DungeonWalker walker = DungeonScene.instance.playerSprite;
        assertTrue(game.runUntil(() -> !walker.paused.get() && !DungeonScene.instance.uiRoot.dungeonVisible.get(), 10));
        // Noisy shoes worn and the attract status on: the late roll's rate is 1.5 x 850 = 1275 per mille, above any
        // roll (0-1000), so every step past the early window meets an encounter.
        InventoryParameter.instance.addToInventory(new InventoryItem(InventoryType.ITEM_FT_NoisyShoes, EquippedType.BOOTS));
        GeneralParameter.current.characterStatusManager.addStatus(ActorStatusType.ATTRACT, ActorStatusDurationType.STEP, 0, 100, null);
        // The saved step counter has run past the early window (threshold + 3 steps): the next step takes the late roll.
        Field steps = DungeonParameter.class.getDeclaredField("mStepCount");
        steps.setAccessible(true);
        steps.setInt(DungeonParameter.instance, 100);
        Entity base = DungeonScene.instance.uiRoot.rootNode.primaryControl;
        float[] right = game.screenPoint(base, base.getWidth() * 0.9f, base.getHeight() / 2);
        game.touch(TouchEvent.ACTION_DOWN, right[0], right[1]);
        boolean met = game.runUntil(() -> game.scene() instanceof BattleIntroScene, 5);
        assertTrue("attracted with noisy shoes, a walk past the early window meets no encounter (step counter "
                + steps.getInt(DungeonParameter.instance) + ")", met);
    }

    @Test
    public void minimapFromInventory() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 30));
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, false);
        // A loaded game's maze data (SaveSlotLoader's repair pass), then the launcher's call that the sack's "read" on
        // the tower map makes (InventoryButtonHandler READ; the way there passes through the stage, NEWGAME's part).
        StageParameter.instance.repairSaveData();
        StageMapScene.show(StageType.TOWER, SceneType.INVENTORY);
        game.run(5);
        StageDungeonMapScene map = StageDungeonMapScene.instance;
        assertSame(StageMapSceneHolder.currentScene, game.scene());
        assertEquals(SceneType.STAGE_DUNGEON_MAP, GeneralParameter.current.sceneToLoad);
        // The entrance is revealed and marked; the 33x33 grid holds the unrevealed rest hidden.
        assertTrue(map.legendIcons[0].isVisible());
        int entrance = StageParameter.instance.findDungeonMazeData(StageType.TOWER).dungeonMazeEntrance;
        assertTrue(map.mapTiles[entrance].isVisible());
        assertTrue(game.all(n -> n instanceof shape.RectangleSprite).size() < 33 * 33);
        // The return button takes taps once the fade-in has ended; a tap locks input and fades the map out. (Back in
        // the inventory, InventoryScene.exitToScene closes it into its return scene, the stage: not reached here.)
        assertTrue(game.runUntil(() -> !map.exitRequested.get(), 5));
        game.tap(map.returnButton);
        assertTrue(map.exitRequested.get());
        assertTrue(map.menu.isVisible());
    }

    @Test
    public void exitPortalLeadsToTheNextLevel() throws Exception {
        // The host's media players get a length, so the floor's music loads and plays (as SystemTest).
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60_000, 0));
        GameRun game = enterForest();
        DungeonWalker walker = DungeonScene.instance.playerSprite;
        DungeonController hud = DungeonScene.instance.uiRoot;
        assertTrue(game.runUntil(() -> !walker.paused.get() && !hud.dungeonVisible.get(), 10));
        // No encounter on the way, as while the sack is open (DungeonHudButton mode 1): the encounter roll is random.
        DungeonParameter.instance.isEncounterDisabled = true;
        // On the on-screen control: right along the entry's row to the exit's column, then down to the exit tile, where
        // the walker steps into the trigger at the exit portal's foot and the portal's event (EventD01) starts; its line
        // is tapped on and "cancel" is taken: the walker steps back and the event ends on this level. Then up off the
        // gate's foot and down again: the gate asks again, and "advance" is taken.
        Entity base = hud.rootNode.primaryControl;
        float[][] legs = {{0.9f, 0.5f}, {0.5f, 0.9f}, {0.5f, 0.1f}, {0.5f, 0.9f}};
        java.util.function.BooleanSupplier atGate = () -> EventD01.class.getName().equals(EventParameter.instance.activeEventClassName);
        java.util.function.BooleanSupplier[] until = {() -> walker.tileX == DungeonParameter.instance.portalPos[2], atGate, () -> !hud.triggerActive, atGate};
        String[] answers = {EventD01.cancelOption, EventD01.advanceOption};
        for (int leg = 0; leg < 4; leg++) {
            float[] p = game.screenPoint(base, base.getWidth() * legs[leg][0], base.getHeight() * legs[leg][1]);
            game.touch(TouchEvent.ACTION_DOWN, p[0], p[1]);
            assertTrue(game.runUntil(until[leg], 15));
            p = game.screenPoint(base, base.getWidth() * legs[leg][0], base.getHeight() * legs[leg][1]); // the same point on screen: the HUD follows the camera
            game.touch(TouchEvent.ACTION_UP, p[0], p[1]);
            if (leg % 2 == 1) {
                assertEquals(DungeonParameter.instance.portalPos[3], walker.tileY);
                for (int i = 0; i < 30 && game.label(answers[leg / 2]) == null; i++) {
                    if (hud.dungeonState.advanceRequested.get()) {
                        game.tap(400, 400); // the text box (on the HUD), when its continue marker shows
                    }
                    game.run(0.5);
                }
                Entity option = (Entity) hud.mapLayer.actors.get(java.util.Arrays.asList(hud.mapLayer.options).indexOf(answers[leg / 2]));
                for (int i = 0; i < 10 && EventParameter.instance.activeEventCounterNew.get() == 3; i++) {
                    if (option.isVisible()) game.tap(option); // its row, once the dialog shows it
                    game.run(0.5);
                }
            }
            if (leg == 1) {
                assertTrue(game.runUntil(() -> EventParameter.instance.activeEventClassName == null && !hud.dungeonVisible.get() && hud.rootNode.draggable, 10));
                assertEquals(0, DungeonParameter.instance.getCurrentDungeonLevel());
                assertSame(DungeonMapScene.currentScene, game.scene());
            }
        }
        // The gate opens, the walker walks in, and the next level is laid: the walker steps out of its entry portal.
        assertTrue(game.runUntil(() -> DungeonParameter.instance.getCurrentDungeonLevel() == 1, 20));
        assertTrue(game.runUntil(() -> EventParameter.instance.activeEventClassName == null && !hud.dungeonVisible.get() && hud.rootNode.draggable, 30));
        assertEquals(DungeonParameter.instance.portalPos[0], walker.tileX);
        assertSame(DungeonMapScene.currentScene, game.scene());
        // The next level's music plays on from its arrival.
        assertTrue(((app.music.MusicTrack) DungeonScene.instance.backgroundMusic.currentTrack).isPlaying());
    }
}
