package jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.stage.DungeonScene;
import com.torrono.beyondcode.brinolin.dratatia.DrataTiaParameter;
import com.torrono.beyondcode.brinolin.dratatia.MiniGameType;
import com.torrono.beyondcode.brinolin.dratatia.liquidpuzzlegame.LiquidPuzzleGameAssets;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s61_mine_entrance.EventQuest00510;
import game.GameContext;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import minigame.MiniGameController;
import minigame.MiniGameScene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The dwarves' liquid puzzle (LIQUID_PUZZLE_GAME): 12 split into 6 and 6 by pours, the golem scene follows. */
@RunWith(RobolectricTestRunner.class)
public class LiquidPuzzleTest {

    /** Button b pours from tank FROM[b] into tank INTO[b] (PuzzleTouchButton kind 6: the source fills from the destination). */
    static final int[] FROM = {1, 0, 2, 1, 0, 2};
    static final int[] INTO = {0, 1, 1, 2, 2, 0};

    static int[] pour(int[] tanks, int b) {
        int[] cap = DrataTiaParameter.moveCounts;
        int amount = Math.min(tanks[FROM[b]], cap[INTO[b]] - tanks[INTO[b]]);
        if (amount <= 0) {
            return null;
        }
        int[] next = tanks.clone();
        next[FROM[b]] -= amount;
        next[INTO[b]] += amount;
        return next;
    }

    /** The buttons to tap, by breadth-first search, from the tanks' content to the puzzle's goal (initialCounts). */
    static List<Integer> solve(int[] start) {
        Map<String, Object[]> from = new HashMap<>();
        ArrayDeque<int[]> queue = new ArrayDeque<>(List.of(start));
        from.put(Arrays.toString(start), null);
        while (!queue.isEmpty()) {
            int[] tanks = queue.poll();
            if (Arrays.equals(tanks, DrataTiaParameter.initialCounts)) {
                LinkedList<Integer> taps = new LinkedList<>();
                for (Object[] f = from.get(Arrays.toString(tanks)); f != null; f = from.get(Arrays.toString((int[]) f[0]))) {
                    taps.addFirst((Integer) f[1]);
                }
                return taps;
            }
            for (int b = 0; b < 6; b++) {
                int[] next = pour(tanks, b);
                if (next != null && !from.containsKey(Arrays.toString(next))) {
                    from.put(Arrays.toString(next), new Object[] {tanks, b});
                    queue.add(next);
                }
            }
        }
        return null;
    }

    @Test
    public void liquidPuzzleIsSolvedAndTheGolemSceneFollows() throws Exception {
        GameRun game = FlipPuzzleTest.toMineEntrance(17); // quest 5 at stage 17: the forger's talk is over
        // EventQuest00510 step 13 (the tank's spot at stage 17, via step 2) fades the stage and opens the puzzle.
        GameContext.instance.startEvent(13, EventQuest00510.class.getName(), null);
        assertTrue(game.runUntil(() -> game.scene() == MiniGameScene.instance && !MiniGameController.instance.busy, 10));
        assertEquals(MiniGameType.LIQUID_PUZZLE_GAME, DrataTiaParameter.instance.miniGameType);
        LiquidPuzzleGameAssets board = (LiquidPuzzleGameAssets) MiniGameController.instance.minigameAssets;
        // A pour from an empty tank, or into a full one, is refused: the tanks stay as they are.
        for (int b = 0; b < 6; b++) {
            int[] tanks = DrataTiaParameter.instance.liquidPuzzleGameContentList.clone();
            if (pour(tanks, b) == null) {
                game.tap(board.moveButtons[b]);
                game.run(0.5);
                assertArrayEquals(tanks, DrataTiaParameter.instance.liquidPuzzleGameContentList);
            }
        }
        List<Integer> taps = solve(DrataTiaParameter.instance.liquidPuzzleGameContentList.clone());
        assertNotNull(taps);
        for (int b : taps) {
            game.tap(board.moveButtons[b]);
            assertTrue(game.runUntil(() -> !MiniGameController.instance.busy || game.scene() != MiniGameScene.instance, 10));
        }
        assertArrayEquals(DrataTiaParameter.initialCounts, DrataTiaParameter.instance.liquidPuzzleGameContentList);
        assertTrue(game.runUntil(() -> game.scene() == DungeonScene.instance, 10));
        assertEquals(18, EventParameter.instance.questStatusList.get(4).getQuestStage());
        // Back at the tank, EventQuest00510 goes on past step 15 (solved) into the golem's walk; step 22 sets stage 19.
        assertTrue(game.runUntil(() -> EventParameter.instance.activeEventCounterNew.get() >= 16, 10));
        assertTrue(game.runUntil(() -> EventParameter.instance.questStatusList.get(4).getQuestStage() == 19, 40));
    }
}
