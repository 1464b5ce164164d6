package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.callbacks2.InventoryGridScreen;
import app.inventory.InventoryOverlayScene;
import app.inventory.InventorySlot;
import com.torrono.beyondcode.brinolin.common.ChoiceDialog;
import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import com.torrono.beyondcode.brinolin.inventory.CurrencyType;
import com.torrono.beyondcode.brinolin.inventory.InventoryController;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.inventory.MerchantInventory.MerchantInventoryList;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s18_market.Event1808B;
import com.torrono.beyondcode.brinolin.stage.s50_store_alchemy.Event5004;
import entity.Entity;
import game.GameContext;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The merchant: a market stall's talk (Event1808B) opens it; buy by tap; the alchemy store (Event5004) buys back. */
@RunWith(RobolectricTestRunner.class)
public class MerchantTest {

    @Test
    public void aStallMerchantSellsForGold() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.MARKET, 0);
        GeneralParameter hero = GeneralParameter.current;
        // The stalls are rolled: the first stall's merchant gets a known ware, and the hero the price of one.
        MerchantInventoryList merchant = hero.merchantInventory.merchants.get(hero.marketStallInventory.getStallType(0).getMerchantInventory());
        merchant.getInventoryItems().set(0, new InventoryItem(InventoryType.ITEM_PT_HealingSmall, 100, 5));
        int price = merchant.getSellInventoryItemPrice(0, CurrencyType.GOLD);
        hero.spendGold((int) hero.getGoldAmount());
        hero.addIncome(price, null);
        for (int i = 2; i < hero.inventoryItems.size(); i++) {
            hero.inventoryItems.set(i, null); // the new game's sack keeps only its two worn items
        }
        // the first stall's talk spot (MarketStageAssets' hot spot starts Event1808B with the stall index): yes opens it
        open(game, Event1808B.class.getName(), "0", Event1808B.answerYes);
        game.run(1);
        InventoryController inventory = InventoryController.instance;
        InventoryGridScreen grid = inventory.sackTab;
        assertEquals(InventoryScreenType.MERCHANT, InventoryParameter.instance.activeInventoryScreenType);
        // BUY: money for one, so one is bought at once; the stock loses it, the sack gains it.
        game.tap(((InventorySlot) grid.slots.get(0)).icon);
        assertEquals(CommonButtonType.BUY, grid.rightButton.buttonType);
        game.tap(grid.rightButton.sprite);
        assertEquals(0, hero.getGoldAmount());
        assertEquals(4, merchant.getInventoryItems().get(0).getAmount());
        assertEquals(1, InventoryParameter.countItems(InventoryType.ITEM_PT_HealingSmall, 0, 0));
        // With no money left the next BUY is refused and says so.
        game.tap(grid.rightButton.sprite);
        assertTrue(InventoryTest.hud().contains("inv_dialog_not_enough_gold"));
        assertEquals(4, merchant.getInventoryItems().get(0).getAmount());
        assertEquals(1, InventoryParameter.countItems(InventoryType.ITEM_PT_HealingSmall, 0, 0));
        assertNull(inventory.slots[1].screenType); // a stall only sells (its merchant's canSellItems): no sack tab
        close(game, inventory);
    }

    @Test
    public void theAlchemyStoreBuysBack() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.STORE_ALCHEMY, 0);
        GeneralParameter hero = GeneralParameter.current;
        hero.spendGold((int) hero.getGoldAmount());
        hero.inventoryItems.set(2, new InventoryItem(InventoryType.ITEM_PT_HealingSmall, 100, 1));
        open(game, Event5004.class.getName(), null, Event5004.optionBuy); // the alchemist's Buy: merchant 8
        game.run(1);
        InventoryController inventory = InventoryController.instance;
        InventoryGridScreen grid = inventory.sackTab;
        MerchantInventoryList merchant = hero.merchantInventory.merchants.get(8);
        // SELL, on the sack's tab: the merchant pays its buying price, the potion leaves the sack.
        game.tap(inventory.slots[1].sprite);
        assertTrue(game.runUntil(() -> !inventory.busy.get() && InventoryParameter.instance.activeInventoryScreenType == InventoryScreenType.SACK, 5));
        game.tap(((InventorySlot) grid.slots.get(2)).icon);
        assertEquals(CommonButtonType.SELL, grid.rightButton.buttonType);
        game.tap(grid.rightButton.sprite);
        assertNull(hero.inventoryItems.get(2));
        assertEquals(merchant.getBuyInventoryItemPrice(new InventoryItem(InventoryType.ITEM_PT_HealingSmall, 100, 1).getPrice(CurrencyType.GOLD)), hero.getGoldAmount());
        assertTrue(hero.getGoldAmount() > 0);
        close(game, inventory);
    }

    /** Back out of the trade screen by its return button: the next open builds its tabs again. */
    static void close(GameRun game, InventoryController inventory) throws Exception {
        assertTrue(game.runUntil(() -> !inventory.busy.get(), 5));
        game.tap(inventory.returnButton);
        assertTrue(game.runUntil(() -> game.scene() != InventoryOverlayScene.sceneInstance, 10));
    }

    /** Starts a shop's talk (as its hot spot does) and plays it to the trade screen: taps the text box on and the given option. */
    static void open(GameRun game, String event, String arg, String option) throws Exception {
        GameContext.instance.startEvent(1, event, arg);
        for (int i = 0; i < 60 && game.scene() != InventoryOverlayScene.sceneInstance; i++) {
            ChoiceDialog choices = GameContext.instance.stageHud.dungeonPanel;
            if (choices.options != null && game.label(option) != null) {
                Entity row = (Entity) choices.actors.get(Arrays.asList(choices.options).indexOf(option));
                if (row.isVisible()) game.tap(row); // its row, once the dialog shows it
            } else if (GameContext.instance.stageHud.hotspotPanel.advanceRequested.get()) {
                game.tap(400, 400); // the text box
            }
            game.run(0.5);
        }
        assertTrue(game.runUntil(() -> game.scene() == InventoryOverlayScene.sceneInstance, 5));
    }
}
