package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.calterio.DesertClearingPuzzleStage;
import app.mainmenu.MainMenuScene;
import app.mainmenu.MainMenuScene2;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s52_desert_clearing_puzzle.EventQuest00401;
import game.GameContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/**
 * In the desert clearing puzzle (s52, quest 4 under way) a goblin spots the walker (s52 EventQuest00401); the
 * event runs to its end and puts him back at the clearing's start (1108,336, facing down, his tile with him), the
 * walker walks, and the puzzle is tried again: a second spotting runs the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class DesertSpottingTest {

    @Test
    public void aSpottedWalkerIsPutBackAndTriesAgain() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        QuestStatus quest = EventParameter.instance.questStatusList.get(3);
        quest.setActive(true); // quest 4 under way: the clearing's puzzle layer, with its goblins
        StageParameter.instance.enterStage(StageType.DESERT_CLEARING_PUZZLE);
        StageParameter.instance.stageEntryPoint = 0;
        GeneralParameter.current.sceneToLoad = SceneType.STAGE;
        boolean[] saved = {false};
        GeneralParameter.saveGame(1, new ActionListener() {
            public void onStart() { }
            public void onComplete() { saved[0] = true; }
        });
        assertTrue(game.runUntil(() -> saved[0], 30));
        GameContext.instance = null; // the app started again
        app.stage.DungeonScene.instance = null;
        MainMenuScene2.instance = null;
        DungeonParameter.instance.currentDungeonMapping = null;
        GameRun run = GameRun.start();
        assertTrue(run.runUntil(() -> run.label("mainmenu_load") != null && !MainMenuScene.instance.inputBlocked.get()
                && !MainMenuScene.instance.popupOverlay.isVisible(), 60));
        run.tap(run.label("mainmenu_load"));
        assertTrue(run.runUntil(() -> GameContext.instance != null && GameContext.instance.walkingStage != null
                && EventParameter.instance.activeEventClassName == null && !GameContext.instance.walkingStage.paused.get(), 60));
        run.run(4); // the location notice closes

        for (int attempt = 0; attempt < 2; attempt++) {
            spotted(run);
            WalkingStage walker = GameContext.instance.walkingStage;
            assertEquals(1108f, walker.x, 0.5f);
            assertEquals(336f, walker.y, 0.5f);
            assertEquals(Direction.DOWN, walker.facing);
            assertEquals(12, walker.tileX);
            assertEquals(4, walker.tileY);
            float x = walker.x;
            TownExitTest.drag(run, -90, 0, 0.3);
            assertTrue(walker.x + " from " + x, walker.x < x - 30);
        }
    }

    /** Drags toward the middle goblin until a goblin spots the walker, then taps on the lines to the event's end. */
    private static void spotted(GameRun run) throws Exception {
        DesertClearingPuzzleStage stage = (DesertClearingPuzzleStage) GameContext.instance.stageAssets.mapLayer;
        WalkingStage walker = GameContext.instance.walkingStage;
        for (int i = 0; i < 80 && EventParameter.instance.activeEventClassName == null; i++) {
            float dx = stage.goblins[1].x - walker.x, dy = stage.goblins[1].y - walker.y;
            float length = (float) Math.max(1, Math.hypot(dx, dy));
            TownExitTest.drag(run, 90 * dx / length, 90 * dy / length, 0.5);
        }
        assertEquals(EventQuest00401.class.getName(), EventParameter.instance.activeEventClassName);
        for (int i = 0; i < 300 && EventParameter.instance.activeEventClassName != null; i++) {
            if (GameContext.instance.stageHud.hotspotPanel.advanceRequested.get()) {
                run.tap(400, 400); // the text box, when its continue arrow shows
            }
            run.run(0.2);
        }
        assertEquals(null, EventParameter.instance.activeEventClassName);
        assertTrue(run.runUntil(() -> !walker.paused.get() && GameContext.instance.stageHud.cameraWrapper.draggable, 10));
    }
}
