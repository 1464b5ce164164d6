package jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.draranor.DraraNorGame;
import app.stage.StageHud;
import com.torrono.beyondcode.brinolin.dratatia.DrataTiaParameter;
import com.torrono.beyondcode.brinolin.dratatia.MiniGameType;
import com.torrono.beyondcode.brinolin.dratatia.slidepuzzlegame.DraraNorGameAssets;
import com.torrono.beyondcode.brinolin.stage.StageType;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import minigame.MiniGameController;
import minigame.MiniGameScene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/**
 * The 3 x 3 slide puzzle (SLIDE_PUZZLE_GAME). No stage event of the tree starts it: it is opened by the program's
 * entry call (StageHud.startMiniGame) on a stage, and played to its solved result; its way back (SceneExitCallback's
 * default branch: the stage event that started it goes on) has no such event to go on with.
 */
@RunWith(RobolectricTestRunner.class)
public class SlidePuzzle1Test {

    static int[] values(DraraNorGame game) {
        int[] v = new int[9];
        for (int i = 0; i < 9; i++) {
            v[i] = game.tiles[i].value;
        }
        return v;
    }

    /** The slots to tap (breadth-first search; a tap slides that slot's tile into the empty neighbour) to SOLVED_ORDER. */
    static LinkedList<Integer> solve(int[] start) {
        Map<String, Object[]> from = new HashMap<>();
        ArrayDeque<int[]> queue = new ArrayDeque<>();
        from.put(Arrays.toString(start), null);
        queue.add(start);
        while (!queue.isEmpty()) {
            int[] v = queue.poll();
            if (Arrays.equals(v, DraraNorGame.SOLVED_ORDER)) {
                LinkedList<Integer> taps = new LinkedList<>();
                for (Object[] f = from.get(Arrays.toString(v)); f != null; f = from.get(Arrays.toString((int[]) f[0]))) {
                    taps.addFirst((Integer) f[1]);
                }
                return taps;
            }
            int empty = 0;
            while (v[empty] != Integer.MIN_VALUE) {
                empty++;
            }
            for (int slot = 0; slot < 9; slot++) {
                boolean next = Math.abs(slot - empty) == 3 || (Math.abs(slot - empty) == 1 && slot / 3 == empty / 3);
                int[] w = v.clone();
                w[empty] = v[slot];
                w[slot] = Integer.MIN_VALUE;
                if (next && !from.containsKey(Arrays.toString(w))) {
                    from.put(Arrays.toString(w), new Object[] {v, slot});
                    queue.add(w);
                }
            }
        }
        return null;
    }

    @Test
    public void slidePuzzleIsSolvedByTaps() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.DESERT_TOWN, 0);
        StageHud.startMiniGame(MiniGameType.SLIDE_PUZZLE_GAME, null, null);
        assertTrue(game.runUntil(() -> game.scene() == MiniGameScene.instance && !MiniGameController.instance.busy, 10));
        assertEquals(MiniGameType.SLIDE_PUZZLE_GAME, DrataTiaParameter.instance.miniGameType);
        DraraNorGameAssets assets = (DraraNorGameAssets) MiniGameController.instance.minigameAssets;
        DraraNorGame board = assets.puzzleTiles;
        // A tile with no empty neighbour (slot 0 of the starting order) does not move.
        int[] start = values(board);
        game.tap((entity.Entity) board.tiles[0].tile);
        game.run(1);
        assertArrayEquals(start, values(board));
        LinkedList<Integer> taps = solve(start);
        assertNotNull(taps);
        for (int slot : taps) {
            game.tap((entity.Entity) board.tiles[slot].tile);
            assertTrue(game.runUntil(() -> !MiniGameController.instance.busy || Arrays.equals(values(board), DraraNorGame.SOLVED_ORDER), 5));
        }
        assertArrayEquals(DraraNorGame.SOLVED_ORDER, values(board));
        // The win flashes, then the solved flag is set and the game fades out (CallbackDispatcher kind 24).
        assertTrue(game.runUntil(() -> DrataTiaParameter.instance.draraNorSolved, 10));
    }
}
