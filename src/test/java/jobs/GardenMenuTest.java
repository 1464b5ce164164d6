package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.garden.BootScene;
import app.garden.GameBootstrap;
import app.garden.GardenPlantMenu;
import app.garden.GardenScene;
import com.torrono.beyondcode.brinolin.garden.GardenParameter;
import com.torrono.beyondcode.brinolin.garden.PlantButtonType;
import com.torrono.beyondcode.brinolin.garden.PlantInformation;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The garden's plant menu: its column of buttons, each selecting its own action; in a class of its own (GardenTest). */
@RunWith(RobolectricTestRunner.class)
public class GardenMenuTest {

    @Test
    public void eachMenuButtonSelectsItsOwnAndTheSpecialSeedIsSpent() throws Exception {
        GameRun game = InventoryTest.newGame();
        InventoryParameter.addToInventory(new InventoryItem(InventoryType.ITEM_IN_PlantSeed, 1));
        InventoryParameter.addToInventory(new InventoryItem(InventoryType.ITEM_IN_PlantSeedSpecial, 1));
        BootScene.open();
        assertTrue(game.runUntil(() -> game.scene() == GameBootstrap.instance && !GardenScene.instance.busy.get()
                && GardenScene.instance.plantMenu.seedButton.button.isVisible(), 10));
        GardenScene garden = GardenScene.instance;
        GardenPlantMenu menu = garden.plantMenu;
        // Top to bottom: seed, special seed, water, flour, close (EMPTY); a tap on each selects its own.
        Entity[] column = {menu.seedButton.button, menu.specialSeedButton.button, menu.waterButton.button, menu.flourButton.button, menu.closeButton};
        PlantButtonType[] types = {PlantButtonType.SEED, PlantButtonType.SEED_SPECIAL, PlantButtonType.WATER, PlantButtonType.FERTILIZE, PlantButtonType.EMPTY};
        for (int i = column.length - 1; i >= 0; i--) {
            if (i > 0) {
                assertTrue(column[i - 1].convertLocalToSceneCoordinates(0, 0)[1] < column[i].convertLocalToSceneCoordinates(0, 0)[1]);
            }
            // The close button's top lies under the scaled flour button (each placed by its own height): tapped low.
            float[] spot = column[i].convertLocalToSceneCoordinates(column[i].getWidth() / 2, column[i].getHeight() * (i < 4 ? 0.5f : 0.9f));
            game.tap(spot[0], spot[1]);
            assertEquals(types[i], menu.selectedButton);
        }
        // Special seed selected: planting takes a special seed, the plain one stays.
        game.tap(menu.specialSeedButton.button);
        game.tap(garden.plots[4].plantActor);
        assertTrue(game.runUntil(() -> garden.confirmBox.yesButton.sprite.isVisible() && !garden.confirmBox.busy.get(), 5));
        game.tap(garden.confirmBox.yesButton.sprite);
        PlantInformation plot = GardenParameter.instance.plantInformationList[4];
        assertTrue(game.runUntil(() -> plot.getState() == PlantInformation.PlantState.SEED && !garden.busy.get(), 5));
        assertTrue(plot.isSpecial());
        assertEquals(0, InventoryParameter.countItems(InventoryType.ITEM_IN_PlantSeedSpecial, 0, 0));
        assertEquals(1, InventoryParameter.countItems(InventoryType.ITEM_IN_PlantSeed, 0, 0));
    }
}
