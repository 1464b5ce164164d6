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
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.EventQuest00401;
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.ZalnoBexStageAssets;
import game.GameContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/**
 * Quest 4's arrival in the desert town by the portal (quest 3 at stage 12, s36 EventQuest00401) plays
 * to its end from the portal's gate (its step 10 zoom handed nothing on: it stopped there), and the walker walks on.
 */
@RunWith(RobolectricTestRunner.class)
public class RuneSmithPortalQuestTest {

    @Test
    public void theRuneSmithsArrivalScenePlaysToItsEnd() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GameContext.instance = null;
        app.stage.DungeonScene.instance = null;
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        EventParameter.instance.questStatusList.get(3).setActive(true);
        EventParameter.instance.questStatusList.get(3).setProgress(12);
        StageParameter.instance.enterStage(StageType.DESERT_TOWN);
        StageParameter.instance.stageEntryPoint = 0; // by the portal
        GeneralParameter.current.sceneToLoad = SceneType.STAGE;
        MainMenuScene.instance.loadGame(false);
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.stageAssets instanceof ZalnoBexStageAssets
            && EventQuest00401.class.getName().equals(EventParameter.instance.activeEventClassName), 60));
        WalkingStage walker = GameContext.instance.walkingStage;
        ZalnoBexStageAssets assets = (ZalnoBexStageAssets) GameContext.instance.stageAssets;
        assertEquals(assets.fogEffect.getSpawnX(), walker.x, 1); // placed at the portal's gate
        assertEquals(assets.fogEffect.getSpawnY(), walker.y, 1);
        TownExitTest.playOn(game); // the text boxes tapped on, past the zooms of steps 10 and 16, to the end
        assertEquals(13, EventParameter.instance.questStatusList.get(3).getQuestStage());

        float x = walker.x;
        TownExitTest.drag(game, -90, 0, 0.3);
        assertTrue(walker.x < x - 10);
    }
}
