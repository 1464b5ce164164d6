package jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.mainmenu.MainMenuScene;
import app.tutorial.TutorialScene;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.dungeon.DungeonMapScene;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.DungeonWalker;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventD03;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.tutorial.TutorialParameter;
import com.torrono.beyondcode.brinolin.tutorial.TutorialType;
import entity.Entity;
import input.TouchEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/**
 * The first visit to a dungeon: its introduction (EventD03) runs on entry, opens the dungeon tutorial and, once that
 * closes, ends; the hero walks, and the next visit has no introduction.
 */
@RunWith(RobolectricTestRunner.class)
public class DungeonIntroTest {

    @Test
    public void aFirstVisitRunsTheIntroductionThroughTheDungeonTutorial() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 30));
        // The title's check of the cloud save (its progress box) comes and goes first.
        assertTrue(game.runUntil(() -> MainMenuScene.instance.popupOverlay.isVisible(), 5));
        assertTrue(game.runUntil(() -> !MainMenuScene.instance.popupOverlay.isVisible(), 10));
        // A new game's first dungeon (as DungeonTest.enterForest, the first-visit flag as the new game sets it).
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, false);
        assertTrue(EventParameter.instance.isDUNGEONFirstTime);
        DungeonParameter.instance.enterDungeon(DungeonType.FOREST, false);
        // No encounter on the way (a new game's first steps may roll one, even on the arrival's walk), as DungeonTest.
        DungeonParameter.instance.isEncounterDisabled = true;
        GeneralParameter.current.sceneToLoad = SceneType.DUNGEON;
        MainMenuScene.instance.loadGame(false);
        // Steps 1 to 3 as every floor's arrival (EventD06), then the introduction's own lines.
        assertTrue(game.runUntil(() -> game.texts().contains("event_d03_dialog4"), 40));
        // The hero looks about (steps 4 to 7, tapped on), then the dungeon tutorial opens (step 8).
        for (int i = 0; i < 20 && game.scene() == DungeonMapScene.currentScene; i++) {
            game.tap(400, 400).run(0.4);
        }
        assertTrue(game.runUntil(() -> TutorialParameter.instance.activeTutorialType == TutorialType.DUNGEON_FIRST_TIME
                && game.scene() != DungeonMapScene.currentScene, 5));
        assertSame(SceneType.DUNGEON, TutorialParameter.instance.sceneToReturn);
        assertTrue(DungeonScene.instance.currentEvent instanceof EventD03);
        // The tutorial paged to its OKAY and closed: back in the dungeon the introduction goes on (steps 9 to 14).
        assertTrue(game.runUntil(() -> TutorialScene.instance.nextButton != null && game.scene().touchAreas.contains(TutorialScene.instance.nextButton.sprite), 10));
        for (int page = 0; page < 10 && MiniScenesTest.find(game, "button_name_OKAY") == null; page++) {
            game.tap(TutorialScene.instance.nextButton.sprite);
        }
        game.tap(TutorialScene.instance.nextButton.sprite);
        assertTrue(game.runUntil(() -> game.texts().contains("event_d03_dialog9"), 10));
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (int i = 0; i < 30 && EventParameter.instance.activeEventClassName != null; i++) {
            seen.addAll(game.texts());
            game.tap(400, 400).run(0.4);
        }
        assertTrue(seen.contains("event_d03_dialog11A") && seen.contains("event_d03_dialog12"));
        // The introduction is over: the flag cleared, the walker walks on the on-screen control.
        DungeonWalker walker = DungeonScene.instance.playerSprite;
        assertTrue(game.runUntil(() -> !walker.paused.get() && !DungeonScene.instance.uiRoot.dungeonVisible.get(), 10));
        assertFalse(EventParameter.instance.isDUNGEONFirstTime);
        float startX = walker.x;
        Entity base = DungeonScene.instance.uiRoot.rootNode.primaryControl;
        float[] right = game.screenPoint(base, base.getWidth() * 0.9f, base.getHeight() / 2);
        game.touch(TouchEvent.ACTION_DOWN, right[0], right[1]);
        assertTrue(game.runUntil(() -> walker.x > startX, 5));
        game.touch(TouchEvent.ACTION_UP, right[0], right[1]);
        // A second visit (the exit portal's map select picking the forest again) has no introduction: the new floor
        // opens with no event running and the walker free.
        DungeonScene.instance.leaveDungeon(null, DungeonType.FOREST, true);
        assertTrue(game.runUntil(() -> game.scene() != DungeonMapScene.currentScene, 10));
        assertTrue(game.runUntil(() -> game.scene() == DungeonMapScene.currentScene
                && !walker.paused.get() && !DungeonScene.instance.uiRoot.dungeonVisible.get(), 30));
        assertNull(DungeonScene.instance.currentEvent);
        assertNull(EventParameter.instance.activeEventClassName);
    }
}
