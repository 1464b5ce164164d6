/*
 * Holds two tests and a shared helper. takeNotes opens the request board and waits until it is
 * built and idle. For each note that is a quest it taps the note, then accept, and collects the
 * resulting active statuses; QuestTabTest reuses this helper. One test checks that every taken
 * caption shows up among the sack's quest row titles. The other creates each repeatable quest
 * class by name and checks that none of its four text getters returns Integer.MIN_VALUE.
 */
package jobs;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import app.callbacks2.QuestListTab;
import app.inventory.InventoryOverlayScene;
import app.inventory.InventoryScene;
import app.inventory.InventoryScene2;
import app.inventory.QuestEntryRow;
import app.requestboard.ui.RequestBoardScene;
import app.requestboard.ui.StartScene;
import com.torrono.beyondcode.brinolin.event.QuestRandomStatus;
import com.torrono.beyondcode.brinolin.event.questrepeatables.QuestRepeatableAbstract;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.requestboard.RequestBoardNotes;
import com.torrono.beyondcode.brinolin.requestboard.RequestBoardParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The notes taken at the request board are listed by their captions in the sack's quest list. */
@RunWith(RobolectricTestRunner.class)
public class RequestNoteTest {

    @Test
    public void takenNotesAreListedInTheSackByCaption() throws Exception {
        GameRun game = MiniScenesTest.newGame();
        List<String> captions = new ArrayList<>();
        for (QuestRandomStatus status : takeNotes(game)) {
            captions.add(status.getCaption());
        }
        // Without this check, an empty board would let the caption loop below pass without
        // checking anything.
        assertTrue(!captions.isEmpty());
        InventoryScene2.show(SceneType.STAGE, InventoryScreenType.SACK, InventoryCallerType.STAGE_OPENINVENTORY);
        assertTrue(game.runUntil(() -> game.scene() == InventoryOverlayScene.sceneInstance, 10));
        List<String> rows = new ArrayList<>();
        for (Object row : ((QuestListTab) InventoryScene.instance.questTab).entries) {
            rows.add(String.valueOf(((QuestEntryRow) row).titleText.getText()));
        }
        for (String caption : captions) {
            // Each caption must contain "_caption", and the row titles must include it with every
            // newline removed, so a caption "a\nb" matches a row titled "ab". The caption is also
            // the failure message.
            assertTrue(caption, caption.contains("_caption") && rows.contains(caption.replace("\n", "")));
        }
    }

    /** Every quest note on the board is taken (tapped, then accepted). */
    static List<QuestRandomStatus> takeNotes(GameRun game) throws Exception {
        StartScene.show();
        RequestBoardScene board = RequestBoardScene.instance;
        // The board is used only once its title label exists and pendingFlag is clear; until then
        // the notes and touch areas may not be ready.
        assertTrue(game.runUntil(() -> board.titleLabel != null && !board.pendingFlag.get(), 10));
        RequestBoardNotes[] notes = RequestBoardParameter.instance.requestBoardNotes;
        List<QuestRandomStatus> taken = new ArrayList<>();
        // The same index i is used for notes and noteTouchAreas, so the two arrays must line up
        // one to one.
        for (int i = 0; i < notes.length; i++) {
            if (notes[i].isQuest()) {
                game.tap(board.noteTouchAreas[i]);
                // One frame is run after each tap, so the selection is processed before accept and
                // the accept before the status is read.
                game.run(1);
                game.tap(board.acceptButton);
                game.run(1);
                QuestRandomStatus status = notes[i].getQuestStatus();
                assertTrue(status.isActive());
                taken.add(status);
            }
        }
        return taken;
    }

    /** Each request type gives its texts under the names they are read by, whichever name it gives them under. */
    @Test
    public void everyRequestTypeGivesItsTexts() throws Exception {
        MiniScenesTest.newGame();
        for (String name : QuestRepeatableAbstract.allQuestClassNames) {
            QuestRepeatableAbstract quest = null;
            // The first roll always runs, so quest is never null afterwards. A class still
            // unavailable after 100 fresh instances is skipped below.
            for (int roll = 0; roll < 100 && (quest == null || !quest.isAvailable()); roll++) { // rolled until it can be offered, as the board does
                quest = (QuestRepeatableAbstract) Class.forName(name).newInstance();
            }
            if (!quest.isAvailable()) {
                continue; // a type a new game is never offered
            }
            // The class name is the failure message, so a failing check names the quest type at
            // fault.
            assertNotEquals(name, Integer.MIN_VALUE, quest.getCaption());
            assertNotEquals(name, Integer.MIN_VALUE, quest.getDescription());
            assertNotEquals(name, Integer.MIN_VALUE, quest.getTitleText());
            assertNotEquals(name, Integer.MIN_VALUE, quest.getContentText());
        }
    }
}
