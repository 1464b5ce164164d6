package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.avenue.AvenueFullScene;
import app.mainmenu.MainMenuScene;
import app.mainmenu.MainMenuScene2;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.s04_avenue.EventQuest00302;
import game.GameContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/**
 * Lucas (s04 EventQuest00302, quest 80 at 1, at dawn) steps 10 px toward the player to hand over the stone
 * slab and back the way he came (getTalkFacing, asked again after his step, read the sprites' corners: the walker is
 * wider, so it turned to UP and he stepped down into the walker, who could not walk on). A game saved on the avenue
 * (entry 2), loaded by the title's Load; the walker comes to Lucas's right side by drags and taps the talk button.
 */
@RunWith(RobolectricTestRunner.class)
public class LucasStepBackTest {

    @Test
    public void lucasStepsBackToHisSpot() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        EventParameter.instance.questStatusList.get(0).setActive(false);
        EventParameter.instance.questStatusList.get(1).setActive(false);
        EventParameter.instance.questStatusList.get(2).setActive(true);
        EventParameter.instance.questStatusList.get(80).setActive(true);
        EventParameter.instance.questStatusList.get(80).setProgress(1);
        GeneralParameter.current.advanceToTimeSlot(TimeSlot.DAWN);
        StageParameter.instance.enterStage(StageType.AVENUE);
        StageParameter.instance.stageEntryPoint = 2;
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
        ActorAbstract lucas = ((AvenueFullScene) GameContext.instance.stageAssets.mapLayer).lucasActor;
        assertEquals(816, lucas.getX(), 0.5);
        assertEquals(364, lucas.getY(), 0.5);

        // Down from the door (860, 286) to his row, then left into him: the talk button shows.
        for (int i = 0; i < 10 && Math.abs(walker.y - 364) > 6; i++) {
            TownExitTest.drag(run, 0, walker.y < 364 ? 90 : -90, Math.abs(walker.y - 364) > 70 ? 0.3 : 0.05);
        }
        for (int i = 0; i < 10 && !GameContext.instance.stageHud.mainPanelSprite.isVisible(); i++) {
            TownExitTest.drag(run, -90, 0, 0.1);
        }
        run.tap(GameContext.instance.stageHud.mainPanelSprite);
        assertEquals(EventQuest00302.class.getName(), EventParameter.instance.activeEventClassName);
        float x = lucas.getX();
        for (int i = 0; i < 300 && EventParameter.instance.activeEventClassName != null; i++) {
            x = Math.max(x, lucas.getX());
            if (GameContext.instance.stageHud.hotspotPanel.advanceRequested.get()) run.tap(400, 400);
            run.run(0.2);
        }
        assertEquals(826, x, 0.5); // 10 px toward the walker on his right
        assertEquals(816, lucas.getX(), 0.5); // and back: where he started
        assertEquals(364, lucas.getY(), 0.5);
        assertEquals(Direction.RIGHT, lucas.facing);

        assertTrue(run.runUntil(() -> !GameContext.instance.stageHud.busy.get() && !walker.paused.get(), 10));
        float y = walker.y;
        TownExitTest.drag(run, 0, 90, 0.3);
        assertTrue(walker.y + " from " + y, walker.y > y + 30); // the walker walks on
    }
}
