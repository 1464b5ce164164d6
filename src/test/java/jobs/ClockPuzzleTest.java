package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import app.stage.DungeonScene;
import com.torrono.beyondcode.brinolin.dratatia.DrataTiaParameter;
import com.torrono.beyondcode.brinolin.dratatia.MiniGameType;
import com.torrono.beyondcode.brinolin.dratatia.clockpuzzle.ClockPuzzleGameAssets;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagIntegerType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s65_chapel.EventQuest00501;
import game.GameContext;
import minigame.MiniGameController;
import minigame.MiniGameScene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The chapel's clock (s65 EventQuest00501): three rolodexes turn the hands back until the clock reads zero. */
@RunWith(RobolectricTestRunner.class)
public class ClockPuzzleTest {

    private static final QuestFlagIntegerType[] INPUTS = {QuestFlagIntegerType.QUEST005_Chapel_ClockPuzzleInputValue0,
        QuestFlagIntegerType.QUEST005_Chapel_ClockPuzzleInputValue1, QuestFlagIntegerType.QUEST005_Chapel_ClockPuzzleInputValue2};

    private static int clock() {
        return EventParameter.instance.getClockPuzzleValue(StageType.CHAPEL);
    }

    @Test
    public void turningTheRolodexesToZeroSolvesTheClockAndTheEventGoesOn() throws Exception {
        GameRun game = SequencePuzzleTest.onStageInQuest(StageType.CHAPEL, 4, 52, false); // quest 5 under way: the clock variant
        // EventQuest00501 step 6 (the clock inspected) fades out and starts the puzzle.
        GameContext.instance.startEvent(6, EventQuest00501.class.getName(), null);
        assertTrue(game.runUntil(() -> MiniGameController.instance != null && MiniGameController.instance.minigameAssets instanceof ClockPuzzleGameAssets, 10));
        assertEquals(MiniGameType.CLOCK_PUZZLE_GAME, DrataTiaParameter.instance.miniGameType);
        ClockPuzzleGameAssets clock = (ClockPuzzleGameAssets) MiniGameController.instance.minigameAssets;
        MiniGameController host = MiniGameController.instance;
        assertTrue(game.runUntil(() -> !host.busy, 10));
        // Each tap turns one rolodex a digit on (0..5, then 0 again) and takes its minutes off the clock: learn them.
        int[] minutes = new int[3];
        for (int r = 0; r < 3; r++) {
            int before = clock();
            game.tap(clock.rolodexes[r]);
            assertTrue(game.runUntil(() -> !host.busy, 10));
            minutes[r] = before - clock();
            assertEquals(1, INPUTS[r].getValue());
            game.run(1); // the rolodex spins 2, 1, 0 and lands on its digit
            assertEquals(ClockPuzzleGameAssets.digitValues[r][1], clock.rolodexes[r].currentTileIndex);
        }
        assertTrue(minutes[0] > 0 && minutes[1] > 0 && minutes[2] > 0);
        assertNotEquals(0, clock()); // not solved yet: the puzzle stays
        assertTrue(game.scene() == MiniGameScene.instance);
        // The digits that bring the clock to zero, from the clock's own value.
        int now = clock();
        int[] goal = null;
        for (int a = 0; a < 6 && goal == null; a++) {
            for (int b = 0; b < 6 && goal == null; b++) {
                for (int c = 0; c < 6 && goal == null; c++) {
                    if (now - minutes[0] * (a - 1) - minutes[1] * (b - 1) - minutes[2] * (c - 1) == 0) {
                        goal = new int[] {a, b, c};
                    }
                }
            }
        }
        assertTrue(goal != null);
        // On the way another setting may read zero first: that solves it too.
        for (int r = 0; r < 3; r++) {
            while (clock() != 0 && INPUTS[r].getValue() != goal[r]) {
                game.tap(clock.rolodexes[r]);
                assertTrue(game.runUntil(() -> !host.busy || clock() == 0, 10));
            }
        }
        assertEquals(0, clock());
        // Solved: the puzzle ends by itself; back on the stage the event goes on (step 8, the homestead's clock not yet zero: it ends).
        assertTrue(game.runUntil(() -> game.scene() == DungeonScene.instance, 10));
        assertTrue(game.runUntil(() -> GameContext.instance.stageEvent == null, 10));
    }
}
