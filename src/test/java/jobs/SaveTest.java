package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.inventory.InventoryCategory;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.beyondcode.brinolin.save.SaveSlotLoader;
import app.text.GameHelper;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {

    /** Notes when the save or load it is handed to has ended. */
    static final class Done implements ActionListener {
        final AtomicBoolean done = new AtomicBoolean();
        @Override public void onStart() { }
        @Override public void onComplete() { done.set(true); }
    }

    static void saveAndWait(GameRun game, int slot) throws Exception {
        Done saved = new Done();
        GeneralParameter.saveGame(slot, saved);
        assertTrue("saved", game.runUntil(saved.done::get, 30));
    }

    static void loadAndWait(GameRun game, int slot) throws Exception {
        // The loader the title's Continue/Load run (app.game.GameTransition kinds 11/13).
        Done loaded = new Done();
        GameHelper.runInBackground(new SaveSlotLoader(slot, 1, loaded));
        assertTrue("loaded", game.runUntil(loaded.done::get, 30));
    }

    @Test
    public void savedGameLoadsBackTheSameState() throws Exception {
        GameRun game = GameRun.start();
        game.runUntil(() -> game.label("mainmenu_new") != null, 20);
        // The state is built by the game's own new-game code (the New button's chain to the stage is NEWGAME's part).
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        GeneralParameter.current.spendGold(30);
        long gold = GeneralParameter.current.getGoldAmount();
        saveAndWait(game, 1);
        assertNotNull("slot 1 holds a save", SaveManager.getSaveDate(game.activity, 1));
        assertTrue(GeneralParameter.hasAnySaveFile());

        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, false);
        assertNotEquals(gold, GeneralParameter.current.getGoldAmount());
        loadAndWait(game, 1);
        assertEquals(gold, GeneralParameter.current.getGoldAmount());
        assertEquals(InventoryType.ITEM_BK_Recipe, GeneralParameter.current.inventoryItems.get(2).getInventoryType());
        assertEquals(1, GeneralParameter.current.activeSaveSlot);
    }

    @Test
    public void slotRules() throws Exception {
        GameRun game = GameRun.start();
        game.runUntil(() -> game.label("mainmenu_new") != null, 20);
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        InventoryType bait = null;
        for (InventoryType type : InventoryType.values()) {
            if (type.inventoryCategory == InventoryCategory.BAIT) {
                bait = type;
                break;
            }
        }
        // Slot 1 (the main slot) zeroes the bait counters before it saves.
        SaveManager.getPreferences().edit().putInt("counter_" + bait.index, 5).apply();
        saveAndWait(game, 1);
        assertEquals(0, SaveManager.getCounter(bait));
        // A quick save (slot 99) keeps its own state; loaded, the game goes on in the main slot.
        GeneralParameter.current.spendGold(50);
        long quickGold = GeneralParameter.current.getGoldAmount();
        SaveManager.getPreferences().edit().putInt("counter_" + bait.index, 5).apply();
        saveAndWait(game, 99);
        assertEquals(5, SaveManager.getCounter(bait));
        loadAndWait(game, 1);
        assertEquals(quickGold + 50, GeneralParameter.current.getGoldAmount());
        loadAndWait(game, 99);
        assertEquals(quickGold, GeneralParameter.current.getGoldAmount());
        assertEquals(1, GeneralParameter.current.activeSaveSlot);
        assertEquals(99, (int) SaveManager.getQuickSaveSlot());
    }
}
