package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.mainmenu.MainMenuScene;
import app.mainmenu.MainMenuScene2;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s25_grave_entrance.EventQuest08801;
import com.torrono.beyondcode.brinolin.stage.s25_grave_entrance.EventQuest08802;
import com.torrono.beyondcode.brinolin.stage.s25_grave_entrance.EventQuest08803;
import com.torrono.beyondcode.brinolin.stage.s25_grave_entrance.GraveEntranceAssets;
import game.GameContext;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/**
 * The grave's quest (88) starts at its opening scene (s25 EventQuest08801: QuestStatus.setCompleted on a
 * quest not started starts it). A game saved at the grave entrance (the portal's arrival), loaded by the title's Load:
 * the scene plays; saved and loaded again, it does not play again, quest 88 is active, and the walk down from the
 * mausoleum door brings the cowboy (EventQuest08803).
 */
@RunWith(RobolectricTestRunner.class)
public class GraveQuestStartTest {

    @Test
    public void graveOpeningSceneStartsQuest88Once() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        EventParameter.instance.questStatusList.get(0).finish(false);
        EventParameter.instance.questStatusList.get(1).setActive(true);
        GameRun run = savedAndLoaded(game);
        assertTrue(playEvents(run).contains(EventQuest08801.class.getName()));
        assertTrue(EventParameter.instance.questStatusList.get(88).isQuestActive());

        run = savedAndLoaded(run); // the grave entered again
        assertFalse(playEvents(run).contains(EventQuest08801.class.getName()));
        assertTrue(EventParameter.instance.questStatusList.get(88).isQuestActive());
        WalkingStage walker = GameContext.instance.walkingStage;
        TownExitTest.drag(run, 0, -90, 0.3); // off the portal's spot
        for (int i = 0; i < 10 && !GameContext.instance.stageHud.mainPanelSprite.isVisible(); i++) {
            TownExitTest.drag(run, walker.x < 330 ? 40 : 0, -90, 0.3); // up to the mausoleum's door
        }
        run.tap(GameContext.instance.stageHud.mainPanelSprite);
        assertTrue(playEvents(run).contains(EventQuest08802.class.getName()));
        for (int i = 0; i < 10 && EventParameter.instance.activeEventClassName == null; i++) {
            TownExitTest.drag(run, 0, 90, 0.3); // down, away from the door: the cowboy comes
        }
        assertTrue(playEvents(run).contains(EventQuest08803.class.getName()));
        assertTrue(((GraveEntranceAssets) GameContext.instance.stageAssets).cowboyActor.isVisible());
        assertEquals(1, EventParameter.instance.questStatusList.get(88).getQuestStage());
    }

    /** Plays the running events to their end (the text box tapped on); the events seen. */
    private static List<String> playEvents(GameRun run) throws Exception {
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < 200; i++) {
            String active = EventParameter.instance.activeEventClassName;
            if (active != null && !seen.contains(active)) seen.add(active);
            if (active == null && i > 10 && !GameContext.instance.walkingStage.paused.get()) break;
            if (GameContext.instance.stageHud.hotspotPanel.advanceRequested.get()) run.tap(400, 400);
            run.run(0.25);
        }
        run.run(4); // the location notice closes
        return seen;
    }

    /** Saves the game at the grave entrance's portal arrival (the game's own save) and loads it by the title's Load. */
    private static GameRun savedAndLoaded(GameRun game) throws Exception {
        StageParameter.instance.enterStage(StageType.GRAVE_ENTRANCE);
        StageParameter.instance.stageEntryPoint = 1;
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
        assertTrue(run.runUntil(() -> GameContext.instance != null && GameContext.instance.walkingStage != null, 60));
        return run;
    }
}
