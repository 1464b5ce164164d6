/*
 * Builds a new game at the town portal with quest 3 at 12 and the desert town unlocked, then walks
 * up to the portal and picks Travel from its choice dialog. It selects the desert town on the map
 * tab and taps the Travel button, which starts the EventQuest00401 arrival. While the arrival
 * runs, the test steps the game by 0.1 and checks at each step that the event is still the active
 * one and the walker stays paused. At the end it checks that the quest stage is 13 and that a left
 * drag moves the walker.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.inventory.InventoryScene;
import app.mainmenu.MainMenuScene;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.common.ChoiceDialog;
import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS01;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.tabs.MapSelectTab;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.EventQuest00401;
import com.torrono.beyondcode.brinolin.stage.s36_desert_town.ZalnoBexStageAssets;
import entity.Entity;
import game.GameContext;
import input.TouchEvent;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/**
 * Quest 3 at 12, the town's portal, Travel, the desert town: EventQuest00401's arrival holds the walker at
 * every step (the portal's own restore, due 0.5 s after its end, unpaused him, and his lunge started EventQuest00413
 * over it) and plays to its end.
 */
@RunWith(RobolectricTestRunner.class)
public class DesertPortalTravelTest {

    @Test
    public void theArrivalByTravelHoldsTheWalkerToItsEnd() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        // Clearing the static context and dungeon scene makes loadGame build them afresh instead
        // of reusing the main menu run's.
        GameContext.instance = null;
        app.stage.DungeonScene.instance = null;
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        EventParameter.instance.questStatusList.get(0).setStatus(2); // the town's door 2 arrival, not its intro
        EventParameter.instance.questStatusList.get(1).setStatus(1);
        EventParameter.instance.questStatusList.get(3).setActive(true);
        // Progress 12 is the state the arrival moves on to 13, which is checked after the event
        // ends.
        EventParameter.instance.questStatusList.get(3).setProgress(12);
        // The chained assignment sets both flags to true, so the map offers the desert town.
        EventParameter.instance.isDESERT_TOWNUnlocked = EventParameter.instance.isDESERT_TOWNAvailable = true;
        StageParameter.instance.enterStage(StageType.TOWN);
        StageParameter.instance.stageEntryPoint = 2; // below the portal
        GeneralParameter.current.sceneToLoad = SceneType.STAGE;
        MainMenuScene.instance.loadGame(false);
        // Drags only walk once no stage event is running and the walker is unpaused, so the test
        // waits for both.
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.walkingStage != null
            && GameContext.instance.stageEvent == null && !GameContext.instance.walkingStage.paused.get(), 60));
        game.run(4); // the location notice closes
        // Up to six short upward drags, stopping as soon as the main panel button shows, since the
        // tap below needs it visible.
        for (int i = 0; i < 6 && !GameContext.instance.stageHud.mainPanelSprite.isVisible(); i++) {
            TownExitTest.drag(game, 0, -90, 0.1);
        }
        game.tap(GameContext.instance.stageHud.mainPanelSprite); // the portal's use button
        ChoiceDialog choices = GameContext.instance.stageHud.dungeonPanel;
        // Up to 200 steps of 0.1 until the dialog has options and the first one has a label. Any
        // text the hotspot panel asks to advance is tapped on along the way.
        for (int i = 0; i < 200 && (choices.options == null || game.label(choices.options[0]) == null); i++) {
            if (GameContext.instance.stageHud.hotspotPanel.advanceRequested.get()) game.tap(400, 400);
            game.run(0.1);
        }
        // Finds Travel's position in the options and taps the actor at that same position.
        game.tap((Entity) choices.actors.get(Arrays.asList(choices.options).indexOf(EventS01.optionTravel)));
        MapSelectTab map = InventoryScene.instance.mapTab;
        // Waits until the map layer is visible and the inventory layer is no longer busy, so the
        // drags below reach the map.
        assertTrue(game.runUntil(() -> map.mapLayer != null && map.mapLayer.visible && !InventoryScene.instance.inventoryLayer.busy.get(), 10));
        // Up to five drag-and-tap tries, ending as soon as the selected stage is the desert town.
        for (int i = 0; i < 5 && InventoryParameter.instance.selectedStageType != StageType.DESERT_TOWN; i++) {
            game.touch(TouchEvent.ACTION_DOWN, 500, 200).run(0.1); // the map dragged left, until the desert town takes a tap
            game.touch(TouchEvent.ACTION_MOVE, 450, 200).run(0.1);
            game.touch(TouchEvent.ACTION_MOVE, 300, 200).run(0.1);
            game.touch(TouchEvent.ACTION_UP, 300, 200).run(0.1);
            game.tap((Entity) map.stageNodes.get(10));
        }
        // The sack tab's right button becomes Travel once a destination is selected.
        assertTrue(game.runUntil(() -> InventoryScene.instance.inventoryLayer.sackTab.rightButton.buttonType == CommonButtonType.TRAVEL, 5));
        game.tap(InventoryScene.instance.inventoryLayer.sackTab.rightButton.sprite);
        String arrival = EventQuest00401.class.getName();
        // Waits until both the desert town's assets and the arrival event are in place.
        assertTrue(game.runUntil(() -> GameContext.instance.stageAssets instanceof ZalnoBexStageAssets
            && arrival.equals(EventParameter.instance.activeEventClassName), 30));
        WalkingStage walker = GameContext.instance.walkingStage;
        // Up to 600 steps of 0.1, each checking that the arrival still holds the walker.
        for (int i = 0; i < 600 && EventParameter.instance.activeEventClassName != null; i++) {
            assertEquals(arrival, EventParameter.instance.activeEventClassName); // no spot's event over it
            // The message carries the event's step counter, so a failure names the step where the
            // walker was freed.
            assertTrue("step " + EventParameter.instance.activeEventCounterNew.get(), walker.paused.get());
            if (GameContext.instance.stageHud.hotspotPanel.advanceRequested.get()) game.tap(400, 400);
            game.run(0.1);
        }
        // The arrival itself moves quest 3 from 12 to 13.
        assertEquals(13, EventParameter.instance.questStatusList.get(3).getQuestStage());
        assertTrue(game.runUntil(() -> !walker.paused.get(), 5));
        float x = walker.x;
        // A left drag of 90 over 0.3 must move the walker more than 10 to the left, showing he is
        // free to walk.
        TownExitTest.drag(game, -90, 0, 0.3);
        assertTrue(walker.x < x - 10);
    }
}
