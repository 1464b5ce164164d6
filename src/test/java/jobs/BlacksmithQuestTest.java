package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.stage.DungeonScene;
import com.torrono.beyondcode.brinolin.dratatia.DrataTiaParameter;
import com.torrono.beyondcode.brinolin.dratatia.MiniGameType;
import com.torrono.beyondcode.brinolin.dratatia.blacksmithgame.BlacksmithGameAssets;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagIntegerType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s58_forge.EventQuest00505;
import game.GameContext;
import minigame.MiniGameController;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The blacksmith game of the forge quest (s58 EventQuest00505): the same game with a target of 60, back to the quest. */
@RunWith(RobolectricTestRunner.class)
public class BlacksmithQuestTest {

    @Test
    public void questForgingIsWonAndTheQuestGoesOn() throws Exception {
        GameRun game = SequencePuzzleTest.onStageInQuest(StageType.FORGE, 4, 20, false);
        // EventQuest00505 step 23 (the dwarf agrees to forge) fades out and starts the quest variant.
        GameContext.instance.startEvent(23, EventQuest00505.class.getName(), null);
        assertTrue(game.runUntil(() -> MiniGameController.instance != null && MiniGameController.instance.minigameAssets instanceof BlacksmithGameAssets, 10));
        assertEquals(MiniGameType.BLACKSMITH_GAME_QUEST, DrataTiaParameter.instance.miniGameType);
        BlacksmithGameAssets smith = (BlacksmithGameAssets) MiniGameController.instance.minigameAssets;
        assertEquals(60, smith.targetProgress);
        BlacksmithTest.strikeShiningSlots(game, smith);
        assertTrue(QuestFlagIntegerType.BLACKSMITH_GAME_GameResult.getValue() >= 1);
        // Back on the stage, the quest event goes on at step 25: the forger's scene, then his lines (step 30).
        assertTrue(game.runUntil(() -> game.scene() == DungeonScene.instance, 10));
        assertTrue(game.runUntil(() -> game.texts().stream().anyMatch(t -> t.startsWith("event_s58_q00505_dialog30")), 20));
        assertTrue(GameContext.instance.stageEvent instanceof EventQuest00505);
    }
}
