package jobs;

import static org.junit.Assert.assertTrue;

import app.mainmenu.MainMenuScene;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s38_desert_house.EventQuest00402;
import com.torrono.beyondcode.brinolin.stage.s38_desert_house.LordeNiaStageAssets;
import game.GameContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/**
 * s53 EventQuest00401's end (quest 97 at progress 5, the desert house by entry point 0) starts s38
 * EventQuest00402 on arrival; its idol, made by the event itself, plays her bubble (step 3 threw
 * NullPointerException), and the event plays to its end, after which the walker walks on from where it put him.
 */
@RunWith(RobolectricTestRunner.class)
public class DesertHouseArrivalTest {

    @Test
    public void theIdolsSceneOnArrivalPlaysToItsEnd() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GameContext.instance = null;
        app.stage.DungeonScene.instance = null;
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        EventParameter.instance.questStatusList.get(3).setActive(true); // quest 4, under way
        EventParameter.instance.questStatusList.get(97).setActive(true);
        EventParameter.instance.questStatusList.get(97).setProgress(5); // as s53 EventQuest00401's end leaves it
        StageParameter.instance.enterStage(StageType.DESERT_HOUSE);
        StageParameter.instance.stageEntryPoint = 0;
        GeneralParameter.current.sceneToLoad = SceneType.STAGE;
        MainMenuScene.instance.loadGame(false);
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.stageAssets instanceof LordeNiaStageAssets
            && EventQuest00402.class.getName().equals(EventParameter.instance.activeEventClassName), 60));
        TownExitTest.playOn(game); // the text boxes on, past the idol's bubble (step 3), to the end
        assertTrue(EventParameter.instance.questStatusList.get(97).isQuestCompleted());
        assertTrue(GameContext.instance.stageAssets instanceof LordeNiaStageAssets);

        // He walks on: a left drag moves him off his spot (his tile was off the house's 9x8 map:
        // ArrayIndexOutOfBoundsException in LordeNiaStageAssets.getTileType).
        WalkingStage walker = GameContext.instance.walkingStage;
        float x = walker.x;
        TownExitTest.drag(game, -90, 0, 0.3);
        assertTrue(walker.x < x - 10);
    }
}
