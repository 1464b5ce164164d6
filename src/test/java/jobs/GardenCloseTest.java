/*
 * Opens the garden in a new game, waits until the plant menu's close button shows and the garden
 * is idle, then taps it and checks that the menu's selection is left EMPTY.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.garden.BootScene;
import app.garden.GameBootstrap;
import app.garden.GardenPlantMenu;
import app.garden.GardenScene;
import com.torrono.beyondcode.brinolin.garden.PlantButtonType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The plant menu's close: a finger on its middle picks it, not the flour button above it. */
@RunWith(RobolectricTestRunner.class)
public class GardenCloseTest {

    @Test
    public void aFingerOnTheCloseButtonsMiddlePicksIt() throws Exception {
        GameRun game = InventoryTest.newGame();
        BootScene.open();
        assertTrue(game.runUntil(() -> game.scene() == GameBootstrap.instance && !GardenScene.instance.busy.get()
                && GardenScene.instance.plantMenu.closeButton.isVisible(), 10));
        GardenPlantMenu menu = GardenScene.instance.plantMenu;
        game.tap(menu.closeButton);
        // The test reads an EMPTY selection as the close button having taken the tap, not a plant
        // button near it.
        assertEquals(PlantButtonType.EMPTY, menu.selectedButton);
    }
}
