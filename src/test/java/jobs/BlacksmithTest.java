package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.stage.DungeonScene;
import com.torrono.beyondcode.brinolin.dratatia.DrataTiaParameter;
import com.torrono.beyondcode.brinolin.dratatia.MiniGameType;
import com.torrono.beyondcode.brinolin.dratatia.blacksmithgame.BlacksmithGameAssets;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagBooleanType;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagIntegerType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s58_forge.Event5802;
import game.GameContext;
import minigame.MiniGameController;
import minigame.MiniGameScene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The forge's daily blacksmith game (s58 Event5802), played to its result and back to the dwarf. */
@RunWith(RobolectricTestRunner.class)
public class BlacksmithTest {

    /** Strikes each slot while it shines (5 points) until the time is up or the target is reached and the game has left. */
    static void strikeShiningSlots(GameRun game, BlacksmithGameAssets smith) throws Exception {
        for (int i = 0; i < 1200 && game.scene() == MiniGameScene.instance; i++) {
            int shining = smith.resetMarker.get();
            if (shining >= 0 && shining < 4 && smith.pendingFlag.get() && !MiniGameController.instance.busy) {
                game.tap(smith.slotSprites[shining]);
            }
            game.run(0.05);
        }
    }

    @Test
    public void strikingTheShiningSlotsEarnsTheTopResultAndTheDwarfGoesOn() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.FORGE, 1); // entry 1: the walk in (Event5801B) leaves the player facing
        // Event5802 step 6 (after the dwarf's offer, dialog5) fades out and starts the persistent game.
        GameContext.instance.startEvent(6, Event5802.class.getName(), null);
        assertTrue(game.runUntil(() -> MiniGameController.instance != null && MiniGameController.instance.minigameAssets instanceof BlacksmithGameAssets, 10));
        assertEquals(MiniGameType.BLACKSMITH_GAME_PERSISTENT, DrataTiaParameter.instance.miniGameType);
        BlacksmithGameAssets smith = (BlacksmithGameAssets) MiniGameController.instance.minigameAssets;
        assertEquals(80, smith.targetProgress);
        // READY and START: the slots take no strike until the round starts (the counter at 30).
        assertTrue(game.runUntil(() -> smith.pendingIndices != null, 10));
        assertEquals("30", smith.counterText.getText().toString());
        // A strike on a slot that neither shines nor comes next greys it for the round and scores nothing.
        int other = 0;
        while (other == smith.resetMarker.get() || other == smith.pendingIndices[0]) {
            other++;
        }
        game.tap(smith.slotSprites[other]);
        assertEquals(1, smith.slotStates[other]);
        assertEquals(0, smith.progress);
        game.run(0.5);
        game.tap(smith.slotSprites[other]); // a second strike on it does nothing
        assertEquals(1, smith.slotStates[other]);
        strikeShiningSlots(game, smith);
        assertTrue(QuestFlagBooleanType.BLACKSMITH_GAME_IsMiniGameDoneToday.getValue());
        assertEquals(2, QuestFlagIntegerType.BLACKSMITH_GAME_GameResult.getValue()); // 80% of the target or more
        assertEquals(1, QuestFlagIntegerType.BLACKSMITH_GAME_PerfectGameCounter.getValue()); // the top result is a perfect game
        // Back on the stage, SceneExitCallback goes on with Event5802 (step 8): the forger's scene, then the dwarf's praise.
        assertTrue(game.runUntil(() -> game.scene() == DungeonScene.instance, 10));
        assertTrue(game.runUntil(() -> game.texts().stream().anyMatch(t -> t.startsWith("event_s58_5802_dialog13A")), 20));
        assertTrue(GameContext.instance.stageEvent instanceof Event5802);
    }
}
