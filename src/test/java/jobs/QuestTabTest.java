/*
 * Starts a fresh game, takes every quest note on the request board through
 * RequestNoteTest.takeNotes, then opens the inventory overlay on the sack screen and switches to
 * the quest tab by tapping its slot. It then taps each quest row and checks that the detail
 * panel's title and body match that row's QuestStatus. Each wait combines the expected screen with
 * a false inventory busy flag, so later taps and reads happen only once the controller is idle.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.callbacks2.InventoryPanel;
import app.callbacks2.QuestListTab;
import app.inventory.InventoryOverlayScene;
import app.inventory.InventoryScene;
import app.inventory.InventoryScene2;
import app.inventory.QuestEntryRow;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestRandomStatus;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.inventory.InventoryController;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import java.util.List;
import label.TextLabel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The sack's QUEST tab lists the notes taken at the request board; each row takes a finger. */
@RunWith(RobolectricTestRunner.class)
public class QuestTabTest {

    /** By the sack's QUEST tab, a tap on each note's row shows its caption and description. */
    @Test
    public void eachQuestRowShowsItsNoteWhenTapped() throws Exception {
        GameRun game = MiniScenesTest.newGame();
        List<QuestRandomStatus> taken = RequestNoteTest.takeNotes(game);
        InventoryScene2.show(SceneType.STAGE, InventoryScreenType.SACK, InventoryCallerType.STAGE_OPENINVENTORY);
        InventoryController inventory = InventoryController.instance;
        // The tab tap below depends on the overlay being the current scene and the controller
        // being idle.
        assertTrue(game.runUntil(() -> game.scene() == InventoryOverlayScene.sceneInstance && !inventory.busy.get(), 10));
        game.tap(inventory.slots[2].sprite); // STATS, SACK, QUEST, SYSTEM
        assertTrue(game.runUntil(() -> InventoryParameter.instance.activeInventoryScreenType == InventoryScreenType.QUEST && !inventory.busy.get(), 10));
        List<?> rows = ((QuestListTab) InventoryScene.instance.questTab).entries;
        InventoryPanel panel = InventoryScene.instance.inventoryLayer.inventoryPanel;
        // The list may hold more rows than notes taken, hence >=. Requiring at least two taken
        // notes means a panel that keeps the first row's text fails at least one check.
        assertTrue(rows.size() >= taken.size() && taken.size() > 1);
        // Rows are visited from last to first, and every tap overwrites the panel, so each pair of
        // assertions checks only the row just tapped.
        for (int i = rows.size() - 1; i >= 0; i--) {
            QuestEntryRow row = (QuestEntryRow) rows.get(i);
            game.tap(row.background);
            // questIndex points into the global quest status list, so the expected texts come from
            // the same source the panel is checked against, whatever the row order.
            QuestStatus status = EventParameter.instance.questStatusList.get(row.questIndex);
            assertEquals(status.getCaption(), String.valueOf(panel.titleText.getText()));
            // The detail body is read by casting contentWidget to TextLabel, so a quest detail
            // built from another widget type fails here with a ClassCastException.
            assertEquals(status.getDescription(), String.valueOf(((TextLabel) panel.contentWidget).getText()));
        }
    }
}
