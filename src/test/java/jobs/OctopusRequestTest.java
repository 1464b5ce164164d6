package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.mainmenu.MainMenuScene;
import app.stage.DungeonScene;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.fishing.FishItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.inventory.InventoryController;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s03_town.TownStageAssets;
import com.torrono.beyondcode.brinolin.stage.s51_shore.Event5103;
import com.torrono.beyondcode.brinolin.stage.s51_shore.ShoreStageAssets;
import com.torrono.beyondcode.brinolin.utility.UtilityScene;
import entity.Entity;
import game.GameContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** On a new game the shore's octopus makes its requests: its exchange runs to its end and the basket's octopus tab lists them. */
@RunWith(RobolectricTestRunner.class)
public class OctopusRequestTest {

    @Test
    public void newGamesOctopusAsksForItsFish() throws Exception {
        GameRun game = SystemTest.mainMenu(); // the title, its cloud check come and gone
        // A player with a save starts a new game from the title, skipping the introduction (as NewGameTest).
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, false);
        SaveTest.saveAndWait(game, 1);
        game.tap(game.label("mainmenu_new"));
        assertTrue(game.runUntil(() -> game.label("mainmenu_comment_overwrite_save") != null, 5));
        game.tap(MainMenuScene.instance.dialog.yesButton.sprite);
        assertTrue(game.runUntil(() -> game.label("mainmenu_comment_skip_introduction") != null, 5));
        game.tap(MainMenuScene.instance.dialog.yesButton.sprite);
        assertTrue(game.runUntil(() -> DungeonScene.instance != null && game.scene() == DungeonScene.instance
                && GameContext.instance.stageAssets instanceof TownStageAssets, 30));
        // The town's first quest talk plays to its end (its text boxes tapped on).
        for (int i = 0; i < 120 && GameContext.instance.stageEvent != null; i++) {
            if (GameContext.instance.stageHud.hotspotPanel.advanceRequested.get()) {
                game.tap(400, 400);
            }
            game.run(0.5);
        }
        assertEquals(null, GameContext.instance.stageEvent);
        // The fishing quest (113) begun; the shore, as its arrival door leaves the hero there.
        EventParameter.instance.questStatusList.get(113).setActive(true);
        app.stage.StageScene.enter(StageType.SHORE, 0, true, true, false, false);
        assertTrue(game.runUntil(() -> GameContext.instance.stageAssets instanceof ShoreStageAssets
                && GameContext.instance.walkingStage != null && GameContext.instance.stageEvent == null, 30));
        game.run(4);
        // Meeting the octopus: it tells of its requests; then the exchange of fish for tickets (an empty basket) runs
        // to its end, the octopus naming the fish it wants.
        StageActivitiesTest.talk(game, Event5103.class.getName());
        assertEquals(0, QuestFlagManager.QuestFlagIntegerType.FISHING_FishItemOctopusRequestCounter.getValue());
        StageActivitiesTest.talk(game, Event5103.class.getName(), Event5103.optionExchangeFish, Event5103.optionExchangeFishTicket);
        assertEquals(null, GameContext.instance.stageEvent);
        FishItem[] requested = EventParameter.instance.fishItemOctopusRequestList;
        assertEquals(2, requested.length);
        // The fish basket's octopus tab (the sack's basket button, as UtilityTest) lists them, a row per fish.
        game.run(1);
        app.inventory.InventoryScene2.show(SceneType.STAGE, InventoryScreenType.SACK, InventoryCallerType.STAGE_OPENINVENTORY);
        assertTrue(game.runUntil(() -> game.scene() == app.inventory.InventoryOverlayScene.sceneInstance, 5));
        game.run(1);
        InventoryController.instance.sackTab.performAction(CommonButtonType.BASKET, 1);
        assertTrue(game.runUntil(() -> game.scene() == fishing.ui.FishingScene.instance && !UtilityScene.instance.controller.busy.get(), 10));
        game.tap(UtilityScene.instance.controller.wrappers[1].touchArea); // beside the basket's own: no competition yet
        Entity rows = UtilityScene.instance.controller.fishRequestScreen.content;
        assertTrue(game.runUntil(() -> rows.isVisible(), 5));
        assertEquals(requested.length, rows.getChildCount());
        for (int i = 0; i < requested.length; i++) {
            assertEquals(requested[i].getFishType().getName(false), String.valueOf(((label.TextLabel) rows.getChildByIndex(i)).getText()));
        }
    }
}
