package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.mainmenu.MainMenuScene;
import app.mainmenu.MainMenuScene2;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.s34_warehouse.EventQuest00406;
import com.torrono.beyondcode.brinolin.stage.s34_warehouse.WarehouseStageAssets;
import game.GameContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/**
 * The harbour master (s34 EventQuest00406, quest 91 at 2, dawn), talked to from his left, steps 20 px
 * toward the walker (step 11) and back the way he came (step 13: getTalkFacing, asked again after his step, read
 * the sprites' places and sent him down, then right). A game saved in the warehouse (door A), loaded by the title's
 * Load; the walker goes up along the west wall to his row and right into him, then taps the talk button.
 */
@RunWith(RobolectricTestRunner.class)
public class HarbourMasterStepBackTest {

    @Test
    public void harbourMasterStepsBackToHisSpot() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        EventParameter.instance.questStatusList.get(0).setActive(false);
        EventParameter.instance.questStatusList.get(1).setActive(false);
        EventParameter.instance.questStatusList.get(3).setActive(true);
        EventParameter.instance.questStatusList.get(3).setProgress(11);
        EventParameter.instance.questStatusList.get(91).setActive(true);
        EventParameter.instance.questStatusList.get(91).setProgress(2);
        GeneralParameter.current.advanceToTimeSlot(TimeSlot.DAWN);
        StageParameter.instance.enterStage(StageType.WAREHOUSE);
        StageParameter.instance.stageEntryPoint = 0;
        GeneralParameter.current.sceneToLoad = SceneType.STAGE;
        boolean[] saved = {false};
        GeneralParameter.saveGame(1, new ActionListener() {
            public void onStart() { }
            public void onComplete() { saved[0] = true; }
        });
        assertTrue(game.runUntil(() -> saved[0], 30));
        GameContext.instance = null; // the app started again
        app.stage.DungeonScene.instance = null;
        MainMenuScene2.instance = null;
        DungeonParameter.instance.currentDungeonMapping = null;
        GameRun run = GameRun.start();
        assertTrue(run.runUntil(() -> run.label("mainmenu_load") != null && !MainMenuScene.instance.inputBlocked.get()
                && !MainMenuScene.instance.popupOverlay.isVisible(), 60));
        run.tap(run.label("mainmenu_load"));
        assertTrue(run.runUntil(() -> GameContext.instance != null && GameContext.instance.walkingStage != null
                && GameContext.instance.stageEvent == null && !GameContext.instance.walkingStage.paused.get(), 60));
        run.run(4); // the location notice closes
        WalkingStage walker = GameContext.instance.walkingStage;
        ActorAbstract master = ((WarehouseStageAssets) GameContext.instance.stageAssets).harborMaster;
        assertEquals(272, master.getX(), 0.5);
        assertEquals(388, master.getY(), 0.5);

        // From the door (230, 792) left to the wall, up to his row, then right into him.
        for (int i = 0; i < 10 && walker.x > 140; i++) TownExitTest.drag(run, -90, 0, walker.x > 200 ? 0.3 : 0.05);
        for (int i = 0; i < 20 && walker.y > 410; i++) TownExitTest.drag(run, 0, -90, walker.y > 480 ? 0.3 : 0.05);
        for (float x = -1; x != walker.x; ) {
            x = walker.x;
            TownExitTest.drag(run, 90, 0, 0.05);
        }
        run.tap(GameContext.instance.stageHud.mainPanelSprite);
        assertEquals(EventQuest00406.class.getName(), EventParameter.instance.activeEventClassName);
        float minX = master.getX(), maxX = minX, maxY = master.getY();
        for (int i = 0; i < 300 && EventParameter.instance.activeEventCounterNew.get() < 14; i++) {
            minX = Math.min(minX, master.getX());
            maxX = Math.max(maxX, master.getX());
            maxY = Math.max(maxY, master.getY());
            if (GameContext.instance.stageHud.hotspotPanel.advanceRequested.get()) run.tap(400, 400);
            run.run(0.2);
        }
        assertEquals(252, minX, 0.5); // 20 px toward the walker on his left
        assertEquals(272, maxX, 0.5); // and back, never past his spot
        assertEquals(388, maxY, 0.5);
        assertEquals(272, master.getX(), 0.5); // where he started
        assertEquals(388, master.getY(), 0.5);
    }
}
