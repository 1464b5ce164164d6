/*
 * Loads a new game straight into the cave clearing at entry 2 and watches the gate's tile while
 * Event5602B runs. The gate must be open on the event's first counted step and closed once the
 * event has ended.
 */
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
import com.torrono.beyondcode.brinolin.stage.s56_cave_clearing.CaveClearingStageAssets;
import com.torrono.beyondcode.brinolin.stage.s56_cave_clearing.Event5602B;
import game.GameContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/**
 * Out of the gate into the cave clearing (entry 2, Event5602B): the gate is shown open at once while he walks out,
 * then it slides shut behind him.
 */
@RunWith(RobolectricTestRunner.class)
public class CaveClearingGateTest {

    @Test
    public void theGateStandsOpenAsHeWalksOutThenCloses() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        // Clearing these statics lets loadGame build a new stage context rather than reuse one
        // left over from the title start.
        GameContext.instance = null;
        app.stage.DungeonScene.instance = null;
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        StageParameter.instance.enterStage(StageType.CAVE_CLEARING);
        StageParameter.instance.stageEntryPoint = 2;
        GeneralParameter.current.sceneToLoad = SceneType.STAGE;
        MainMenuScene.instance.loadGame(false);
        // Waiting for counter 1, and not just for the event, samples the gate at the event's
        // start, while he is still walking out.
        assertTrue(game.runUntil(() -> Event5602B.class.getName().equals(EventParameter.instance.activeEventClassName)
            && EventParameter.instance.activeEventCounterNew.get() == 1, 60));
        CaveClearingStageAssets assets = (CaveClearingStageAssets) GameContext.instance.stageAssets;
        // Frame 3 is the gate shown open, and it must already be set before the event's later
        // steps run.
        assertEquals(3, assets.gate.getCurrentTileIndex());
        assertTrue(game.runUntil(() -> EventParameter.instance.activeEventClassName == null, 30));
        // Frame 0 is the shut gate, left in place once the event has cleared its class name.
        assertEquals(0, assets.gate.getCurrentTileIndex());
    }
}
