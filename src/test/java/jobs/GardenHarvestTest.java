package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.callbacks2.InventoryGridScreen;
import app.garden.BootScene;
import app.garden.GameBootstrap;
import app.garden.GardenScene;
import app.inventory.InventoryOverlayScene;
import app.inventory.InventorySlot;
import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.garden.GardenParameter;
import com.torrono.beyondcode.brinolin.garden.PlantInformation;
import com.torrono.beyondcode.brinolin.garden.PlantInformation.PlantState;
import com.torrono.beyondcode.brinolin.inventory.InventoryController;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** A grown plant takes an item through the garden's item picker and yields it; in a class of its own (GardenTest). */
@RunWith(RobolectricTestRunner.class)
public class GardenHarvestTest {

    @Test
    public void grownPlantTakesAnItemAndYieldsIt() throws Exception {
        GameRun game = InventoryTest.newGame();
        // A plant grown, watered daily, to its fifth day (an adult, not yet watered today).
        PlantInformation plot = GardenParameter.instance.plantInformationList[2];
        plot.plantSeed(false);
        for (int day = 0; day < 5; day++) {
            plot.water();
            plot.advanceDay();
        }
        assertEquals(PlantState.ADULT_NO_WATER, plot.getState());
        InventoryParameter.addToInventory(new InventoryItem(InventoryType.ITEM_DR_FreshWater, 1));
        InventoryParameter.addToInventory(new InventoryItem(InventoryType.ITEM_FD_Bread, 1));
        InventoryParameter.addToInventory(new InventoryItem(InventoryType.ITEM_IN_ManaCrystal, 1));
        BootScene.open();
        assertTrue(game.runUntil(() -> game.scene() == GameBootstrap.instance && !GardenScene.instance.busy.get()
                && GardenScene.instance.plantMenu.waterButton.button.isVisible(), 10));
        GardenScene garden = GardenScene.instance;
        game.tap(garden.plantMenu.waterButton.button);
        game.tap(garden.plots[2].plantActor);
        assertTrue(game.runUntil(() -> plot.getState() == PlantState.ADULT_WATERED && !garden.busy.get(), 5));
        // The watered adult's tap opens the item picker: the bread has its action, the crystal none.
        game.tap(garden.plots[2].plantActor);
        assertTrue(game.runUntil(() -> game.scene() == InventoryOverlayScene.sceneInstance, 5));
        game.run(1);
        InventoryGridScreen sackTab = InventoryController.instance.sackTab;
        game.tap(((InventorySlot) sackTab.slots.get(slotOf(InventoryType.ITEM_IN_ManaCrystal))).icon);
        assertNull(sackTab.rightButton.buttonType);
        game.tap(((InventorySlot) sackTab.slots.get(slotOf(InventoryType.ITEM_FD_Bread))).icon);
        assertEquals(CommonButtonType.USE, sackTab.rightButton.buttonType);
        game.tap(sackTab.rightButton.sprite);
        // Back in the garden the imprint is confirmed: the bread leaves the sack for the plant.
        assertTrue(game.runUntil(() -> game.scene() == GameBootstrap.instance && garden.confirmBox.yesButton.sprite.isVisible() && !garden.confirmBox.busy.get(), 5));
        game.tap(garden.confirmBox.yesButton.sprite);
        assertTrue(game.runUntil(() -> plot.getImprintedInventoryItem() != null && !garden.busy.get(), 5));
        assertEquals(0, InventoryParameter.countItems(InventoryType.ITEM_FD_Bread, 0, 0));
        // The watered day ends: the plant yields bread (farmable in a dungeon: 10), harvested by a tap into the sack.
        GeneralParameter.current.advanceToTimeSlot(TimeSlot.NIGHT);
        GeneralParameter.current.advanceTimeSlot();
        assertTrue(plot.getHarvestItem() != null);
        game.tap(garden.plots[2].plantActor);
        assertTrue(game.runUntil(() -> plot.getState() == PlantState.EMPTY && !garden.busy.get(), 5));
        assertEquals(10, InventoryParameter.countItems(InventoryType.ITEM_FD_Bread, 0, 0));
    }

    private static int slotOf(InventoryType type) {
        ArrayList<InventoryItem> sack = GeneralParameter.current.inventoryItems;
        int at = 0;
        while (sack.get(at) == null || sack.get(at).getInventoryType() != type) {
            at++;
        }
        return at;
    }
}
