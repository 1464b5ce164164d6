package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.mainmenu.MainMenuScene;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s53_desert_clearing_goblin.EventQuest00501;
import game.GameContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/**
 * The desert clearing (s53) entered at quest index 4 stage 29 (as s37 EventQuest00501 step 11 leaves it)
 * starts s53 EventQuest00501; its step 7 walks the goblin chief up, whose turn (GoblinChiefActor's frames turn by
 * standFacing) looped standFacing into playIdleAnimation until StackOverflowError; now he walks off and the event
 * ends with quest index 4 at 30.
 */
@RunWith(RobolectricTestRunner.class)
public class DesertClearingChiefTest {

    @Test
    public void theChiefWalksUpAndTheEventEndsAtStage30() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GameContext.instance = null;
        app.stage.DungeonScene.instance = null;
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        EventParameter.instance.questStatusList.get(4).setActive(true);
        EventParameter.instance.questStatusList.get(4).setProgress(29);
        StageParameter.instance.enterStage(StageType.DESERT_CLEARING_GOBLIN);
        StageParameter.instance.stageEntryPoint = 0;
        GeneralParameter.current.sceneToLoad = SceneType.STAGE;
        MainMenuScene.instance.loadGame(false);
        assertTrue(game.runUntil(() -> GameContext.instance != null
            && EventQuest00501.class.getName().equals(EventParameter.instance.activeEventClassName), 60));
        TownExitTest.playOn(game); // the text boxes on, past the chief's walk up (step 7), to the end
        assertEquals(30, EventParameter.instance.questStatusList.get(4).getProgress());
    }
}
