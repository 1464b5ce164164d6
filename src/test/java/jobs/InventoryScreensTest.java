/*
 * Four Robolectric tests of screens reached from the sack or the mix game, each driven by taps or
 * the back key and waiting on scene and busy flags between steps. openSack opens the sack as the
 * stage HUD does and is used by the map and STORE tests. It returns only after the overlay scene
 * is current and the inventory controller is no longer busy. The map test reads the tower map from
 * the sack and closes it twice, each time coming back to the sack and then to the stage. The other
 * tests check the STORE tab's day count, the recipe book's page turn and return with the mix slot
 * kept, and the first morning's tutorial ending its event.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import app.book.BookScene;
import app.book.BookScene2;
import app.callbacks2.InventoryGridScreen;
import app.inventory.InventoryOverlayScene;
import app.inventory.InventoryScene2;
import app.inventory.InventorySlot;
import com.torrono.beyondcode.brinolin.book.BookParameter;
import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagBooleanType;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.inventory.InventoryController;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.common.TabBinding;
import com.torrono.beyondcode.brinolin.mixgame.MixGameParameter;
import com.torrono.beyondcode.brinolin.mixgame.MixGameScene;
import com.torrono.beyondcode.brinolin.mixgame.MixGameScreen;
import com.torrono.beyondcode.brinolin.mixgame.MixGameStartScene;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stagedungeonmap.StageDungeonMapScene;
import app.stage.StageScene;
import app.tutorial.TutorialScene;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import game.GameContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stagemap.StageMapSceneHolder;
import start.GameRun;

/** The sack's map item (the map opened from the sack), the STORE tab, the mix game's recipe book and the first morning's tutorial. */
@RunWith(RobolectricTestRunner.class)
public class InventoryScreensTest {

    /**
     * Returns the sack's grid screen, whose slots and right button the callers tap.
     */
    static InventoryGridScreen openSack(GameRun game) throws Exception {
        // the stage HUD's inventory button's call (raldarix.ActionDispatcher kind 11)
        InventoryScene2.show(SceneType.STAGE, InventoryScreenType.SACK, InventoryCallerType.STAGE_OPENINVENTORY);
        assertTrue(game.runUntil(() -> game.scene() == InventoryOverlayScene.sceneInstance, 5));
        // The added wait for busy to clear and the extra second let the sack settle before callers
        // tap its slots.
        assertTrue(game.runUntil(() -> !InventoryController.instance.busy.get(), 10));
        game.run(1);
        return InventoryController.instance.sackTab;
    }

