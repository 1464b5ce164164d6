package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.inventory.InventoryController;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.mixgame.MixGameCell;
import com.torrono.beyondcode.brinolin.mixgame.MixGameParameter;
import com.torrono.beyondcode.brinolin.mixgame.MixGameScene;
import com.torrono.beyondcode.brinolin.mixgame.MixGameScreen;
import com.torrono.beyondcode.brinolin.mixgame.MixGameStartScene;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import game.GameContext;
import label.TextLabel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

@RunWith(RobolectricTestRunner.class)
public class MixGameTest {

    @Test
    public void mixGameOpensAndRefusesPlayWithoutIngredients() throws Exception {
        GameRun game = MiniScenesTest.newGame();
        // The alchemy events' changeScene(MIXGAME) fades out into MixGameOpenCallback, which makes this call.
        MixGameStartScene.open();
        assertTrue(game.runUntil(() -> MiniScenesTest.find(game, "button_name_PLAY") != null, 10));
        assertTrue(game.scene() instanceof MixGameScreen);
        assertEquals(SceneType.MIXGAME, GeneralParameter.current.sceneToLoad);
        TextLabel play = MiniScenesTest.find(game, "button_name_PLAY");
        assertNotNull(game.label("mixgame_recipe_book_title"));
        // A new game has no ingredients in the three slots: PLAY says so and starts no round.
        game.tap(play);
        assertTrue(MixGameScene.instance.messageBox.visible);
        assertTrue(game.texts().contains("mixgame_insufficient_play"));
        assertTrue(!com.torrono.beyondcode.brinolin.mixgame.MixGameParameter.instance.hasPendingUpdate);
    }

    @Test
    public void mixRoundPlaysTheTimedBoardAndCraftsItsResult() throws Exception {
        GameRun game = MiniScenesTest.newGame();
        java.util.ArrayList<InventoryItem> sack = GeneralParameter.current.inventoryItems;
        MixGameStartScene.open();
        MixGameScene scene = MixGameScene.instance;
        assertTrue(playRound(game, scene) > 0);
        // The result dialog crafts the item (an unknown combination gives ash: FAIL) into the sack.
        assertTrue(game.runUntil(() -> scene.resultDialog.resultItem != null && MiniScenesTest.find(game, "button_name_OKAY") != null, 20));
        InventoryType crafted = scene.resultDialog.resultItem.getInventoryType();
        assertTrue(game.texts().contains(crafted == InventoryType.ITEM_IN_Ash ? "dialog_title_FAIL" : "dialog_title_SUCCESS"));
        assertTrue(sack.stream().anyMatch(item -> item != null && item.getInventoryType() == crafted));
    }

