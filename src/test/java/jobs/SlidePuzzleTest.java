package jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.stage.DungeonScene;
import com.torrono.beyondcode.brinolin.dratatia.DrataTiaParameter;
import com.torrono.beyondcode.brinolin.dratatia.MiniGameType;
import com.torrono.beyondcode.brinolin.dratatia.slidepuzzlegame2.DraraNorGame2Assets;
import com.torrono.beyondcode.brinolin.dratatia.slidepuzzlegame2.EventSH02;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s54_desert_clearing_ruin.EventQuest00503;
import draranor.PuzzleTile;
import game.GameContext;
import input.TouchEvent;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import minigame.MiniGameController;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The ruin's sliding-block puzzle (SLIDE_PUZZLE_GAME_2), solved by drags and back to its quest event. */
@RunWith(RobolectricTestRunner.class)
public class SlidePuzzleTest {

    /** Width and height in cells of a piece of the given shape (1: 1x1, 2: 1x2, 3: 2x1, 4: 2x2). */
    static int w(int shape) {
        return shape == 3 || shape == 4 ? 2 : 1;
    }

    static int h(int shape) {
        return shape == 2 || shape == 4 ? 2 : 1;
    }

    /** The layout after moving the piece at p by (dx, dy), or null when a cell it enters is taken or off the 5 x 4 board. */
    static int[] move(int[] layout, int p, int dx, int dy) {
        int s = layout[p], col = p % 5 + dx, row = p / 5 + dy;
        if (col < 0 || row < 0 || col + w(s) > 5 || row + h(s) > 4) {
            return null;
        }
        int[] next = layout.clone();
        for (int y = 0; y < h(s); y++) {
            for (int x = 0; x < w(s); x++) {
                next[p + y * 5 + x] = 0;
            }
        }
        for (int y = 0; y < h(s); y++) {
            for (int x = 0; x < w(s); x++) {
                int c = (row + y) * 5 + col + x;
                if (next[c] != 0) {
                    return null;
                }
                next[c] = x == 0 && y == 0 ? s : -s;
            }
        }
        return next;
    }

    static final int[][] STEPS = {{-1, 0}, {1, 0}, {0, -1}, {0, 1}};

    /** Breadth-first search to the jewel (shape 4) on cell 5: the moves as {position, step}. */
    static java.util.List<int[]> solve(int[] start) {
        Map<String, Object[]> from = new HashMap<>();
        ArrayDeque<int[]> queue = new ArrayDeque<>();
        from.put(Arrays.toString(start), null);
        queue.add(start);
        while (!queue.isEmpty()) {
            int[] layout = queue.poll();
            if (layout[5] == 4) {
                java.util.LinkedList<int[]> moves = new java.util.LinkedList<>();
                for (Object[] f = from.get(Arrays.toString(layout)); f != null; f = from.get(Arrays.toString((int[]) f[0]))) {
                    moves.addFirst((int[]) f[1]);
                }
                return moves;
            }
            for (int p = 0; p < 20; p++) {
                for (int d = 0; d < 4 && layout[p] > 0; d++) {
                    int[] next = move(layout, p, STEPS[d][0], STEPS[d][1]);
                    if (next != null && !from.containsKey(Arrays.toString(next))) {
                        from.put(Arrays.toString(next), new Object[] {layout, new int[] {p, d}});
                        queue.add(next);
                    }
                }
            }
        }
        return null;
    }

    /** A drag of the tile on the given cell by 90 scene units (to the screen's edge) in the given step's direction. */
    static void drag(GameRun game, DraraNorGame2Assets board, int position, int d) throws Exception {
        PuzzleTile tile = null;
        for (Object o : board.pieces) {
            tile = ((PuzzleTile) o).position == position ? (PuzzleTile) o : tile;
        }
        float[] c = game.screenPoint(tile, 42, 42);
        game.touch(TouchEvent.ACTION_DOWN, c[0], c[1]);
        game.run(0.1);
        // (a drag off the board's edge stops at the screen's edge, as a finger does)
        float x = Math.max(0, Math.min(799, c[0] + 90 * STEPS[d][0])), y = Math.max(0, Math.min(479, c[1] + 90 * STEPS[d][1]));
        game.touch(TouchEvent.ACTION_MOVE, x, y);
        game.run(0.1);
        game.touch(TouchEvent.ACTION_UP, x, y);
        PuzzleTile moved = tile;
        assertTrue(game.runUntil(() -> !moved.moving && (!board.parameters.busy || board.finished), 5));
    }

