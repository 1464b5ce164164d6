package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.utility.UtilityParameter;
import com.torrono.beyondcode.brinolin.utility.UtilityScene;
import com.torrono.beyondcode.brinolin.utility.UtilitySceneHolder;
import entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/**
 * The utility screens' actions, each opened through the launcher call its in-game caller makes (the bank
 * teller's UtilityCompleteCallback, the wizard's card exchange, the fish-basket button): see ScreensTest.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilityTest {

    @Test
    public void bankDepositMovesGold() throws Exception {
        GameRun game = InventoryTest.newGame();
        UtilitySceneHolder.open(SceneType.STAGE, UtilityParameter.UtilityScreenType.BANK_DEPOSIT, UtilityParameter.UtilityCallerType.STAGE_BANK);
        assertTrue(game.runUntil(() -> game.scene() == fishing.ui.FishingScene.instance && !UtilityScene.instance.controller.busy.get(), 10));
        app.bridge.BankDialog bank = UtilityScene.instance.controller.bankDialog;
        int hundreds = bank.spinner.upArrows.length - 3;
        game.tap((Entity) bank.spinner.upArrows[hundreds]);
        assertTrue(game.runUntil(() -> !bank.spinner.isBusy(), 5));
        assertEquals(100, bank.spinner.getValue());
        game.tap((Entity) bank.confirmButton.sprite);
        game.run(1);
        // 100 of the new game's 300 gold go into the bank; the screen shows both amounts anew.
        assertEquals(200, GeneralParameter.current.getGoldAmount());
        assertEquals(100L, GeneralParameter.current.getBankBalance());
        java.util.List<String> hud = InventoryTest.texts(UtilityScene.instance.controller.layer);
        assertTrue(hud.contains("200") && hud.contains("100"));
        // The withdraw tab: 200 is more than the balance (refused, nothing moves); 100 comes back to the sack.
        game.tap(UtilityScene.instance.controller.wrappers[1].touchArea);
        assertTrue(game.runUntil(() -> UtilityParameter.instance.activeUtilityScreenType == UtilityParameter.UtilityScreenType.BANK_WITHDRAW && !bank.spinner.isBusy(), 10));
        for (int i = 0; i < 2; i++) {
            game.tap((Entity) bank.spinner.upArrows[hundreds]);
            assertTrue(game.runUntil(() -> !bank.spinner.isBusy(), 5));
        }
        game.tap((Entity) bank.confirmButton.sprite);
        assertEquals(100L, GeneralParameter.current.getBankBalance());
        game.tap((Entity) bank.spinner.downArrows[hundreds]);
        assertTrue(game.runUntil(() -> !bank.spinner.isBusy(), 5));
        game.tap((Entity) bank.confirmButton.sprite);
        assertEquals(300, GeneralParameter.current.getGoldAmount());
        assertEquals(0L, GeneralParameter.current.getBankBalance());
    }

    @Test
    public void bankTabsAreFramesOnTheBand() throws Exception {
        GameRun game = InventoryTest.newGame();
        UtilitySceneHolder.open(SceneType.STAGE, UtilityParameter.UtilityScreenType.BANK_DEPOSIT, UtilityParameter.UtilityCallerType.STAGE_BANK);
        assertTrue(game.runUntil(() -> game.scene() == fishing.ui.FishingScene.instance && !UtilityScene.instance.controller.busy.get(), 10));
        com.torrono.beyondcode.brinolin.utility.ActionWrapperB deposit = UtilityScene.instance.controller.wrappers[0];
        com.torrono.beyondcode.brinolin.utility.ActionWrapperB withdraw = UtilityScene.instance.controller.wrappers[1];
        // Two frames a screen type (plain, highlighted), the open one highlighted; each tab's word on the screen.
        assertEquals(2 * 2 + 1, deposit.touchArea.currentTileIndex);
        assertEquals(2 * 1, withdraw.touchArea.currentTileIndex);
        assertTrue(game.screenPoint(deposit.label, 0, 0)[1] >= 0 && game.screenPoint(withdraw.label, 0, 0)[1] >= 0);
        // A finger near the withdraw tab's corner opens its screen; the highlight moves to it.
        float[] corner = game.screenPoint(withdraw.touchArea, 6, 6);
        game.tap(corner[0], corner[1]);
        assertTrue(game.runUntil(() -> UtilityParameter.instance.activeUtilityScreenType == UtilityParameter.UtilityScreenType.BANK_WITHDRAW
                && !UtilityScene.instance.controller.busy.get(), 10));
        assertEquals(2 * 2, deposit.touchArea.currentTileIndex);
        assertEquals(2 * 1 + 1, withdraw.touchArea.currentTileIndex);
    }

    @Test
    public void cardExchangeGivesACard() throws Exception {
        GameRun game = InventoryTest.newGame();
        java.util.List<com.torrono.beyondcode.brinolin.inventory.InventoryItem> sack = GeneralParameter.current.inventoryItems;
        com.torrono.beyondcode.brinolin.inventory.InventoryType[] cards = com.torrono.beyondcode.brinolin.inventory.InventoryType.cardChapter04InventoryType;
        for (int i = 0; i < 3; i++) sack.set(2 + i, new com.torrono.beyondcode.brinolin.inventory.InventoryItem(cards[i], 0, 1));
        // The wizard's UtilityCompleteCallback (Event2204) opens the exchange with this call.
        UtilitySceneHolder.open(SceneType.STAGE, UtilityParameter.UtilityScreenType.CARD_EXCHANGE, UtilityParameter.UtilityCallerType.STAGE_EXCHANGE_CARD);
        assertTrue(game.runUntil(() -> game.scene() == fishing.ui.FishingScene.instance && !UtilityScene.instance.controller.busy.get(), 5));
        for (int i = 0; i < 3; i++) {
            // An empty card slot opens the sack to pick a card; its USE hands it back to the slot.
            game.tap((Entity) UtilityScene.instance.controller.cardExchangeScreen.slots[i].touch);
            assertTrue(game.runUntil(() -> game.scene() == app.inventory.InventoryOverlayScene.sceneInstance, 5));
            app.callbacks2.InventoryGridScreen grid = com.torrono.beyondcode.brinolin.inventory.InventoryController.instance.sackTab;
            Entity card = ((app.inventory.InventorySlot) grid.slots.get(2 + i)).icon;
            int tries = 0;
            do {
                game.run(0.5);
                game.tap(card);
            } while (++tries < 20 && grid.rightButton.buttonType != CommonButtonType.USE);
            assertEquals(CommonButtonType.USE, grid.rightButton.buttonType);
            game.tap(grid.rightButton.sprite);
            int slot = i;
            assertTrue(game.runUntil(() -> UtilityParameter.instance.cardExchangeInventoryItemList[slot] != null && !UtilityScene.instance.controller.busy.get(), 5));
        }
        app.bridge.CardExchangeScreen screen = UtilityScene.instance.controller.cardExchangeScreen;
        game.tap(screen.exchangeButton.sprite);
        // Three cards of different types give one random card not offered, shown in the result slot.
        assertTrue(game.runUntil(() -> UtilityParameter.instance.cardExchangeInventoryItemResult != null && !UtilityScene.instance.controller.busy.get(), 5));
        com.torrono.beyondcode.brinolin.inventory.InventoryType got = UtilityParameter.instance.cardExchangeInventoryItemResult.getInventoryType();
        assertTrue(java.util.Arrays.asList(cards).subList(3, cards.length).contains(got));
        assertTrue(sack.get(2) == null && sack.get(3) == null && sack.get(4) == null);
        // A tap on the result slot puts the card in the sack.
        game.tap((Entity) screen.resultSlot.touch);
        assertTrue(game.runUntil(() -> UtilityParameter.instance.cardExchangeInventoryItemResult == null, 5));
        assertTrue(sack.stream().anyMatch(it -> it != null && it.getInventoryType() == got));
    }

    @Test
    public void fishBasketTabs() throws Exception {
        GameRun game = InventoryTest.newGame();
        com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagBooleanType.FISHING_IsTOURNAMENT_A_CompetitionTypeUnlocked.setValue(true);
        com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagBooleanType.FISHING_IsTOURNAMENT_B_CompetitionTypeUnlocked.setValue(true);
        com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagIntegerType.FISHING_FishItemOctopusRequestCounter.setValue(0);
        GeneralParameter.current.fishBasketList.add(new com.torrono.beyondcode.brinolin.fishing.FishItem(com.torrono.beyondcode.brinolin.fishing.FishType.SMELT, 100));
        app.inventory.InventoryScene2.show(SceneType.STAGE, com.torrono.beyondcode.brinolin.inventory.InventoryScreenType.SACK, com.torrono.beyondcode.brinolin.inventory.InventoryCallerType.STAGE_OPENINVENTORY);
        assertTrue(game.runUntil(() -> game.scene() == app.inventory.InventoryOverlayScene.sceneInstance, 5));
        game.run(1);
        // The sack's basket button, by its handler's call (InventoryButtonHandler BASKET; the pane's choice of the button is
        // lost): the inventory fades out into the basket (FishBasketCallback).
        com.torrono.beyondcode.brinolin.inventory.InventoryController.instance.sackTab.performAction(CommonButtonType.BASKET, 1);
        assertTrue(game.runUntil(() -> game.scene() == fishing.ui.FishingScene.instance && !UtilityScene.instance.controller.busy.get(), 10));
        assertTrue(game.runUntil(() -> InventoryTest.texts(UtilityScene.instance.controller.layer).contains("fish_00_name"), 10));
        // Each tab opens its screen behind the dimmer: the server's rank charts (A, B), the octopus request (its
        // content lost: an empty layer), and back to the basket with its fish.
        String[] shown = {"fishing_rank_type_name_TOURNAMENT_A", "fishing_rank_type_name_TOURNAMENT_B", null, "fish_00_name"};
        for (int i = 0; i < 4; i++) {
            game.tap(UtilityScene.instance.controller.wrappers[(i + 1) % 4].touchArea);
            String text = shown[i];
            assertTrue(game.runUntil(() -> !UtilityScene.instance.controller.busy.get() && (text == null
                    ? UtilityScene.instance.controller.fishRequestScreen.content.isVisible() && game.texts().isEmpty()
                    : game.texts().contains(text) || InventoryTest.texts(UtilityScene.instance.controller.layer).contains(text)), 10));
        }
        assertEquals(UtilityParameter.UtilityScreenType.FISH_BASKET, UtilityParameter.instance.activeUtilityScreenType);
        // The return button leads back to the inventory's sack.
        game.tap((Entity) UtilityScene.instance.controller.returnButton);
        com.torrono.beyondcode.brinolin.inventory.InventoryController inventory = com.torrono.beyondcode.brinolin.inventory.InventoryController.instance;
        assertTrue(game.runUntil(() -> game.scene() == app.inventory.InventoryOverlayScene.sceneInstance && !inventory.busy.get() && inventory.sackTab.container.isVisible(), 10));
    }

    @Test
    public void fishBasketActionButtonOfAnotherTypeLeavesTheBasketFree() throws Exception {
        GameRun game = InventoryTest.newGame();
        GeneralParameter.current.fishBasketList.add(new com.torrono.beyondcode.brinolin.fishing.FishItem(com.torrono.beyondcode.brinolin.fishing.FishType.SMELT, 100));
        app.inventory.InventoryScene2.show(SceneType.STAGE, com.torrono.beyondcode.brinolin.inventory.InventoryScreenType.SACK, com.torrono.beyondcode.brinolin.inventory.InventoryCallerType.STAGE_OPENINVENTORY);
        assertTrue(game.runUntil(() -> game.scene() == app.inventory.InventoryOverlayScene.sceneInstance, 5));
        game.run(1);
        com.torrono.beyondcode.brinolin.inventory.InventoryController.instance.sackTab.performAction(CommonButtonType.BASKET, 1);
        assertTrue(game.runUntil(() -> game.scene() == fishing.ui.FishingScene.instance && !UtilityScene.instance.controller.busy.get(), 10));
        // The action button clicked while it is neither SELL, USE nor DISABLED (a READ button): the basket stays free.
        app.bridge.FishBasketButton action = UtilityScene.instance.controller.fishBasketPanel.actionButton;
        action.setButtonType(CommonButtonType.READ);
        game.tap((Entity) action.sprite);
        game.run(1);
        assertFalse(UtilityScene.instance.controller.busy.get());
    }
}