    @Test
    public void alchemyStoreTableOpensTheMixGame() throws Exception {
        // Continue on a game saved in the alchemy store: the title screen's load (MainMenuScene.loadGame) loads the mix
        // game's sheets first (a stage entered without it, as StageActivitiesTest.onStage does, has no mix game textures).
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GeneralParameter.initNewGame(com.torrono.beyondcode.brinolin.common.CharacterClass.ALCHEMIST, true);
        com.torrono.beyondcode.brinolin.stage.StageParameter.instance.stageToLoad = com.torrono.beyondcode.brinolin.stage.StageType.STORE_ALCHEMY;
        com.torrono.beyondcode.brinolin.stage.StageParameter.instance.stageEntryPoint = 0;
        app.mainmenu.MainMenuScene.loadLoadGameScene(app.mainmenu.MainMenuScene.instance);
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.stageAssets instanceof com.torrono.beyondcode.brinolin.stage.s50_store_alchemy.StoreAlchemyStageAssets, 30));
        game.run(1);
        assertTrue(game.runUntil(() -> GameContext.instance.stageEvent == null, 10));
        // While quest 069 is unfinished the alchemist's talk takes the table's spot (PersistentStoreAlchemyQuest069): the
        // load neither leaves the table's event a spot nor starts it (a load-started one took no event slot, opened the
        // game again behind the table's own run and left it with none: SceneExitCallback MIXGAME met a null event).
        String table = com.torrono.beyondcode.brinolin.stage.s50_store_alchemy.Event5003A.class.getName();
        assertTrue(GameContext.instance.hotSpots.stream().noneMatch(h -> h instanceof app.hotspot.HotSpot && table.equals(((app.hotspot.HotSpot) h).eventClassName)));
        // The mixing table's event (Event5003A, as its StageHotSpots spot starts it once quest 069 is done) walks the player to it and changes the scene to MIXGAME.
        GameContext.instance.startEvent(1, table, null);
        assertTrue(game.runUntil(() -> MiniScenesTest.find(game, "button_name_PLAY") != null, 20));
        assertTrue(game.scene() instanceof MixGameScreen);
        assertEquals(SceneType.MIXGAME, GeneralParameter.current.sceneToLoad);
        // The return button fades back to the store (MixGameExitTask): the table's event steps the player 30 px away and ends.
        float y = GameContext.instance.walkingStage.y;
        assertTrue(game.runUntil(() -> !MixGameScene.instance.isInputEnabled.get() && MixGameScene.instance.returnButton.visible, 5));
        game.tap(MixGameScene.instance.returnButton);
        assertTrue(game.runUntil(() -> game.scene() == app.stage.DungeonScene.instance && GameContext.instance.stageEvent == null, 10));
        assertEquals(SceneType.STAGE, GeneralParameter.current.sceneToLoad);
        assertEquals(y + 30, GameContext.instance.walkingStage.y, 1);
    }

    @Test
    public void roundResultClosesByItsOkAndTheTableReturnsToTheStore() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GeneralParameter.initNewGame(com.torrono.beyondcode.brinolin.common.CharacterClass.ALCHEMIST, true);
        com.torrono.beyondcode.brinolin.stage.StageParameter.instance.stageToLoad = com.torrono.beyondcode.brinolin.stage.StageType.STORE_ALCHEMY;
        app.mainmenu.MainMenuScene.loadLoadGameScene(app.mainmenu.MainMenuScene.instance);
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.stageAssets instanceof com.torrono.beyondcode.brinolin.stage.s50_store_alchemy.StoreAlchemyStageAssets && GameContext.instance.stageEvent == null, 30));
        GameContext.instance.startEvent(1, com.torrono.beyondcode.brinolin.stage.s50_store_alchemy.Event5003A.class.getName(), null);
        assertTrue(game.runUntil(() -> game.scene() instanceof MixGameScreen && MiniScenesTest.find(game, "button_name_PLAY") != null, 20));
        MixGameScene scene = MixGameScene.instance;
        assertTrue(playRound(game, scene) > 0);
        // The result's OK lies over the board: the board's cells take taps only while a round runs, so OK closes it.
        assertTrue(game.runUntil(() -> scene.resultDialog.resultItem != null && scene.resultDialog.okayButton.sprite.isVisible() && !scene.resultDialog.busy.get(), 20));
        game.tap(scene.resultDialog.okayButton.sprite);
        // The tray (the return button) slides back onto the screen and the slots open again for another round; the
        // return button leaves the mix game for the store.
        assertTrue(game.runUntil(() -> !scene.resultDialog.shown && scene.returnButton.y == 0 && !scene.isInputEnabled.get() && !scene.mixSlots[2].locked, 5));
        game.tap(scene.returnButton);
        assertTrue(game.runUntil(() -> game.scene() == app.stage.DungeonScene.instance && GameContext.instance.stageEvent == null, 10));
        assertEquals(SceneType.STAGE, GeneralParameter.current.sceneToLoad);
    }

    /**
     * Puts three ingredients in by the sack (an empty slot's button opens it, the item's USE hands one back), then PLAY,
     * OKAY and taps on groups of three or more alike whenever the board takes input, until the round ends. Returns the
     * best score seen.
     */
    static int playRound(GameRun game, MixGameScene scene) throws Exception {
        java.util.ArrayList<InventoryItem> sack = GeneralParameter.current.inventoryItems;
        InventoryType[] picks = {InventoryType.ITEM_IN_PopseeBerry, InventoryType.ITEM_IN_HairOily, InventoryType.ITEM_IN_MushroomLong};
        for (InventoryType type : picks) {
            InventoryParameter.addToInventory(new InventoryItem(type, 50, 3));
        }
        assertTrue(game.runUntil(() -> MiniScenesTest.find(game, "button_name_PLAY") != null && !scene.mixSlots[2].locked && !scene.isInputEnabled.get(), 10));
        for (int slot = 0; slot < 3; slot++) {
            game.tap(scene.mixSlots[slot].rightButton);
            assertTrue(game.runUntil(() -> game.scene() == app.inventory.InventoryOverlayScene.sceneInstance, 5));
            assertEquals(InventoryCallerType.MIXGAME_SELECTITEM, InventoryParameter.instance.inventoryCallerType);
            game.run(1);
            int at = 0;
            while (sack.get(at) == null || sack.get(at).getInventoryType() != picks[slot]) {
                at++;
            }
            app.callbacks2.InventoryGridScreen sackTab = InventoryController.instance.sackTab;
            game.tap(((app.inventory.InventorySlot) sackTab.slots.get(at)).icon);
            game.tap(sackTab.rightButton.sprite);
            // A stack asks how many: one is enough for the mix.
            assertTrue(game.runUntil(() -> sackTab.amountDialog.okButton.sprite.isVisible(), 5));
            game.tap(sackTab.amountDialog.okButton.sprite);
            final int filled = slot + 1;
            assertTrue(game.runUntil(() -> game.scene() instanceof MixGameScreen && MixGameParameter.instance.mixGameInventorySlots.count() == filled, 5));
        }
        assertEquals(3, MixGameParameter.instance.mixGameInventorySlots.count());
        // PLAY asks to confirm; OKAY starts the round: READY, START, then the countdown on the board.
        game.tap(MiniScenesTest.find(game, "button_name_PLAY"));
        assertTrue(game.runUntil(() -> MiniScenesTest.find(game, "button_name_OKAY") != null, 5));
        game.tap(MiniScenesTest.find(game, "button_name_OKAY"));
        assertTrue(game.runUntil(() -> MixGameParameter.instance.hasPendingUpdate, 5));
        assertTrue(MixGameParameter.instance.currentTimerValue > 0);
        // Tap a group of three or more alike (ActionButton 5) whenever the board takes input, until the time is up.
        int score = 0;
        for (int i = 0; i < 400 && MixGameParameter.instance.hasPendingUpdate; i++) {
            score = Math.max(score, MixGameParameter.instance.currentScore);
            for (MixGameCell cell : scene.gemSlots) {
                cell.refreshMarker();
                if (cell.matchCount >= 3 && !scene.busy.get()) {
                    game.tap(cell.actor);
                    break;
                }
            }
            game.run(0.5);
        }
        return score;
    }
}
