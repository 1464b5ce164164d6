package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.inventory.InventoryOverlayScene;
import app.inventory.InventoryScene2;
import app.mainmenu.ChangeLoginDialog;
import app.mainmenu.LoginPanel;
import app.mainmenu.MainMenuScene;
import app.mainmenu.MainMenuScene2;
import app.mainmenu.NewsPanel;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.common.CommonButtonAction2;
import com.torrono.beyondcode.brinolin.common.TabBinding;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.inventory.InventoryController;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.mainmenu.NewsType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.servercall.ShopServerCall;
import com.torrono.beyondcode.brinolin.servercall.data.LoginData;
import com.torrono.beyondcode.brinolin.servercall.data.ServerDataList;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.crunchybit.alchemica.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The title screen's jobs, reached by taps on the program's own buttons. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    private static GameRun title() throws Exception {
        // The game's statics outlive a test (one process): the title scene an earlier test left is dropped, as
        // a new process starts without one (StartupScreen would reuse it with the old menu still on it).
        MainMenuScene2.instance = null;
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null && !MainMenuScene.instance.inputBlocked.get(), 20));
        // The title's check of the cloud save (its progress box) comes and goes: its end shows the menu again.
        assertTrue(game.runUntil(() -> MainMenuScene.instance.popupOverlay.isVisible(), 5));
        assertTrue(game.runUntil(() -> !MainMenuScene.instance.popupOverlay.isVisible(), 10));
        return game;
    }

    /** A new game saved in slot 1 through the game's own save (GeneralParameter.saveGame). */
    private static void saveNewGame(GameRun game) throws Exception {
        boolean[] saved = {false};
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, false);
        GeneralParameter.saveGame(1, new ActionListener() {
            public void onStart() { }
            public void onComplete() { saved[0] = true; }
        });
        assertTrue(game.runUntil(() -> saved[0], 10));
    }

    /** The title shows New/Load/About (no Continue without a save); About shows the credits, a tap closes them. */
    @Test
    public void titleMenuAndCredits() throws Exception {
        GameRun game = title();
        assertTrue(game.texts().containsAll(java.util.List.of("mainmenu_new", "mainmenu_load", "mainmenu_about")));
        assertNull(game.label("mainmenu_continue"));
        game.tap(game.label("mainmenu_about"));
        assertTrue(game.runUntil(() -> game.label("company_name") != null, 5));
        assertNotNull(game.label(MainMenuScene.CREDITS_LINES[0]));
        assertNull(game.label("mainmenu_new"));
        game.tap(400, 240);
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 5));
        assertNull(game.label("company_name"));
    }

    /** Load is greyed and takes no tap without a save; once the game has saved slot 1 it is enabled. */
    @Test
    public void loadGreyedUntilSaved() throws Exception {
        GameRun game = title();
        MainMenuScene menu = MainMenuScene.instance;
        assertTrue(menu.mainPanel.loadButton.disabled);
        assertFalse(menu.sceneRoot.touchAreas.contains(menu.mainPanel.loadButton.touchArea));
        game.tap(game.label("mainmenu_load"));
        assertFalse(menu.transitioning);
        assertNotNull(game.label("mainmenu_new"));

        saveNewGame(game);
        assertTrue(GeneralParameter.hasAnySaveFile());
        // The menu lays its buttons out again when it comes back from the credits.
        game.tap(game.label("mainmenu_about"));
        game.run(2);
        game.tap(400, 240);
        assertTrue(game.runUntil(() -> game.label("mainmenu_load") != null, 5));
        assertFalse(menu.mainPanel.loadButton.disabled);
        assertTrue(menu.sceneRoot.touchAreas.contains(menu.mainPanel.loadButton.touchArea));
        game.tap(game.label("mainmenu_load"));
        assertTrue(game.runUntil(() -> menu.transitioning, 2));
    }

    /** The settings page (the gear button) toggles music, sound and fast dialog, and keeps them. */
    @Test
    public void settingsToggleAndKeep() throws Exception {
        GameRun game = title();
        game.tap(MainMenuScene.instance.newsButton);
        game.run(1);
        game.tap(game.label("button_name_MUSIC_ON"));
        game.tap(game.label("button_name_EFFECT_ON"));
        game.tap(game.label("button_name_DIALOG_FAST_MODE_OFF"));
        game.run(0.5);
        assertNotNull(game.label("button_name_MUSIC_OFF"));
        assertNotNull(game.label("button_name_EFFECT_OFF"));
        assertNotNull(game.label("button_name_DIALOG_FAST_MODE_ON"));
        assertFalse(SaveManager.isMusicEnabled());
        assertFalse(SaveManager.isSoundEnabled());
        assertTrue(SaveManager.isFastDialogMode());
        // The privacy policy button opens the policy's address in a browser.
        game.tap(MainMenuScene.instance.chapterSelectPanel.scrollPanel.privacyButton.sprite);
        android.content.Intent browser = org.robolectric.Shadows.shadowOf(game.activity).getNextStartedActivity();
        assertTrue(browser != null && android.content.Intent.ACTION_VIEW.equals(browser.getAction()));
        // The close button's label opens with an icon character: the button itself is tapped.
        game.tap(MainMenuScene.instance.chapterSelectPanel.closeButton4.sprite);
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 5));
        game.tap(MainMenuScene.instance.newsButton);
        game.run(1);
        assertNotNull(game.label("button_name_MUSIC_OFF"));
        assertNotNull(game.label("button_name_DIALOG_FAST_MODE_ON"));
    }

    /** Returns a running game to the title: the inventory SYSTEM tab's "return to title", by taps. */
    static void returnToTitle(GameRun game) throws Exception {
        // The stage HUD's inventory button makes this call (raldarix.ActionDispatcher kind 11).
        InventoryScene2.show(SceneType.STAGE, InventoryScreenType.STATS, InventoryCallerType.STAGE_OPENINVENTORY);
        InventoryController inventory = InventoryController.instance;
        assertTrue(game.runUntil(() -> game.scene() == InventoryOverlayScene.sceneInstance && !inventory.busy.get(), 10));
        for (TabBinding slot : inventory.slots) {
            if (slot.screenType == InventoryScreenType.SYSTEM) {
                game.tap(slot.sprite);
            }
        }
        assertTrue(game.runUntil(() -> InventoryParameter.instance.activeInventoryScreenType == InventoryScreenType.SYSTEM && !inventory.busy.get(), 10));
        game.tap(((CommonButtonAction2) inventory.systemTab.contentWidget).sprite);
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null && !MainMenuScene.instance.inputBlocked.get(), 20));
        assertNull(game.engine.getCamera().hud); // the inventory's top layer is gone with it
    }

    /**
     * A new game's town, back to the title (the game is saved on the way); Load resumes the saved town;
     * back to the title again, Continue is offered (the last slot loaded holds a save) and resumes the town.
     */
    @Test
    public void returnToTitleThenContinue() throws Exception {
        GameRun game = title();
        game.tap(game.label("mainmenu_new"));
        assertTrue(game.runUntil(() -> game.label("name_display_town_tavern") != null, 30));
        assertTrue(GeneralParameter.current.spendGold(1));
        long gold = GeneralParameter.current.getGold();
        returnToTitle(game);
        assertTrue(GeneralParameter.hasAnySaveFile());
        assertNull(game.label("mainmenu_continue"));
        game.tap(game.label("mainmenu_load"));
        assertTrue(game.runUntil(() -> game.label("name_display_town_tavern") != null, 30));
        assertEquals(StageType.TOWN, StageParameter.instance.stageToLoad);
        assertEquals(gold, GeneralParameter.current.getGold());
        returnToTitle(game);
        game.tap(game.label("mainmenu_continue"));
        assertTrue(game.runUntil(() -> game.label("name_display_town_tavern") != null, 30));
        assertEquals(StageType.TOWN, StageParameter.instance.stageToLoad);
    }

    /**
     * With a save the bag-upgrade news is live (the stand-in clock's date); the title started again shows
     * the news button; it opens the news page (1/1, marked read), the close button brings the menu back.
     */
    @Test
    public void newsViewer() throws Exception {
        saveNewGame(title());
        assertNull(MainMenuScene.instance.nextNewsButton);
        GameRun game = title();
        MainMenuScene menu = MainMenuScene.instance;
        NewsType news = NewsType.NEWS_2022_BAG_UPGRADE;
        assertFalse(news.isNewsTypeRead());
        game.tap(menu.nextNewsButton);
        assertTrue(game.runUntil(() -> game.label("1/1") != null, 5));
        NewsPanel panel = (NewsPanel) menu.newsPanelArrayWrapper.panel;
        assertTrue(panel.pages[0].isVisible());
        assertTrue(news.isNewsTypeRead());
        assertNull(game.label("mainmenu_new"));
        game.tap(panel.closeButton5.sprite);
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 5));
        assertFalse(panel.pages[0].isVisible());
    }

    /** The game server's logins of an ID (the program's own call, ShopServerCall.getLoginHistory). */
    private static int serverLogins(GameRun game, String id) throws Exception {
        int[] count = {-1};
        ShopServerCall.getLoginHistory(id, new ShopServerCall.Callback() {
            public void onCancel() { }
            public <T> void onSuccess(T data) { count[0] = ((ServerDataList<?>) data).getList().size(); }
            public void onError(String msg) { count[0] = -2; }
        });
        assertTrue(game.runUntil(() -> count[0] != -1, 5));
        return count[0];
    }

    /** Types an ID into the change-ID input and confirms it (the confirm dialog's Yes). */
    private static void signIn(GameRun game, ChangeLoginDialog dialog, String id) throws Exception {
        dialog.loginInput.text = id; // what the ID input box keeps of the typed text
        game.tap(dialog.primaryButton.sprite);
        assertTrue(game.runUntil(() -> game.label("mainmenu_sign_in_confirm") != null, 3));
        game.tap(MainMenuScene.instance.dialog.yesButton.sprite);
    }

    /**
     * A new player gets a game ID (made at start-up, its login created on the game server); the account panel
     * shows it and opens: RELOGIN shows the ID, unassigned, with ASSIGN_ACCOUNT / CHANGE_ID; CHANGE_ID asks for an
     * ID, which must have 22 characters before the sign-in is put to the player; an ID the server does not know is
     * refused; one it knows becomes the player's ID and is shown.
     */
    @Test
    public void accountPanel() throws Exception {
        GameRun game = title();
        LoginPanel panel = MainMenuScene.instance.loginPanel;
        assertTrue(game.runUntil(() -> SaveManager.getMyGameId() != null, 5));
        String id = SaveManager.getMyGameId();
        assertEquals(22, id.length());
        assertTrue(game.runUntil(() -> game.label(id) != null, 3));
        assertEquals(1, serverLogins(game, id));
        assertTrue(panel.expandButton.isVisible());
        game.tap(panel.expandButton);
        assertTrue(game.runUntil(() -> game.label("button_name_RELOGIN") != null, 3));
        game.tap(panel.reloginButton.sprite);
        assertTrue(game.runUntil(() -> game.label("button_name_CHANGE_ID") != null, 3));
        assertNotNull(game.label("mainmenu_change_login_title_curr_id_unassigned"));
        assertNotNull(game.label(id));
        assertNull(game.label("mainmenu_new"));
        ChangeLoginDialog dialog = panel.loginView;
        game.tap(dialog.secondaryButton.sprite);
        assertTrue(game.runUntil(() -> game.label("button_name_LOGIN_ID") != null, 3));
        dialog.loginInput.text = "tooshort";
        game.tap(dialog.primaryButton.sprite);
        game.run(1);
        assertFalse(MainMenuScene.instance.dialog.isVisible());
        assertFalse(dialog.busy.get());
        // An ID with no login on the server: refused, the player's ID stays.
        signIn(game, dialog, "zyxwvutsrqponmlkjihgfe");
        assertTrue(game.runUntil(() -> game.label("mainmenu_sign_in_invalid_game_id_information") != null, 5));
        assertEquals(id, SaveManager.getMyGameId());
        // An ID another device's new player made (its login on the server): the sign-in takes it.
        String other = "abcdefghijklmnopqrstuv";
        boolean[] made = {false};
        ShopServerCall.updateLogin(new LoginData(other), new ShopServerCall.Callback() {
            public void onCancel() { }
            public <T> void onSuccess(T data) { made[0] = true; }
            public void onError(String msg) { }
        });
        assertTrue(game.runUntil(() -> made[0], 5));
        game.tap(400, 240);
        assertTrue(game.runUntil(() -> game.label("button_name_LOGIN_ID") != null, 3));
        signIn(game, dialog, other);
        assertTrue(game.runUntil(() -> game.label("mainmenu_sign_in_success_information") != null, 5));
        assertEquals(other, SaveManager.getMyGameId());
        // The panel's title line shows the new ID (the sign-in's template).
        assertNotNull(game.label(game.activity.getString(R.string.mainmenu_change_login_title_curr_id_template, other)));
    }
}
