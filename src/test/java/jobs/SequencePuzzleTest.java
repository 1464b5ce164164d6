package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.stage.DungeonScene;
import app.stage.StageScene;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.dratatia.DrataTiaParameter;
import com.torrono.beyondcode.brinolin.dratatia.MiniGameType;
import com.torrono.beyondcode.brinolin.dratatia.sequencepuzzlegame.AlvaNiaGameAssets;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagIntegerType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s62_tower_clearing.EventQuest00504;
import game.GameContext;
import minigame.MiniGameController;
import minigame.MiniGameScene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The tower clearing's door puzzle (s62 EventQuest00504): the eight slots pressed round the hidden order. */
@RunWith(RobolectricTestRunner.class)
public class SequencePuzzleTest {

    /** The slot whose place in the hidden circular order is the given one. */
    private static int slotAt(int order) {
        return java.util.Arrays.asList(EventParameter.instance.alvaNiaOrder).indexOf(order);
    }

    /** As StageActivitiesTest.onStage, with the given quest active at the given stage (as a saved game would have it). */
    static GameRun onStageInQuest(StageType stage, int quest, int questStage, boolean complete) throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GameContext.instance = null;
        app.stage.DungeonScene.instance = null; // its stage scene too, with that game's HUD
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        EventParameter.instance.questStatusList.get(quest).setActive(true);
        EventParameter.instance.questStatusList.get(quest).setStage(questStage);
        if (complete) {
            EventParameter.instance.questStatusList.get(quest).finish(false);
        }
        StageScene.enter(stage, 0, true, true, false, false);
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.walkingStage != null, 30));
        game.run(1);
        assertTrue(game.runUntil(() -> GameContext.instance.stageEvent == null, 10));
        game.run(4);
        return game;
    }

    @Test
    public void pressingTheSlotsRoundTheOrderOpensTheDoor() throws Exception {
        GameRun game = onStageInQuest(StageType.TOWER_CLEARING, 4, 51, false);
        // EventQuest00504 step 8 (the quest at stage 51, the items given) fades out and starts the puzzle.
        GameContext.instance.startEvent(8, EventQuest00504.class.getName(), null);
        assertTrue(game.runUntil(() -> MiniGameController.instance != null && MiniGameController.instance.minigameAssets instanceof AlvaNiaGameAssets, 10));
        assertEquals(MiniGameType.SEQUENCE_PUZZLE_GAME, DrataTiaParameter.instance.miniGameType);
        AlvaNiaGameAssets puzzle = (AlvaNiaGameAssets) MiniGameController.instance.minigameAssets;
        MiniGameController host = MiniGameController.instance;
        assertTrue(game.runUntil(() -> !host.busy, 10));
        // A press that is not the last one's neighbour in the order lights it wrong: every light goes out.
        game.tap(puzzle.slotButtons[slotAt(0)]);
        assertTrue(game.runUntil(() -> !host.busy, 10));
        assertTrue(puzzle.tileLit[slotAt(0)]);
        game.tap(puzzle.slotButtons[slotAt(4)]);
        assertTrue(game.runUntil(() -> !host.busy, 10));
        assertFalse(puzzle.tileLit[slotAt(0)] || puzzle.tileLit[slotAt(4)]);
        assertEquals(Integer.MIN_VALUE, puzzle.selectedIndex);
        // Round the order from any slot, backwards too (7 and 0 are neighbours): all eight lit solve it.
        for (int order : new int[] {2, 1, 0, 7, 6, 5, 4, 3}) {
            game.tap(puzzle.slotButtons[slotAt(order)]);
            assertTrue(game.runUntil(() -> !host.busy || game.scene() != MiniGameScene.instance, 10));
        }
        assertEquals(1, QuestFlagIntegerType.TOWER_CLEARING_Door1Status.getValue());
        // Back on the stage, the quest event goes on (step 10 on): the door opens, the quest moves to stage 52.
        assertTrue(game.runUntil(() -> game.scene() == DungeonScene.instance, 10));
        assertTrue(game.runUntil(() -> EventParameter.instance.questStatusList.get(4).getQuestStage() == 52, 10));
        assertTrue(GameContext.instance.stageEvent instanceof EventQuest00504);
    }
}
