package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import app.inventory.InventoryScene;
import app.text.GameHelper;
import app.ui.ClampedShakeSprite;
import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import com.torrono.beyondcode.brinolin.dungeon.DungeonMapScene;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS01;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.tabs.MapSelectTab;
import com.torrono.beyondcode.brinolin.inventory.tabs.MapStageNode;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s13_clearing.Event1301A;
import input.TouchEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The portal's map select moves its view (a drag, the pan to a picked node) to a node outside its first view. */
@RunWith(RobolectricTestRunner.class)
public class MapScrollTest {

    @Test
    public void dragTheMapToTheBeachPickItAndTravel() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.CLEARING, 3);
        EventParameter.instance.questStatusList.get(3).advanceStage(10); // the chapter-2 map
        EventParameter.instance.isMARKETUnlocked = EventParameter.instance.isMARKETAvailable = true;
        EventParameter.instance.isBEACH_TOWNUnlocked = EventParameter.instance.isBEACH_TOWNAvailable = true;
        EventParameter.instance.isBEACHUnlocked = EventParameter.instance.isBEACHAvailable = true;
        StageActivitiesTest.talk(game, Event1301A.class.getName(), EventS01.optionTravel);
        MapSelectTab map = InventoryScene.instance.mapTab;
        assertTrue(game.runUntil(() -> map.mapLayer.visible && !InventoryScene.instance.inventoryLayer.busy.get(), 10));
        MapStageNode beach = (MapStageNode) map.stageNodes.get(9);
        assertEquals(3, (int) map.stageStates[9]);
        ClampedShakeSprite camera = GameHelper.getActivityData();
        // The beach lies out of the first view: no finger reaches it.
        float[] out = game.screenPoint(beach, beach.getWidth() / 2, beach.getHeight() / 2);
        assertTrue(out[0] >= 800 || out[1] >= 480);
        // A drag up and to the left on the map moves the view right and down.
        float xMin = camera.getXMin(), yMin = camera.getYMin();
        touch(game, TouchEvent.ACTION_DOWN, 400, 300);
        touch(game, TouchEvent.ACTION_MOVE, 300, 250);
        touch(game, TouchEvent.ACTION_MOVE, 100, 100);
        touch(game, TouchEvent.ACTION_UP, 100, 100);
        assertTrue(camera.getXMin() > xMin && camera.getYMin() > yMin);
        // Now the beach is picked, the view pans to it (its mark plus offset, kept in the map's bounds), and Travel goes there.
        game.tap(beach);
        assertTrue(game.runUntil(() -> InventoryScene.instance.inventoryLayer.sackTab.rightButton.buttonType == CommonButtonType.TRAVEL
            && InventoryParameter.instance.selectedDungeonType == DungeonType.BEACH && !InventoryScene.instance.inventoryLayer.busy.get(), 5));
        assertEquals(1138 - 400, camera.getCenterX(), 0.5f); // (720 + 304) past the right bound: the map's scaled width (834) + 304
        assertEquals(686 - 240, camera.getCenterY(), 0.5f); // (488 + 40) past the bottom bound: 80 + the scaled height (544) + 62
        game.tap(InventoryScene.instance.inventoryLayer.sackTab.rightButton.sprite);
        assertTrue(game.runUntil(() -> DungeonParameter.instance.currentDungeonType == DungeonType.BEACH
            && game.scene() == DungeonMapScene.currentScene, 15));
    }

    /** A finger at a point of the screen (the surface view adds the view's corner). */
    private static void touch(GameRun game, int action, float x, float y) throws Exception {
        game.touch(action, x, y);
        game.run(0.1);
    }
}
