package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torrono.beyondcode.brinolin.common.ChoiceDialog;
import com.torrono.beyondcode.brinolin.event.EventS03A;
import com.torrono.beyondcode.brinolin.event.EventS03B;
import com.torrono.beyondcode.brinolin.event.QuestRandomStatus;
import com.torrono.beyondcode.brinolin.event.QuestRandomStatus.QuestRepeatableType;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.requestboard.RequestBoardNotes;
import com.torrono.beyondcode.brinolin.requestboard.RequestBoardParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s19_garrano.Event1908A;
import entity.Entity;
import game.GameContext;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The market guild's counter turns in a board quest: not ready, the steward's "not yet"; ready, its reward. */
@RunWith(RobolectricTestRunner.class)
public class GuildTurnInTest {

    @Test
    public void turnInBeforeReadyIsRefusedAndWhenReadyRewarded() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.GUILD_MARKET, 1); // through its door (at entry 0 the walker has no facing yet)
        // A collect quest taken from the board (the board is drawn anew until one shows; the board's Take sets it active),
        // of an item the sack holds none of (a new game's 12 bread already fill a request of up to 12 bread).
        RequestBoardNotes note = null;
        for (int draw = 0; note == null && draw < 200; draw++) {
            RequestBoardParameter.instance.populateNotes();
            for (RequestBoardNotes n : RequestBoardParameter.instance.requestBoardNotes) {
                if (n.isQuest() && n.getQuestStatus().getQuestRepeatable().getType() == QuestRepeatableType.COLLECT_ITEM
                        && InventoryParameter.countItems(n.getQuestStatus().getRequiredItems()[0].getInventoryType(), 0, 0) == 0) {
                    note = n;
                }
            }
        }
        note.setAccepted(true);
        QuestRandomStatus quest = note.getQuestStatus();
        List<String> heard = turnIn(game);
        assertTrue(heard.toString(), heard.contains("event_s19_1908B_dialog_inv_fullA")); // the steward's reply of state 13/14
        assertFalse(heard.contains("event_s19_1908B_dialog_reward"));
        assertTrue(quest.isQuestActive() && !quest.isQuestCompleted());

        InventoryParameter.addToInventory(new InventoryItem(quest.getRequiredItems()[0])); // the items in the sack
        InventoryItem reward = quest.getRewardItems()[0];
        int held = InventoryParameter.countItems(reward.getInventoryType(), 0, 0);
        long inquiries = GeneralParameter.current.totalInquiryComplete;
        heard = turnIn(game);
        assertTrue(heard.toString(), heard.contains("event_s19_1908B_dialog_reward_reply"));
        assertTrue(quest.isQuestCompleted());
        assertEquals(inquiries + 1, (long) GeneralParameter.current.totalInquiryComplete);
        assertEquals(held + reward.getAmount(), InventoryParameter.countItems(reward.getInventoryType(), 0, 0));
    }

    @Test
    public void cancellingAPaidTurnInKeepsTheGold() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.GUILD_MARKET, 1);
        // A sell quest from the board, its items sold (stage 1, the counter full): turning it in asks for its price.
        RequestBoardNotes note = null;
        for (int draw = 0; note == null && draw < 200; draw++) {
            RequestBoardParameter.instance.populateNotes();
            for (RequestBoardNotes n : RequestBoardParameter.instance.requestBoardNotes) {
                if (n.isQuest() && n.getQuestStatus().getQuestRepeatable().getType() == QuestRepeatableType.SELL_ITEM) note = n;
            }
        }
        note.setAccepted(true);
        QuestRandomStatus quest = note.getQuestStatus();
        quest.setQuestStage(1);
        quest.setQuestCounter(quest.getRequiredItems()[0].getAmount());
        GeneralParameter.current.addIncome(quest.getQuestRepeatable().getPrice(), null); // enough gold for the confirm prompt
        long gold = GeneralParameter.current.getGoldAmount();
        List<String> heard = turnIn(game, EventS03B.cancelLabel); // "cancel" at the confirm prompt of state 17
        assertTrue(heard.toString(), heard.contains("event_s19_1908B_dialog_total_gold_needed"));
        assertEquals("cancelling the turn-in took the gold", gold, GeneralParameter.current.getGoldAmount());
        assertTrue("cancelled, the quest is still to turn in", quest.isQuestActive() && !quest.isQuestCompleted());
    }

    /** A hand-in (markCompleted, as the dungeon's collect request hands its items in) without the items leaves the quest open. */
    @Test
    public void aHandInWithoutTheItemsDoesNotCompleteTheQuest() throws Exception {
        StageActivitiesTest.onStage(StageType.GUILD_MARKET, 1);
        RequestBoardNotes note = null;
        for (int draw = 0; note == null && draw < 200; draw++) {
            RequestBoardParameter.instance.populateNotes();
            for (RequestBoardNotes n : RequestBoardParameter.instance.requestBoardNotes) {
                if (n.isQuest() && n.getQuestStatus().getQuestRepeatable().getType() == QuestRepeatableType.COLLECT_ITEM
                        && InventoryParameter.countItems(n.getQuestStatus().getRequiredItems()[0].getInventoryType(), 0, 0) == 0) {
                    note = n;
                }
            }
        }
        note.setAccepted(true);
        QuestRandomStatus quest = note.getQuestStatus();
        quest.markCompleted(true, false);
        assertTrue(quest.isQuestActive() && !quest.isQuestCompleted());
        InventoryParameter.addToInventory(new InventoryItem(quest.getRequiredItems()[0]));
        quest.markCompleted(true, false);
        assertTrue(quest.isQuestCompleted());
        assertEquals(0, InventoryParameter.countItems(quest.getRequiredItems()[0].getInventoryType(), 0, 0));
    }

    /** Talks to the steward, picks "turn in" (then each answer offered) and taps the text boxes on until the events end; returns the texts shown. */
    private static List<String> turnIn(GameRun game, String... answers) throws Exception {
        List<String> heard = new ArrayList<>();
        List<String> picks = new ArrayList<>(Arrays.asList(answers));
        picks.add(0, EventS03A.turnInOption);
        game.run(1);
        GameContext.instance.startEvent(1, Event1908A.class.getName(), null);
        for (int i = 0; i < 80 && GameContext.instance.stageEvent != null; i++) {
            heard.addAll(game.texts());
            ChoiceDialog choices = GameContext.instance.stageHud.dungeonPanel;
            String pick = choices.options == null ? null : picks.stream().filter(o -> Arrays.asList(choices.options).contains(o) && game.label(o) != null).findFirst().orElse(null);
            if (pick != null) {
                Entity option = (Entity) choices.actors.get(Arrays.asList(choices.options).indexOf(pick));
                if (option.isVisible()) game.tap(option); // its row, once the dialog shows it
            } else if (GameContext.instance.stageHud.hotspotPanel.advanceRequested.get()) {
                game.tap(400, 400);
            }
            game.run(0.5);
        }
        return heard;
    }
}
