package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.stage.DungeonScene;
import com.torrono.beyondcode.brinolin.dratatia.DrataTiaParameter;
import com.torrono.beyondcode.brinolin.dratatia.MiniGameType;
import com.torrono.beyondcode.brinolin.dratatia.dratatia.DrataTiaAssets;
import com.torrono.beyondcode.brinolin.dratatia.dratatia.EventSH01;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.Event3604;
import game.GameContext;
import minigame.MiniGameController;
import minigame.MiniGameScene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

@RunWith(RobolectricTestRunner.class)
public class ShellGameTest {

    @Test
    public void shellGameIsWonAndTheTownEventGoesOn() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.DESERT_TOWN, 0);
        QuestFlagManager.QuestFlagIntegerType.QUEST004_LocketHalf2State.setValue(3);
        GameContext.instance.startEvent(3, Event3604.class.getName(), null);
        assertTrue(game.runUntil(() -> MiniGameController.instance != null && MiniGameController.instance.currentEvent instanceof EventSH01, 10));
        assertEquals(MiniGameType.SHELL_GAME_PERSISTENT, DrataTiaParameter.instance.miniGameType);
        MiniGameController host = MiniGameController.instance;
        long gold = GeneralParameter.current.getGoldAmount();
        GeneralParameter.current.addIncome(1000, null);
        boolean won = false;
        for (int i = 0; i < 600 && game.scene() == MiniGameScene.instance; i++) {
            DrataTiaAssets board = (DrataTiaAssets) host.minigameAssets;
            String[] options = MiniGameScene.instance.choiceDialog.options;
            boolean choosing = options != null && game.label(options[0]) != null;
            won |= DrataTiaParameter.instance.isPlayerWin;
            if (choosing) {
                entity.Entity option = (entity.Entity) MiniGameScene.instance.choiceDialog.actors.get(won && options[0].equals(EventSH01.optionPlay) ? 2 : 0);
                if (option.isVisible()) game.tap(option); // its row, once the dialog shows it
            } else if (host.textBox != null && host.textBox.box.visible) {
                game.tap(400, 440);
            } else if (board != null && !host.busy && board.tokens != null) {
                int[] rows = new int[3];
                for (int t = 0; t < 21; t++) {
                    rows[t / 7] += !board.tokens[t].hidden && !board.tokens[t].visibleCup ? 1 : 0;
                }
                int x = rows[0] ^ rows[1] ^ rows[2];
                int pick = -1;
                for (int r = 0; r < 3 && pick < 0; r++) {
                    if ((rows[r] ^ x) < rows[r]) {
                        pick = r * 7 + (rows[r] ^ x); // leaves the row at the size that makes the nim-sum zero
                    }
                }
                for (int r = 0; r < 3 && pick < 0; r++) {
                    pick = rows[r] > 0 ? r * 7 + rows[r] - 1 : -1; // no winning move: take one
                }
                if (pick >= 0) {
                    game.tap(board.tokens[pick].cover);
                    // The pick takes its token and every shown one right of it in the row, none left of it.
                    for (int t = pick / 7 * 7; t < pick / 7 * 7 + 7; t++) {
                        assertEquals(t >= pick && !board.tokens[t].hidden, board.tokens[t].visibleCup && !board.tokens[t].hidden);
                    }
                }
            }
            game.run(0.5);
        }
        // Won (the boy's nim play errs now and then: a losing round is replayed), paid twice the wager, then Cancel.
        assertTrue(won);
        int rounds = QuestFlagManager.QuestFlagIntegerType.SHELL_GAME_PlayCounter.getValue();
        assertEquals(gold + 1000 - 100 * rounds + 200, GeneralParameter.current.getGoldAmount());
        // Back on the town's stage, Event3604 goes on with the result (step 4: the boy's reaction, 4D-4F to a net gain,
        // any of 4A-4F when the rounds lost outweigh it).
        assertTrue(game.runUntil(() -> game.scene() == DungeonScene.instance, 10));
        assertTrue(game.runUntil(() -> game.texts().stream().anyMatch(t -> t.matches("event_s36_3604_dialog4[A-F]")), 10));
        assertTrue(GameContext.instance.stageEvent instanceof Event3604);
    }

    /** A pick that takes the board's last tokens (two at once) wins the round: the boy is handed no turn with none left. */
    @Test
    public void aPickOfTheLastTokensWinsTheRound() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.DESERT_TOWN, 0);
        QuestFlagManager.QuestFlagIntegerType.QUEST004_LocketHalf2State.setValue(3);
        GameContext.instance.startEvent(3, Event3604.class.getName(), null);
        assertTrue(game.runUntil(() -> MiniGameController.instance != null && MiniGameController.instance.currentEvent instanceof EventSH01, 10));
        MiniGameController host = MiniGameController.instance;
        GeneralParameter.current.addIncome(1000, null);
        DrataTiaAssets board = null;
        for (int i = 0; i < 200 && board == null; i++) { // the wager taken, the boy's lines tapped on, up to the dealt board
            String[] options = MiniGameScene.instance.choiceDialog.options;
            DrataTiaAssets shown = (DrataTiaAssets) host.minigameAssets;
            if (options != null && game.label(options[0]) != null) {
                entity.Entity option = (entity.Entity) MiniGameScene.instance.choiceDialog.actors.get(0);
                if (option.isVisible()) game.tap(option); // its row, once the dialog shows it
            } else if (host.textBox != null && host.textBox.box.visible) {
                game.tap(400, 440);
            } else if (shown != null && !host.busy && shown.tokens != null && shown.playerTurn) {
                board = shown;
            }
            game.run(0.5);
        }
        assertTrue(board != null);
        // Every row dealt holds at least three tokens from its left end: all but the first two of row 0 are taken away.
        for (int t = 2; t < 21; t++) {
            board.tokens[t].setVisible(false);
        }
        game.tap(board.tokens[0].cover);
        assertTrue(game.runUntil(() -> DrataTiaParameter.instance.isPlayerWin, 10));
    }

    /** Gold for the cheapest wager only: Play asks for it (its one option and Cancel), and the round is played for it. */
    @Test
    public void aSingleAffordableWagerIsOfferedAndPlayed() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.DESERT_TOWN, 0);
        QuestFlagManager.QuestFlagIntegerType.QUEST004_LocketHalf2State.setValue(3);
        QuestFlagManager.QuestFlagBooleanType.SHELL_GAME_IsTutorialDone.setValue(true);
        GameContext.instance.startEvent(3, Event3604.class.getName(), null);
        assertTrue(game.runUntil(() -> MiniGameController.instance != null && MiniGameController.instance.currentEvent instanceof EventSH01, 10));
        MiniGameController host = MiniGameController.instance;
        long gold = GeneralParameter.current.getGoldAmount();
        if (gold > 150) {
            GeneralParameter.current.spendGold((int) (gold - 150));
        } else {
            GeneralParameter.current.addIncome((int) (150 - gold), null);
        }
        String[] wagers = null;
        for (int i = 0; i < 120 && wagers == null && game.label("event_sh01_dialog22") == null; i++) {
            String[] options = MiniGameScene.instance.choiceDialog.options;
            if (options != null && game.label(options[0]) != null) {
                entity.Entity option = (entity.Entity) MiniGameScene.instance.choiceDialog.actors.get(0);
                if (options[0].startsWith("event_sh01_option_wager")) {
                    wagers = options;
                } else if (option.isVisible()) {
                    game.tap(option); // Play, once the dialog shows it
                }
            } else if (host.textBox != null && host.textBox.box.visible) {
                game.tap(400, 440);
            }
            game.run(0.5);
        }
        assertNull(game.label("event_sh01_dialog22")); // not "not enough gold"
        assertEquals(2, wagers.length);
        entity.Entity wager = (entity.Entity) MiniGameScene.instance.choiceDialog.actors.get(0);
        assertTrue(game.runUntil(wager::isVisible, 5));
        game.tap(wager);
        for (int i = 0; i < 40 && GeneralParameter.current.getGoldAmount() != 50; i++) { // the boy's lines tapped on, up to the stake paid
            if (host.textBox != null && host.textBox.box.visible) {
                game.tap(400, 440);
            }
            game.run(0.5);
        }
        assertEquals(100, DrataTiaParameter.instance.drataTiaWager);
        assertEquals(50, GeneralParameter.current.getGoldAmount());
    }
}
