package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.text.GameHelper;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.torrono.beyondcode.brinolin.activity.DungeonActivity;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS08;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.fishing.FishType;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s35_pier.Event3503;
import com.torrono.beyondcode.brinolin.utility.UtilityParameter;
import com.torrono.beyondcode.brinolin.utility.UtilityScene;
import com.torrono.beyondcode.brinolin.utility.UtilitySceneHolder;
import game.GameContext;
import gameserver.GameServerStandIn;
import java.time.Instant;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The fishing NPC's offers (EventS08, here the pier's angler Event3503) and the fishing ranks (the utility screen's rank tabs). */
@RunWith(RobolectricTestRunner.class)
public class FishingNpcTest {

    /** A new game on the pier, with the angler there (quest 3 far enough, fishing quest 113 begun, his introduction heard). */
    static GameRun onPier() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GameContext.instance = null;
        app.stage.DungeonScene.instance = null; // its stage scene too, with that game's HUD
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        EventParameter.instance.questStatusList.get(3).setStage(11);
        EventParameter.instance.questStatusList.get(113).setStage(4);
        QuestFlagManager.QuestFlagBooleanType.FISHING_IsTOURNAMENT_B_CompetitionTypeUnlocked.setValue(true);
        app.stage.StageScene.enter(StageType.PIER, 0, true, true, false, false);
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.walkingStage != null, 30));
        game.run(1);
        assertTrue(game.runUntil(() -> GameContext.instance.stageEvent == null, 10));
        game.run(4);
        return game;
    }

    static int count(InventoryType... types) {
        return GeneralParameter.current.inventoryItems.stream().filter(it -> it != null
                && java.util.Arrays.asList(types).contains(it.getInventoryType())).mapToInt(it -> it.getAmount()).sum();
    }

    @Test
    public void ticketRewardIsClaimedOnceFromTheServer() throws Exception {
        GameRun game = onPier();
        GameServerStandIn server = GameServerStandIn.startAndPoint();
        server.giveFishingReward(GameHelper.getText(true), 3);
        String[] claim = {EventS08.optionTicket, EventS08.optionTicketClaim, EventS08.optionCancel1};
        // The angler asks the server for the player's reward (ShopServerCall.getFishingReward): 3 tickets are handed over.
        StageActivitiesTest.talk(game, Event3503.class.getName(), claim);
        assertEquals(null, GameContext.instance.stageEvent);
        assertEquals(3, count(EventS08.fishingTicket));
        assertEquals(3, QuestFlagManager.QuestFlagIntegerType.FISHING_FishingRewardUnsynchronizedCounter.getValue());
        // The server holds the 3 until a save consumes them: a second claim gives nothing, nor does a refusing server.
        StageActivitiesTest.talk(game, Event3503.class.getName(), claim);
        server.setRefusing(true);
        StageActivitiesTest.talk(game, Event3503.class.getName(), claim);
        assertEquals(null, GameContext.instance.stageEvent);
        assertEquals(3, count(EventS08.fishingTicket));
    }

    @Test
    public void specialBaitComesWithARewardedAd() throws Exception {
        GameRun game = onPier();
        DungeonActivity activity = (DungeonActivity) game.activity;
        String[] take = {EventS08.optionBait, EventS08.optionSpecialBait, EventS08.optionYes, EventS08.optionCancel1};
        InventoryType[] baits = {InventoryType.ITEM_BT_GoldBeetle, InventoryType.ITEM_BT_EmeraldSlug};
        // No ad loaded (the stand-in fills none): the offer ends without the bait and the angler's menu comes back.
        StageActivitiesTest.talk(game, Event3503.class.getName(), take);
        assertEquals(null, GameContext.instance.stageEvent);
        assertEquals(0, count(baits));
        // An ad given to the stand-in, loaded by the program's own call (as the stage's MenuActionTask 5 makes it):
        // watched to its reward, the special bait is handed over.
        RewardedAd.queueForTest(new RewardedAd("test", new RewardItem() {
            @Override public int getAmount() { return 1; }
            @Override public String getType() { return "bait"; }
        }));
        activity.loadRewardedAd();
        assertTrue(game.runUntil(() -> activity.rewardedAd != null, 5));
        StageActivitiesTest.talk(game, Event3503.class.getName(), take);
        assertEquals(null, GameContext.instance.stageEvent);
        assertTrue(count(baits) >= 8);
    }

    /** The angler's bait shop (EventS08 bait -> buy opens his merchant): a bait bought by taps costs its price, lands in the sack, and the talk ends on return. */
    @Test
    public void baitIsBoughtAtTheAnglersShop() throws Exception {
        GameRun game = onPier();
        GeneralParameter hero = GeneralParameter.current;
        java.util.List<String> options = new java.util.ArrayList<>(java.util.List.of(EventS08.optionBait, EventS08.optionBuy));
        GameContext.instance.startEvent(1, Event3503.class.getName(), null);
        for (int i = 0; i < 60 && game.scene() != app.inventory.InventoryOverlayScene.sceneInstance; i++) {
            com.torrono.beyondcode.brinolin.common.ChoiceDialog choices = GameContext.instance.stageHud.dungeonPanel;
            if (choices.options != null && !options.isEmpty() && game.label(options.get(0)) != null) {
                game.tap((entity.Entity) choices.actors.get(java.util.Arrays.asList(choices.options).indexOf(options.remove(0))));
            } else if (GameContext.instance.stageHud.hotspotPanel.advanceRequested.get()) {
                game.tap(400, 400); // the text box
            }
            game.run(0.5);
        }
        assertTrue(game.runUntil(() -> game.scene() == app.inventory.InventoryOverlayScene.sceneInstance, 5));
        game.run(1);
        com.torrono.beyondcode.brinolin.inventory.InventoryController inventory = com.torrono.beyondcode.brinolin.inventory.InventoryController.instance;
        app.callbacks2.InventoryGridScreen grid = inventory.sackTab;
        com.torrono.beyondcode.brinolin.inventory.InventoryParameter params = com.torrono.beyondcode.brinolin.inventory.InventoryParameter.instance;
        assertEquals(com.torrono.beyondcode.brinolin.inventory.InventoryScreenType.MERCHANT, params.activeInventoryScreenType);
        com.torrono.beyondcode.brinolin.inventory.InventoryItem ware = (com.torrono.beyondcode.brinolin.inventory.InventoryItem) params.getActiveItems().get(0);
        int price = hero.merchantInventory.merchants.get(params.activeMerchant).getSellInventoryItemPrice(0, com.torrono.beyondcode.brinolin.inventory.CurrencyType.GOLD);
        long gold = hero.getGoldAmount();
        int had = count(ware.getInventoryType());
        assertTrue(price >= 0 && price <= gold); // the first commit's gold table names no bait: the glow worm's price is 0
        // the first ware, BUY, and one of it in the amount dialog when it asks
        game.tap(((app.inventory.InventorySlot) grid.slots.get(0)).icon);
        assertEquals(com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType.BUY, grid.rightButton.buttonType);
        game.tap(grid.rightButton.sprite);
        if (game.runUntil(() -> grid.amountDialog.okButton.sprite.isVisible() || count(ware.getInventoryType()) > had, 5) && count(ware.getInventoryType()) == had) {
            game.tap(grid.amountDialog.okButton.sprite);
        }
        assertTrue(game.runUntil(() -> count(ware.getInventoryType()) > had, 5));
        assertEquals(gold - price, hero.getGoldAmount());
        assertEquals(had + 1, count(ware.getInventoryType()));
        // back: the angler hears the purchase and asks again; cancel ends the talk
        assertTrue(game.runUntil(() -> !inventory.busy.get(), 5));
        game.tap(inventory.returnButton);
        assertTrue(game.runUntil(() -> game.scene() != app.inventory.InventoryOverlayScene.sceneInstance, 10));
        options.add(EventS08.optionCancel1);
        for (int i = 0; i < 60 && GameContext.instance.stageEvent != null; i++) {
            com.torrono.beyondcode.brinolin.common.ChoiceDialog choices = GameContext.instance.stageHud.dungeonPanel;
            if (choices.options != null && !options.isEmpty() && game.label(options.get(0)) != null) {
                game.tap((entity.Entity) choices.actors.get(java.util.Arrays.asList(choices.options).indexOf(options.remove(0))));
            } else if (GameContext.instance.stageHud.hotspotPanel.advanceRequested.get()) {
                game.tap(400, 400);
            }
            game.run(0.5);
        }
        assertEquals(null, GameContext.instance.stageEvent);
        assertEquals(had + 1, count(ware.getInventoryType()));
    }

    @Test
    public void fishingRanksShowTheServersCompetition() throws Exception {
        GameRun game = InventoryTest.newGame();
        QuestFlagManager.QuestFlagBooleanType.FISHING_IsTOURNAMENT_A_CompetitionTypeUnlocked.setValue(true);
        String id = GameHelper.getText(true);
        GameServerStandIn server = GameServerStandIn.startAndPoint();
        String now = Instant.now().toString();
        server.holdCompetition("BERRY", "LARGEST", "SMELT", "CLEARING", Instant.now().plusSeconds(86400).toString());
        server.enterCatch("BERRY", "someone else", 60, now);
        server.enterCatch("BERRY", id, 90, now);
        server.enterCatch("BERRY", "a third", 30, now);
        // The fish basket (as the inventory's basket button opens it), then its rank A tab.
        UtilitySceneHolder.open(SceneType.INVENTORY, UtilityParameter.UtilityScreenType.FISH_BASKET, UtilityParameter.UtilityCallerType.INVENTORY_FISH_BASKET_CHECK);
        assertTrue(game.runUntil(() -> game.scene() == fishing.ui.FishingScene.instance && !UtilityScene.instance.controller.busy.get(), 10));
        game.tap(UtilityScene.instance.controller.wrappers[1].touchArea);
        app.bridge.FishingRankScene ranks = UtilityScene.instance.rankPanel;
        assertTrue(game.runUntil(() -> !UtilityScene.instance.controller.busy.get() && ranks.headerText.isVisible(), 10));
        // The header names the competition; the rows go greatest first: the player's catch on top.
        assertEquals("fishing_rank_header2 fishing_rank_category_name_LARGEST " + FishType.SMELT.getName(false), String.valueOf(ranks.headerText.getText()).trim());
        int[] values = {90, 60, 30};
        for (int i = 0; i < 3; i++) {
            assertTrue(ranks.entries[i].rankLabel.isVisible());
            assertEquals(values[i], ranks.entries[i].fishItem.getQuality());
            assertEquals((i + 1) + ".", String.valueOf(ranks.entries[i].rankText.getText()).trim());
        }
        assertFalse(ranks.entries[3].rankLabel.isVisible());
    }
}
