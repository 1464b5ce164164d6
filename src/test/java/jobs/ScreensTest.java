package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.book.BookLayer;
import app.book.BookScene2;
import app.garden.GameBootstrap;
import app.garden.GardenScene;
import app.garden.BootScene;
import com.torrono.beyondcode.brinolin.book.BookParameter;
import com.torrono.beyondcode.brinolin.book.booktype.BookType;
import com.torrono.beyondcode.brinolin.drawer.DrawerParameter;
import com.torrono.beyondcode.brinolin.drawer.DrawerScene;
import com.torrono.beyondcode.brinolin.drawer.DrawerSceneHost;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.utility.UtilityParameter;
import com.torrono.beyondcode.brinolin.utility.UtilityScene;
import com.torrono.beyondcode.brinolin.utility.UtilitySceneHolder;
import hud.HudScene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/**
 * The book, drawer, garden and utility screens, each opened through the launcher call its in-game caller makes
 * (inventory "read", StageHud.openDrawer's DrawerCompleteCallback, the farm's garden scene change, the bank
 * teller's UtilityCompleteCallback): those callers sit on the stage, which a new game does not reach yet, so
 * each test starts from the main menu and the new-game state (InventoryTest.newGame).
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void bookOpensOnFirstPage() throws Exception {
        GameRun game = InventoryTest.newGame();
        BookParameter.instance.bookPage = 3;
        BookParameter.instance.bookRecipePage = 2;
        BookScene2.open(SceneType.STAGE, BookType.RECIPE);
        assertTrue(game.runUntil(() -> game.scene() == BookLayer.instance, 5));
        game.run(1);
        assertEquals(0, BookParameter.instance.bookPage);
        // Only a book opened from the mix game keeps its recipe page.
        assertEquals(0, BookParameter.instance.bookRecipePage);
        assertTrue(game.texts().contains("1/2"));
    }

    @Test
    public void drawerCalendarNextMonth() throws Exception {
        GameRun game = InventoryTest.newGame();
        DrawerSceneHost.open(SceneType.STAGE, DrawerParameter.DrawerScreenType.CALENDAR, DrawerParameter.DrawerCallerType.STAGE_OPENDRAWER);
        assertTrue(game.runUntil(() -> game.scene() == HudScene.instance, 5));
        game.run(1);
        app.doll.ui.CalendarScreen calendar = DrawerScene.instance.drawer.calendarScreen;
        assertFalse(calendar.previousButton.sprite.isVisible());
        game.tap(calendar.nextButton.sprite);
        game.run(1);
        // One month on is the last the calendar shows: next hides, previous shows.
        assertEquals(1, DrawerParameter.instance.monthOffset);
        assertFalse(calendar.nextButton.sprite.isVisible());
        assertTrue(calendar.previousButton.sprite.isVisible());
    }

    @Test
    public void gardenShowsTenPlots() throws Exception {
        GameRun game = InventoryTest.newGame();
        BootScene.open();
        assertTrue(game.runUntil(() -> game.scene() == GameBootstrap.instance, 5));
        game.run(1);
        assertSame(GardenScene.current, GardenScene.instance);
        assertEquals(10, GardenScene.instance.plots.length);
        assertTrue(GardenScene.instance.plots[9].root.isVisible());
    }

    @Test
    public void gardenSeedPickOpensSackAlone() throws Exception {
        GameRun game = InventoryTest.newGame();
        // The garden's plant menu (transitions.TransitionCallback) picks a seed through this call; one inventory
        // opening a test class (InventoryTest has the stage's).
        app.inventory.InventoryScene2.show(SceneType.GARDEN, com.torrono.beyondcode.brinolin.inventory.InventoryScreenType.SACK,
                com.torrono.beyondcode.brinolin.inventory.InventoryCallerType.GARDEN_SELECTITEM);
        assertTrue(game.runUntil(() -> game.scene() == app.inventory.InventoryOverlayScene.sceneInstance, 5));
        game.run(1);
        com.torrono.beyondcode.brinolin.inventory.InventoryController inventory = com.torrono.beyondcode.brinolin.inventory.InventoryController.instance;
        assertTrue(InventoryTest.hud().contains("inv_dialog_garden_select_item"));
        assertEquals(com.torrono.beyondcode.brinolin.inventory.InventoryScreenType.SACK, inventory.slots[0].screenType);
        assertFalse(inventory.slots[1].sprite.isVisible());
        assertTrue(inventory.sackTab.container.isVisible());
    }

    @Test
    public void bankDepositShowsSackAndBalance() throws Exception {
        GameRun game = InventoryTest.newGame();
        UtilitySceneHolder.open(SceneType.STAGE, UtilityParameter.UtilityScreenType.BANK_DEPOSIT, UtilityParameter.UtilityCallerType.STAGE_BANK);
        assertTrue(game.runUntil(() -> game.scene() == fishing.ui.FishingScene.instance, 5));
        game.run(1);
        java.util.List<String> hud = InventoryTest.texts(UtilityScene.instance.controller.layer);
        assertTrue(hud.contains("util_bank_dialog_start_deposit"));
        // Deposit: the sack's gold (a new game's 300) on the left, the bank balance (0) on the right.
        assertTrue(hud.indexOf("300") >= 0 && hud.indexOf("300") < hud.indexOf("util_bank_title_balance"));
        assertTrue(hud.indexOf("0") > hud.indexOf("util_bank_title_balance"));
    }

    @Test
    public void fishingRanksFromServer() throws Exception {
        GameRun game = InventoryTest.newGame();
        // The inventory's fish-basket button (FishBasketCallback) opens the basket with this caller; its rank tab
        // is opened here through the same launcher.
        UtilitySceneHolder.open(SceneType.INVENTORY, UtilityParameter.UtilityScreenType.FISHING_RANK_A, UtilityParameter.UtilityCallerType.INVENTORY_FISH_BASKET_CHECK);
        assertTrue(game.runUntil(() -> game.texts().contains("fishing_rank_type_name_TOURNAMENT_A"), 10));
        game.run(1);
        // The rank type's ticket chart (100, 70, 40, 15 for ranks 1..4); the rank fetch from the game server's
        // stand-in (which holds no ranks) has ended: "no data" replaces "fetching".
        java.util.List<String> texts = game.texts();
        assertTrue(texts.indexOf("100") >= 0 && texts.indexOf("100") < texts.indexOf("70"));
        assertTrue(texts.indexOf("40") >= 0 && texts.indexOf("40") < texts.indexOf("15"));
        assertFalse(texts.contains("fishing_rank_info_fetching_data"));
        assertTrue(texts.contains("fishing_rank_info_no_data"));
    }

    @Test
    public void drawerAttireIsPutOn() throws Exception {
        // On a stage, the drawer opened as StageHud.openDrawer's callback opens it (the calendar; no stage event
        // calls openDrawer with this caller in the tree), then its attire tab.
        GameRun game = StageActivitiesTest.onStage(com.torrono.beyondcode.brinolin.stage.StageType.CLEARING, 3, true);
        com.torrono.beyondcode.brinolin.drawer.AttireType worker = com.torrono.beyondcode.brinolin.drawer.AttireType.WORKER_BLUE;
        DrawerParameter.unlockAttire(worker);
        DrawerSceneHost.open(SceneType.STAGE, DrawerParameter.DrawerScreenType.CALENDAR, DrawerParameter.DrawerCallerType.STAGE_OPENDRAWER);
        assertTrue(game.runUntil(() -> game.scene() == HudScene.instance && !DrawerScene.instance.drawer.busy.get(), 10));
        for (com.torrono.beyondcode.brinolin.drawer.DrawerTopIcon icon : DrawerScene.instance.drawer.topIcons) {
            if (icon.screenType == DrawerParameter.DrawerScreenType.ATTIRE) {
                game.tap(icon.icon);
            }
        }
        int index = DrawerParameter.instance.getDrawerItemList().indexOf(worker);
        assertTrue(game.runUntil(() -> game.scene() == HudScene.instance && !DrawerScene.instance.drawer.busy.get()
                && DrawerScene.instance.attireScreen.slots != null
                && ((com.torrono.beyondcode.brinolin.drawer.AttireSlot) DrawerScene.instance.attireScreen.slots.get(index)).attireType == worker, 10));
        game.tap(((com.torrono.beyondcode.brinolin.drawer.AttireSlot) DrawerScene.instance.attireScreen.slots.get(index)).slotSprite);
        app.doll.ui.AttireDialog dialog = DrawerScene.instance.drawer.attireScreen;
        assertTrue(game.runUntil(() -> dialog.primaryButton.buttonType == com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType.EQUIP
                && !DrawerScene.instance.drawer.busy.get(), 5));
        game.tap(dialog.primaryButton.sprite);
        // Worn, and the drawer is back on the stage; the stage's fade back (0.75 s) then advances the event that
        // opened the drawer (a home event lost from the tree, none runs here): the test ends before it.
        assertSame(worker, com.torrono.beyondcode.brinolin.save.GeneralParameter.current.activeAttireType);
        assertSame(app.stage.DungeonScene.instance, game.scene());
    }

    @Test
    public void bookTurnsPages() throws Exception {
        GameRun game = InventoryTest.newGame();
        BookScene2.open(SceneType.STAGE, BookType.ALCHEMIST_BASIC);
        // An earlier test's book stays in the statics: "1/6" is this book's first spread (laid out with the input
        // locked), then its opening fade frees the input.
        assertTrue(game.runUntil(() -> game.scene() == BookLayer.instance && game.texts().contains("1/6")
                && !app.book.BookScene.instance.inputLocked.get(), 10));
        app.book.BookScene book = app.book.BookScene.instance;
        String first = String.valueOf(book.leftText.getText());
        assertFalse(book.leftTurnButton.isVisible());
        game.tap(book.rightTurnButton);
        // Three spreads of two pages: the second shows pages 3 and 4, with both turn buttons.
        assertEquals(1, BookParameter.instance.bookPage);
        assertTrue(game.texts().contains("3/6"));
        assertFalse(first.equals(String.valueOf(book.leftText.getText())));
        assertTrue(book.leftTurnButton.isVisible());
        game.tap(book.leftTurnButton);
        assertEquals(0, BookParameter.instance.bookPage);
        assertEquals(first, String.valueOf(book.leftText.getText()));
        // The recipe book's bombs bookmark filters its recipes.
        BookScene2.open(SceneType.STAGE, BookType.RECIPE);
        assertTrue(game.runUntil(() -> app.book.BookScene.instance.informationPanel instanceof com.torrono.beyondcode.brinolin.book.booktype.BookRecipe
                && ((com.torrono.beyondcode.brinolin.book.booktype.BookRecipe) app.book.BookScene.instance.informationPanel).bookmarkTabController != null
                && !app.book.BookScene.instance.inputLocked.get(), 10));
        game.tap(((com.torrono.beyondcode.brinolin.book.booktype.BookRecipe) app.book.BookScene.instance.informationPanel).bookmarkTabController.bookmarkTabs[1]);
        assertEquals(com.torrono.beyondcode.brinolin.book.BookRecipeBookmark.BookmarkCategory.BOMBS, BookParameter.instance.bookRecipeBookmarkCategory);
    }
}
