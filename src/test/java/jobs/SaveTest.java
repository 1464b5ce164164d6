package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.inventory.InventoryCategory;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.beyondcode.brinolin.save.SaveSlotLoader;
import app.login.LoginTask;
import app.mainmenu.MainMenuScene;
import app.mainmenu.NewUpdateCallback;
import app.mainmenu.SyncCompletionListener;
import app.text.GameHelper;
import gameserver.GameServerStandIn;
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

    /**
     * Error paths: a missing slot and a slot whose file was garbled on disk load nothing (the game in
     * memory stays, the load still ends); a cloud sync the game server refuses (the player's ID was made while the
     * server did not know it: no upload link for an unknown login) reports the error, leaves the slot unsynced and
     * stores nothing on the server; the local save still loads.
     */
    @Test
    public void loadAndSyncErrorPaths() throws Exception {
        GameRun game = SystemTest.mainMenu(); // the title, its cloud check come and gone (not a second sync beside ours)
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        GeneralParameter.current.spendGold(30);
        long gold = GeneralParameter.current.getGoldAmount();
        loadAndWait(game, 7);
        assertNull(SaveManager.getSaveDate(game.activity, 7));
        assertEquals(gold, GeneralParameter.current.getGoldAmount());

        // Slot 2 saved, then its encrypted data garbled on disk (the file still reads as a list of byte arrays).
        saveAndWait(game, 2);
        java.io.File file = game.activity.getFileStreamPath(SaveManager.getSaveFileName(2));
        String text = new String(java.nio.file.Files.readAllBytes(file.toPath()), java.nio.charset.StandardCharsets.UTF_8);
        int half = text.length() / 2;
        String garbled = text.substring(0, half) + text.substring(half).replace('3', '2').replace('7', '6');
        assertNotEquals(text, garbled);
        java.nio.file.Files.write(file.toPath(), garbled.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        GeneralParameter.current.spendGold(20);
        loadAndWait(game, 2);
        assertEquals(gold - 20, GeneralParameter.current.getGoldAmount());
        assertTrue(file.exists());

        // The server refuses: slot 1 saved while signed out, then the player's ID is one made while the game server
        // did not know it (no login there).
        GameServerStandIn server = GameServerStandIn.start();
        System.setProperty(GameServerStandIn.URL_PROPERTY, server.baseUrl());
        GameHelper.instance.activity.purchaseHelper.gameId = null;
        SaveManager.getPreferences().edit().remove("my_game_id").apply();
        saveAndWait(game, 1);
        String unknown = LoginTask.newGameId();
        SaveManager.getPreferences().edit().putString("my_game_id", unknown).apply();
        MainMenuScene menu = MainMenuScene.instance;
        new SyncCompletionListener(menu.loginPanel, new NewUpdateCallback(menu, 0)).onComplete();
        assertTrue(game.runUntil(() -> game.label("mainmenu_information_error_connecting_server") != null, 30));
        assertFalse(menu.popupOverlay.isVisible());
        assertFalse(SaveManager.getPreferences().getBoolean("sync_status_1", true));
        assertNull(server.storedFile(unknown, SaveManager.getSaveFileName(1)));
        GeneralParameter.current.spendGold(10);
        loadAndWait(game, 1);
        assertEquals(gold - 20, GeneralParameter.current.getGoldAmount());
    }
}
