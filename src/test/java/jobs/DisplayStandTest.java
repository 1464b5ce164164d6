package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.stage.StageScene;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.common.ChoiceDialog;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.inventory.CurrencyType;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.save.IncomeSource;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s50_store_alchemy.Event5005;
import entity.Entity;
import game.GameContext;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/**
 * A prop that keeps the default box width got strips of negative width above and below it, so the alchemy
 * store's display stands (used facing up only) never showed the use button and nothing could be bought from them.
 */
@RunWith(RobolectricTestRunner.class)
public class DisplayStandTest {

    @Test
    public void displayStandSellsItsItemFromBelow() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GameContext.instance = null;
        app.stage.DungeonScene.instance = null;
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        InventoryItem item = new InventoryItem(InventoryType.ITEM_PT_HealingSmall, 3);
        EventParameter.instance.storeAlchemyDisplayStandContent[0] = item; // the first stand (x 176..212) shows it
        int price = (int) Math.ceil(item.getSellPrice(CurrencyType.GOLD) * 3 * 1.5f); // Event5005's price
        GeneralParameter.current.addIncome(price, IncomeSource.STORE); // the new game's 100 gold and the price
        assertTrue(price > 0);
        StageScene.enter(StageType.STORE_ALCHEMY, 0, true, true, false, false);
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.walkingStage != null
            && GameContext.instance.stageEvent == null, 30));
        game.run(4); // the location notice closes

        // Below the stand, a little left (the walker enters at x 240, right of it), then up to it.
        WalkingStage walker = GameContext.instance.walkingStage;
        for (int i = 0; i < 10 && walker.x > 200; i++) {
            TownExitTest.drag(game, -90, 0, 0.1);
        }
        for (int i = 0; i < 6 && !GameContext.instance.stageHud.mainPanelSprite.isVisible(); i++) {
            TownExitTest.drag(game, 0, -90, 0.1);
        }
        assertTrue(walker.x + "," + walker.y, GameContext.instance.stageHud.mainPanelSprite.isVisible());
        long gold = GeneralParameter.current.getGoldAmount();
        int held = InventoryParameter.countItems(InventoryType.ITEM_PT_HealingSmall, 0, 0);
        game.tap(GameContext.instance.stageHud.mainPanelSprite);
        assertTrue(game.runUntil(() -> GameContext.instance.stageEvent instanceof Event5005, 5));

        boolean bought = false;
        for (int i = 0; i < 120 && GameContext.instance.stageEvent != null; i++) {
            ChoiceDialog choices = GameContext.instance.stageHud.dungeonPanel;
            boolean choosing = choices.options != null && game.label(choices.options[0]) != null;
            if (choosing && !bought) {
                game.tap((Entity) choices.actors.get(Arrays.asList(choices.options).indexOf(Event5005.optionBuy)));
                bought = true;
            } else if (!choosing && GameContext.instance.stageHud.hotspotPanel.advanceRequested.get()) {
                game.tap(400, 400); // the text box, when its continue arrow shows
            }
            game.run(0.5);
        }
        assertTrue(bought);
        assertNull(GameContext.instance.stageEvent);
        assertEquals(gold - price, GeneralParameter.current.getGoldAmount());
        assertEquals(held + 3, InventoryParameter.countItems(InventoryType.ITEM_PT_HealingSmall, 0, 0));
        assertNull(EventParameter.instance.storeAlchemyDisplayStandContent[0]);
    }
}
