package jobs;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.mainmenu.MainMenuScene;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.dungeon.DungeonMapScene;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventD03;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.tutorial.TutorialParameter;
import com.torrono.beyondcode.brinolin.tutorial.TutorialType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** J16's first visit to a dungeon: its introduction (EventD03) runs on entry and opens the dungeon tutorial. */
@RunWith(RobolectricTestRunner.class)
public class DungeonIntroTest {

    @Test
    public void aFirstVisitRunsTheIntroductionToTheDungeonTutorial() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 30));
        // The title's check of the cloud save (its progress box) comes and goes first.
        assertTrue(game.runUntil(() -> MainMenuScene.instance.popupOverlay.isVisible(), 5));
        assertTrue(game.runUntil(() -> !MainMenuScene.instance.popupOverlay.isVisible(), 10));
        // A new game's first dungeon (as DungeonTest.enterForest, the first-visit flag as the new game sets it).
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, false);
        assertTrue(EventParameter.instance.isDUNGEONFirstTime);
        DungeonParameter.instance.enterDungeon(DungeonType.FOREST, false);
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
    }
}