    @Test
    public void theTowerMapInTheSackIsReadAsTheMinimap() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.CLEARING, 3); // a new game, never loaded
        // Slot 2 holds the tower map item, which the sack offers to READ.
        GeneralParameter.current.inventoryItems.set(2, new InventoryItem(InventoryType.ITEM_QT_StageDungeonMapTOWER, 1));
        // Both passes run on the same game, so the second also shows that the sack and the map
        // open again after the first close.
        for (int way = 0; way < 2; way++) {
            InventoryGridScreen sack = openSack(game);
            game.tap(((InventorySlot) sack.slots.get(2)).icon);
            assertEquals(CommonButtonType.READ, sack.rightButton.buttonType);
            game.tap(sack.rightButton.sprite);
            assertTrue(game.runUntil(() -> game.scene() == StageMapSceneHolder.currentScene, 10));
            StageDungeonMapScene map = StageDungeonMapScene.instance;
            assertTrue(map.legendIcons[0].isVisible()); // the maze's entrance
            // The close is made only after the map's exit flag is down.
            assertTrue(game.runUntil(() -> !map.exitRequested.get(), 5));
            // first its close button, then the back key: each gives the sack back
            if (way == 0) {
                game.tap(map.returnButton);
            } else {
                game.activity.onBackPressed();
            }
            assertTrue(game.runUntil(() -> game.scene() == InventoryOverlayScene.sceneInstance, 10));
            // After the map closes, the sack stays the active inventory screen.
            assertEquals(InventoryScreenType.SACK, InventoryParameter.instance.activeInventoryScreenType);
            assertTrue(game.runUntil(() -> !InventoryController.instance.busy.get(), 10));
            // The sack's return button gives back the stage scene, and one more second lets it
            // settle before the next pass.
            game.tap(InventoryController.instance.returnButton);
            assertTrue(game.runUntil(() -> game.scene() == app.stage.DungeonScene.instance, 10));
            game.run(1);
        }
    }

    @Test
    public void theStoreTabListsTheStatistics() throws Exception {
        GameRun game = InventoryTest.newGame();
        // The STORE tab's flag is set before the sack opens.
        QuestFlagBooleanType.STORE_IsStoreTabUnlocked.setValue(true);
        openSack(game);
        TabBinding store = InventoryController.instance.slots[2]; // STATS, SACK, STORE, QUEST, SYSTEM
        assertEquals(InventoryScreenType.STORE, store.screenType);
        game.tap(store.sprite);
        game.run(2);
        assertEquals(InventoryScreenType.STORE, InventoryParameter.instance.activeInventoryScreenType);
        // "Total days played" is always listed: day 1 of a new game
        java.util.List<String> texts = game.texts();
        // The count is read as the text listed right after its label. For a label at index k, "1"
        // is expected at k + 1 on day 1.
        int row = texts.indexOf("inv_store_total_day_played");
        assertTrue(row >= 0);
        assertEquals("1", texts.get(row + 1));
    }

    @Test
    public void theMixGamesRecipeButtonOpensTheBookAndReturns() throws Exception {
        GameRun game = MiniScenesTest.newGame();
        InventoryParameter.addToInventory(new InventoryItem(InventoryType.ITEM_IN_PopseeBerry, 50, 3));
        // Marking every combination as discovered gives the recipe book more than one page to
        // turn.
        java.util.Collections.fill(GeneralParameter.current.itemCombinationDiscovered, 1); // recipes for more than one page
        MixGameStartScene.open();
        MixGameScene scene = MixGameScene.instance;
        // The mix game is ready once its PLAY label shows and its third slot is unlocked.
        assertTrue(game.runUntil(() -> MiniScenesTest.find(game, "button_name_PLAY") != null && !scene.mixSlots[2].locked, 10));
        // the first slot takes a berry through the sack (as MixGameTest)
        game.tap(scene.mixSlots[0].rightButton);
        assertTrue(game.runUntil(() -> game.scene() == InventoryOverlayScene.sceneInstance, 5));
        game.run(1);
        int at = 0;
        // This finds the first slot holding a berry, skipping empty ones, since addToInventory
        // picks where the berries go.
        while (GeneralParameter.current.inventoryItems.get(at) == null || GeneralParameter.current.inventoryItems.get(at).getInventoryType() != InventoryType.ITEM_IN_PopseeBerry) {
            at++;
        }
        InventoryGridScreen sack = InventoryController.instance.sackTab;
        game.tap(((InventorySlot) sack.slots.get(at)).icon);
        game.tap(sack.rightButton.sprite);
        // The amount dialog's OK confirms the berry into the mix slot. The wait below needs the
        // mix screen back with exactly one filled slot.
        assertTrue(game.runUntil(() -> sack.amountDialog.okButton.sprite.isVisible(), 5));
        game.tap(sack.amountDialog.okButton.sprite);
        assertTrue(game.runUntil(() -> game.scene() instanceof MixGameScreen && MixGameParameter.instance.mixGameInventorySlots.count() == 1, 5));
        assertTrue(game.runUntil(() -> !scene.isInputEnabled.get(), 5)); // (the flag is up while the mix game is busy)
        game.tap(scene.recipeButtonSprite);
        // The book may show as BookScene2 or as BookLayer, so either counts.
        assertTrue(game.runUntil(() -> game.scene() == BookScene2.instance || game.scene() == app.book.BookLayer.instance, 10));
        // The page-turn button is tapped only once the information panel and the right turn button
        // exist.
        assertTrue(game.runUntil(() -> BookScene.instance.informationPanel != null && BookScene.instance.rightTurnButton != null, 10));
        assertEquals(SceneType.MIXGAME, BookParameter.instance.sceneToReturn);
        game.run(2);
        java.util.List<String> firstPage = game.texts();
        // Turning from page 0 makes bookPage 1, and the shown texts must differ from the first
        // page.
        game.tap(BookScene.instance.rightTurnButton);
        game.run(1);
        assertEquals(1, BookParameter.instance.bookPage);
        assertNotEquals(firstPage, game.texts());
        // The back key leaves the book for the mix screen, and the slot count staying 1 shows the
        // visit to the book kept the berry.
        game.activity.onBackPressed();
        assertTrue(game.runUntil(() -> game.scene() instanceof MixGameScreen, 10));
        assertEquals(1, MixGameParameter.instance.mixGameInventorySlots.count());
    }

    @Test
    public void theFirstMorningsDecorTutorialClosesIntoTheHome() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GameContext.instance = null; // as in a fresh process (StageActivitiesTest.onStage)
        app.stage.DungeonScene.instance = null;
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, false); // the introduction kept: the drawer tutorial not shown yet
        // the introduction's end: HOME at entry 1, whose arrival starts Event111
        StageScene.enter(StageType.HOME, 1, true, true, false, false);
        // The tutorial counts as ready only when its NEXT sprite is among the scene's touch areas,
        // so the taps below reach it.
        assertTrue(game.runUntil(() -> TutorialScene.instance != null && TutorialScene.instance.nextButton != null
                && game.scene().touchAreas.contains(TutorialScene.instance.nextButton.sprite), 30));
        // The HOME arrival marks the drawer tutorial as shown.
        assertTrue(EventParameter.instance.isDrawerTutorialShown);
        // NEXT is tapped up to 10 times, stopping once the OKAY label shows on the last page.
        for (int page = 0; page < 10 && MiniScenesTest.find(game, "button_name_OKAY") == null; page++) {
            game.tap(TutorialScene.instance.nextButton.sprite); // NEXT to the last page
        }
        game.tap(TutorialScene.instance.nextButton.sprite); // its OKAY
        assertTrue(game.runUntil(() -> game.scene() == app.stage.DungeonScene.instance, 10));
        game.run(2); // the stage fades in and hands the tutorial's return to the running event (SceneExitCallback), which ends
        // No stage event is left running once the tutorial hands control back.
        assertTrue(GameContext.instance.stageEvent == null);
    }
}
