package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.stage.DungeonScene;
import com.torrono.beyondcode.brinolin.dratatia.DrataTiaParameter;
import com.torrono.beyondcode.brinolin.dratatia.MiniGameType;
import com.torrono.beyondcode.brinolin.dratatia.flippuzzlegame.GalsaTroGameAssets;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s61_mine_entrance.EventQuest00503;
import game.GameContext;
import minigame.MiniGameController;
import minigame.MiniGameScene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The mine door's flip puzzle (FLIP_PUZZLE_GAME): every tile lit by taps, the door opens. */
@RunWith(RobolectricTestRunner.class)
public class FlipPuzzleTest {

    /** The tiles a tap on tile i flips: itself and its neighbours on the 4 x 4 board, as a bit mask. */
    static int flips(int i) {
        int m = 1 << i;
        m |= i >= 4 ? 1 << (i - 4) : 0;
        m |= i < 12 ? 1 << (i + 4) : 0;
        m |= i % 4 != 0 ? 1 << (i - 1) : 0;
        m |= i % 4 != 3 ? 1 << (i + 1) : 0;
        return m;
    }

    /** The set of taps (bit mask) that lights every tile from the given lit mask (each tile tapped at most once). */
    static int solve(int lit) {
        for (int taps = 0; taps < 1 << 16; taps++) {
            int state = lit;
            for (int i = 0; i < 16; i++) {
                state ^= (taps >> i & 1) != 0 ? flips(i) : 0;
            }
            if (state == 0xFFFF) {
                return taps;
            }
        }
        return -1;
    }

    /** A new game's desert town, then the mine entrance with quest 5 (index 4) under way at the given stage. */
    static GameRun toMineEntrance(int questStage) throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.DESERT_TOWN, 0);
        EventParameter.instance.questStatusList.get(4).setActive(true);
        EventParameter.instance.questStatusList.get(4).setQuestStage(questStage);
        Object town = GameContext.instance.walkingStage;
        GameContext.instance.changeStage(StageType.MINE_ENTRANCE, 0);
        assertTrue(game.runUntil(() -> GameContext.instance.walkingStage != null && GameContext.instance.walkingStage != town, 10));
        for (int i = 0; i < 40 && (i < 4 || GameContext.instance.stageEvent != null); i++) { // its arrival event, tapped through
            if (GameContext.instance.stageHud.hotspotPanel.advanceRequested.get()) {
                game.tap(400, 400);
            }
            game.run(0.5);
        }
        return game;
    }

    static GameRun atTheMineDoor() throws Exception {
        GameRun game = toMineEntrance(13); // the item was handed in, the puzzle is next
        // EventQuest00503 step 13 (the door's spot at stage 13) fades the stage and opens the puzzle.
        GameContext.instance.startEvent(13, EventQuest00503.class.getName(), null);
        assertTrue(game.runUntil(() -> game.scene() == MiniGameScene.instance && !MiniGameController.instance.busy, 10));
        assertEquals(MiniGameType.FLIP_PUZZLE_GAME, DrataTiaParameter.instance.miniGameType);
        return game;
    }

    @Test
    public void flipPuzzleIsSolvedAndTheMineDoorOpens() throws Exception {
        GameRun game = atTheMineDoor();
        GalsaTroGameAssets board = (GalsaTroGameAssets) MiniGameController.instance.minigameAssets;
        int lit = 0;
        for (int i = 0; i < 16; i++) {
            lit |= board.litStates[i] ? 1 << i : 0;
        }
        int taps = solve(lit);
        assertTrue(taps > 0);
        for (int i = 0; i < 16; i++) {
            if ((taps >> i & 1) != 0) {
                lit ^= flips(i); // a tap flips the tile and its neighbours, no more (the rule the solver rests on)
                game.tap(board.tiles[i]);
                assertTrue(game.runUntil(() -> !MiniGameController.instance.busy || allLit(board), 5));
                int shown = 0;
                for (int t = 0; t < 16; t++) {
                    shown |= board.litStates[t] ? 1 << t : 0;
                }
                assertEquals(lit, shown);
            }
        }
        assertTrue(allLit(board));
        assertTrue(game.runUntil(() -> game.scene() == DungeonScene.instance, 10));
        assertTrue(QuestFlagManager.QuestFlagBooleanType.QUEST005_IsMineEntranceDoorUnlocked.getValue());
        // Back at the door, the event goes on: the door opens, its lines, and the quest moves to stage 14.
        assertTrue(game.runUntil(() -> game.texts().stream().anyMatch(t -> t.startsWith("event_s61_q00503_dialog17")), 10));
    }

    static boolean allLit(GalsaTroGameAssets board) {
        for (boolean b : board.litStates) {
            if (!b) {
                return false;
            }
        }
        return true;
    }
}
