package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.mainmenu.MainMenuScene;
import app.shore.ShoreStage;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s51_shore.EventQuest00402;
import game.GameContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/**
 * Quest 4 at the shore (quest 3 at 10, quest 91 at 4): EventQuest00402 goes on past its step 13 when the
 * fishmen's walks end (the left one's bubble effect, StageCallback kind 4), they walk home (step 14) and the hero
 * speaks (step 15).
 */
@RunWith(RobolectricTestRunner.class)
public class ShoreQuestTest {

    /** Loaded at the shore by the title's Load, with quest 3 at 10 and quest 91 at 4: EventQuest00401 starts. */
    static GameRun atShore() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GameContext.instance = null;
        app.stage.DungeonScene.instance = null;
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        EventParameter.instance.questStatusList.get(3).setActive(true);
        EventParameter.instance.questStatusList.get(3).setProgress(10);
        EventParameter.instance.questStatusList.get(91).setActive(true);
        EventParameter.instance.questStatusList.get(91).setProgress(4);
        StageParameter.instance.enterStage(StageType.SHORE);
        GeneralParameter.current.sceneToLoad = SceneType.STAGE;
        MainMenuScene.instance.loadGame(false);
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.walkingStage != null
            && EventParameter.instance.activeEventClassName != null, 60));
        return game;
    }

    /**
     * EventQuest00401 on arrival, its lines tapped on (its walk to the octopus is a camera pan: he stays at his spot),
     * then a walk by finger into EventQuest00402's strip (x 0..652, y 904..920), which starts it.
     */
    static void toTheFishmen(GameRun game) throws Exception {
        for (int i = 0; i < 200 && GameContext.instance.stageEvent != null; i++) {
            game.tap(400, 400).run(0.5);
        }
        app.stage.WalkingStage walker = GameContext.instance.walkingStage;
        for (int i = 0; i < 16 && GameContext.instance.stageEvent == null; i++) {
            StageViewTest.drag(game, walker.getRight() > 600 ? -90 : 0, walker.getRight() > 600 ? 0 : walker.getTop() > 920 ? -90 : 90, 0.3);
        }
    }

    @Test
    public void theFishmenWalkHomeAndTheSceneGoesOn() throws Exception {
        GameRun game = atShore();
        toTheFishmen(game);
        for (int i = 0; i < 200 && !game.texts().contains("event_s51_q00402_dialog15"); i++) {
            game.tap(400, 400).run(0.5);
        }
        assertTrue(game.texts().contains("event_s51_q00402_dialog15"));
        assertEquals(EventQuest00402.class.getName(), EventParameter.instance.activeEventClassName);
        ShoreStage shore = (ShoreStage) GameContext.instance.stageAssets.mapLayer;
        assertEquals(160, shore.fishmanTwo.x, 1); // home
        assertEquals(816, shore.fishmanTwo.y, 1);
    }
}
