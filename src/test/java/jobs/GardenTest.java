package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.garden.BootScene;
import app.garden.GameBootstrap;
import app.garden.GardenScene;
import com.torrono.beyondcode.brinolin.garden.GardenParameter;
import com.torrono.beyondcode.brinolin.garden.PlantButtonType;
import com.torrono.beyondcode.brinolin.garden.PlantInformation;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/**
 * The garden's plot actions, in a class of its own: a garden an earlier test left open keeps its plant menu
 * and plots registered on the one garden scene (statics), where they would take this test's taps. Opened through
 * the farm's launcher call (BootScene.open), as ScreensTest.gardenShowsTenPlots.
 */
@RunWith(RobolectricTestRunner.class)
public class GardenTest {

    @Test
    public void gardenPlantsAndWatersASeed() throws Exception {
        GameRun game = InventoryTest.newGame();
        // Two seeds and two waters in the sack: the plant menu counts them when the garden opens.
        InventoryType seed = InventoryType.ITEM_IN_PlantSeed;
        InventoryParameter.addToInventory(new InventoryItem(seed, 2));
        InventoryParameter.addToInventory(new InventoryItem(InventoryType.ITEM_DR_FreshWater, 2));
        BootScene.open();
        assertTrue(game.runUntil(() -> game.scene() == GameBootstrap.instance && !GardenScene.instance.busy.get()
                && GardenScene.instance.plantMenu.seedButton.button.isVisible(), 10));
        GardenScene garden = GardenScene.instance;
        game.tap(garden.plantMenu.seedButton.button);
        assertEquals(PlantButtonType.SEED, garden.plantMenu.selectedButton);
        game.tap(garden.plots[2].plantActor);
        assertTrue(game.runUntil(() -> garden.confirmBox.yesButton.sprite.isVisible() && !garden.confirmBox.busy.get(), 5));
        game.tap(garden.confirmBox.yesButton.sprite);
        // Planted on the tapped plot (the garden's saved plant list), one seed taken from the sack.
        PlantInformation plot = GardenParameter.instance.plantInformationList[2];
        assertTrue(game.runUntil(() -> plot.getState() == PlantInformation.PlantState.SEED && !garden.busy.get(), 5));
        assertEquals(1, InventoryParameter.countItems(seed, 0, 0));
        // Watered: one water taken.
        game.tap(garden.plantMenu.waterButton.button);
        game.tap(garden.plots[2].plantActor);
        assertTrue(game.runUntil(() -> plot.isWatered() && !garden.busy.get(), 5));
        assertEquals(1, InventoryParameter.countItems(InventoryType.ITEM_DR_FreshWater, 0, 0));
    }
}