    @Test
    public void ruinPuzzleIsSolvedAndItsQuestEventGoesOn() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.DESERT_TOWN, 0);
        // Quest 5 (index 4) at stage 34: the ruin's layer has the gnome and the puzzle's spot.
        EventParameter.instance.questStatusList.get(4).setActive(true);
        EventParameter.instance.questStatusList.get(4).setQuestStage(34);
        Object town = GameContext.instance.walkingStage;
        GameContext.instance.changeStage(StageType.DESERT_CLEARING_RUIN, 0);
        assertTrue(game.runUntil(() -> GameContext.instance.walkingStage != null && GameContext.instance.walkingStage != town, 10));
        for (int i = 0; i < 40 && (i < 4 || GameContext.instance.stageEvent != null); i++) { // its arrival event, tapped through
            if (GameContext.instance.stageHud.hotspotPanel.advanceRequested.get()) {
                game.tap(400, 400);
            }
            game.run(0.5);
        }
        // The ruin's puzzle spot starts quest 5's event; step 1 opens the puzzle.
        GameContext.instance.startEvent(1, EventQuest00503.class.getName(), null);
        assertTrue(game.runUntil(() -> MiniGameController.instance != null && MiniGameController.instance.currentEvent instanceof EventSH02, 10));
        assertEquals(MiniGameType.SLIDE_PUZZLE_GAME_2, DrataTiaParameter.instance.miniGameType);
        MiniGameController host = MiniGameController.instance;
        for (int i = 0; i < 20 && host.textBox.box.visible; i++) {
            game.tap(400, 440);
            game.run(0.5);
        }
        DraraNorGame2Assets board = (DraraNorGame2Assets) host.minigameAssets;
        assertTrue(game.runUntil(() -> !host.busy, 5));
        // A drag into a taken cell or off the board is refused: the layout stays, the tile does not move.
        int[] before = board.layout.clone();
        int blocked = 0;
        for (int p = 0; p < 20 && blocked < 2; p++) {
            for (int d = 0; d < 4 && blocked < 2 && before[p] > 0; d++) {
                if (move(before, p, STEPS[d][0], STEPS[d][1]) == null) {
                    drag(game, board, p, d);
                    assertArrayEquals(before, board.layout);
                    blocked++;
                }
            }
        }
        java.util.List<int[]> moves = solve(board.layout);
        assertNotNull(moves);
        for (int[] m : moves) {
            drag(game, board, m[0], m[1]);
        }
        assertEquals(4, board.layout[5]);
        assertTrue(board.finished);
        // Each slide turned the picture's two values to its new cell's; its place on the tile stayed.
        for (Object o : board.pieces) {
            PuzzleTile t = (PuzzleTile) o;
            assertEquals(t.sprite.width * 0.5f, t.sprite.x, 0.01f);
            assertEquals(t.getTargetX(t.position), t.sprite.rotation, 0.01f);
            assertEquals(t.getTargetY(t.position), t.sprite.skewY, 0.01f);
        }
        // The puzzle reports quest 5 (index 4) at stage 35 and fades back to the ruin, whose event goes on from step 2.
        assertTrue(game.runUntil(() -> game.scene() == DungeonScene.instance, 10));
        assertEquals(35, EventParameter.instance.questStatusList.get(4).getQuestStage());
        assertTrue(game.runUntil(() -> game.texts().stream().anyMatch(t -> t.startsWith("event_s54_q00503_dialog")), 10));
    }
}
