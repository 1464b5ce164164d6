package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torrono.beyondcode.brinolin.common.ChoiceDialog;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s09_junkyard.Event903;
import entity.Entity;
import game.GameContext;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The junkyard tinker's sale (s09 Event903): escape devices for crystals and gold. */
@RunWith(RobolectricTestRunner.class)
public class JunkyardTinkerTest {

    @Test
    public void tinkerTakesCrystalsAndGoldForTwoDevices() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.JUNKYARD, 0);
        QuestStatus quest = EventParameter.instance.questStatusList.get(1);
        quest.setActive(true);
        quest.finish(false);
        // Main quest 1 done: the junkyard again, as its door enters it, with the tinker's layer.
        Object before = GameContext.instance.stageAssets;
        GameContext.instance.changeStage(StageType.JUNKYARD, 0);
        assertTrue(game.runUntil(() -> GameContext.instance.stageAssets != before && GameContext.instance.walkingStage != null, 30));
        assertTrue(game.runUntil(() -> GameContext.instance.stageEvent == null, 30));
        game.run(4); // the location notice closes
        GameContext.instance.walkingStage.setFacing(com.torrono.beyondcode.brinolin.common.Direction.RIGHT, true); // turned to the tinker, as a walk up to him leaves it
        GeneralParameter hero = GeneralParameter.current;
        hero.spendGold((int) hero.getGoldAmount() - 300);
        InventoryParameter.addToInventory(new InventoryItem(InventoryType.ITEM_IN_ManaCrystal, 5));
        // Not yet the tinker's quest: 100 gold and 2 crystals a device.
        buy(game, Event903.buyLabel, Event903.label2);
        assertEquals(2, InventoryParameter.countItems(InventoryType.ITEM_EF_EscapeDevice, 0, 0));
        assertEquals(1, InventoryParameter.countItems(InventoryType.ITEM_IN_ManaCrystal, 0, 0));
        assertEquals(100, hero.getGoldAmount());
        // Crystals enough, gold for none: no quantity is offered, nothing changes hands.
        InventoryParameter.addToInventory(new InventoryItem(InventoryType.ITEM_IN_ManaCrystal, 3));
        hero.spendGold(50);
        buy(game, Event903.buyLabel, Event903.label1);
        assertEquals(2, InventoryParameter.countItems(InventoryType.ITEM_EF_EscapeDevice, 0, 0));
        assertEquals(4, InventoryParameter.countItems(InventoryType.ITEM_IN_ManaCrystal, 0, 0));
        assertEquals(50, hero.getGoldAmount());
    }

    /** The tinker's talk spot (its hot spot's data "junkyard"), played as a player: text box taps, then the options. */
    private static void buy(GameRun game, String... options) throws Exception {
        game.run(1);
        GameContext.instance.startEvent(1, Event903.class.getName(), "junkyard");
        int chosen = 0;
        for (int i = 0; i < 80 && GameContext.instance.stageEvent != null; i++) {
            ChoiceDialog choices = GameContext.instance.stageHud.dungeonPanel;
            boolean choosing = choices.options != null && game.label(choices.options[0]) != null;
            int at = choosing && chosen < options.length ? Arrays.asList(choices.options).indexOf(options[chosen]) : -1;
            if (at >= 0) {
                game.tap((Entity) choices.actors.get(at));
                chosen++;
            } else if (!choosing && GameContext.instance.stageHud.hotspotPanel.advanceRequested.get()) {
                game.tap(400, 400); // the text box, when its continue arrow shows
            }
            game.run(0.5);
        }
        assertTrue(GameContext.instance.stageEvent == null);
    }
}
