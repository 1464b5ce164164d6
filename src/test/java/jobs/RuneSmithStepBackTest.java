package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.mainmenu.MainMenuScene;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.EventQuest00401;
import galrorel.GalroRelQuestStage;
import game.GameContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/**
 * A step back after a talk (ActorAbstract.retreatFrom, given the way back) goes the way back. In the beach
 * town's arrival (quest 3 at 9, s31 EventQuest00401) the rune smith steps 20 px down to the player (step 13) and back
 * up (step 15), so he ends where he started, above the player; the walker walks on.
 */
@RunWith(RobolectricTestRunner.class)
public class RuneSmithStepBackTest {

    @Test
    public void theRuneSmithStepsBackToHisSpot() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GameContext.instance = null;
        app.stage.DungeonScene.instance = null;
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        EventParameter.instance.questStatusList.get(3).setActive(true);
        EventParameter.instance.questStatusList.get(3).setProgress(9);
        StageParameter.instance.enterStage(StageType.BEACH_TOWN);
        GeneralParameter.current.sceneToLoad = SceneType.STAGE;
        MainMenuScene.instance.loadGame(false);
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.walkingStage != null
            && EventQuest00401.class.getName().equals(EventParameter.instance.activeEventClassName), 60));
        ActorAbstract runeSmith = ((GalroRelQuestStage) GameContext.instance.stageAssets.mapLayer).runeSmith;
        WalkingStage walker = GameContext.instance.walkingStage;
        TownExitTest.playOn(game); // his lines tapped on, to the end
        assertEquals(1088, runeSmith.getX(), 1); // where he started, above the player
        assertEquals(648, runeSmith.getY(), 1);
        assertEquals(1088, walker.x, 1);
        assertEquals(688, walker.y, 1);

        game.run(1);
        TownExitTest.drag(game, -90, 0, 0.3);
        assertTrue(walker.x < 1088 - 10);
    }
}
