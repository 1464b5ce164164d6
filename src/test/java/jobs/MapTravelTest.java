package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.inventory.InventoryScene;
import app.stage.StageScene;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import com.torrono.beyondcode.brinolin.inventory.tabs.MapSelectTab;
import com.torrono.beyondcode.brinolin.stage.s03_town.Event302B;
import com.torrono.beyondcode.brinolin.stage.s03_town.TownStageAssets;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.common.ChoiceDialog;
import com.torrono.beyondcode.brinolin.event.EventS01;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.EventS02;
import com.torrono.beyondcode.brinolin.event.EventS03A;
import com.torrono.beyondcode.brinolin.event.EventS03C;
import com.torrono.beyondcode.brinolin.event.EventS05;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.dungeon.DungeonMapScene;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s02_store.Event203A;
import com.torrono.beyondcode.brinolin.stage.s02_store.StoreStageAssets;
import com.torrono.beyondcode.brinolin.stage.s13_clearing.Event1301A;
import com.torrono.beyondcode.brinolin.stage.s13_clearing.Event1304A;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.Event1408A;
import com.torrono.beyondcode.brinolin.stage.s18_market.Event1801A;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.Event1408C;
import entity.Entity;
import game.GameContext;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The stage activities: events a player starts on a running stage by talking or using a spot. */
/** The portal's Travel through the map select (a class of its own: the game's statics from other tests would stay in its JVM). */
@RunWith(RobolectricTestRunner.class)
public class MapTravelTest {

    @Test
    public void portalTravelOpensTheMapSelectAndTravels() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.CLEARING, 3);
        EventParameter.instance.questStatusList.get(0).setStatus(2); // the town's people met: the town's door 2 arrival, not its intro
        EventParameter.instance.questStatusList.get(1).setStatus(1); // and Nick's store scene (EventQuest00201) played
        StageActivitiesTest.talk(game, Event1301A.class.getName(), EventS01.optionTravel);
        MapSelectTab map = InventoryScene.instance.mapTab;
        assertTrue(game.runUntil(() -> map.mapLayer.visible, 10));
        assertEquals(2, (int) map.stageStates[2]); // the clearing: where the player stands
        assertEquals(3, (int) map.stageStates[0]); // the town: a portal to travel to
        game.tap((Entity) map.stageNodes.get(0));
        assertTrue(game.runUntil(() -> InventoryScene.instance.inventoryLayer.sackTab.rightButton.buttonType == CommonButtonType.TRAVEL, 5));
        assertEquals(StageType.TOWN, InventoryParameter.instance.selectedStageType);
        game.tap(InventoryScene.instance.inventoryLayer.sackTab.rightButton.sprite);
        assertTrue(game.runUntil(() -> GameContext.instance.stageAssets instanceof TownStageAssets, 10));
        // Landed by the town's door 2 (Event302B: the portal's arrival), and the walker walks on from there.
        assertTrue(game.runUntil(() -> GameContext.instance.stageEvent instanceof Event302B, 10));
        assertTrue(game.runUntil(() -> GameContext.instance.stageEvent == null && !GameContext.instance.walkingStage.paused.get(), 20));
        WalkingStage walker = GameContext.instance.walkingStage;
        float y = walker.y;
        game.run(4); // its location notice closes
        StageViewTest.drag(game, 0, 90, 0.5);
        assertTrue(walker.x + "," + walker.y, walker.y > y);
    }
}
