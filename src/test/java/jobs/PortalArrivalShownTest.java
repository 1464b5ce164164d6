package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.mainmenu.MainMenuScene;
import app.mainmenu.MainMenuScene2;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagBooleanType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s65_chapel.Event6502B;
import com.torrono.beyondcode.brinolin.stage.s67_clock_room.Event6701B;
import game.GameContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/**
 * The portal arrivals of the clock room (s67 entry 1, Event6701B, MultiCallback kind 15)
 * and the chapel (s65 entry 2, Event6502B, CallbackDispatcher 27), each saved at its entry and loaded by the title's
 * Load. Both hid the walker for the portal's effect and never showed him again; the clock room's left him walking
 * through walls (blocking off), the chapel's left the screen black. Now each ends with him shown, blocking, free, the
 * screen faded in, and a drag each way moves him.
 */
@RunWith(RobolectricTestRunner.class)
public class PortalArrivalShownTest {

    @Test
    public void byThePortalsHeStepsOutShownAndBlocking() throws Exception {
        Object[][] arrivals = {{StageType.CLOCK_ROOM, 1, Event6701B.class}, {StageType.CHAPEL, 2, Event6502B.class}};
        for (Object[] arrival : arrivals) {
            GameRun run = arrive((StageType) arrival[0], (Integer) arrival[1], ((Class<?>) arrival[2]).getName());
            WalkingStage walker = GameContext.instance.walkingStage;
            String at = arrival[0] + " at " + walker.x + "," + walker.y;
            assertTrue(at, walker.isVisible());
            assertTrue(at, walker.blocking);
            assertEquals(at, 0f, GameContext.instance.stageHud.fadeOverlay.getAlpha(), 0.01f);
            assertTrue(at, !GameContext.instance.stageHud.busy.get());
            float y = walker.y;
            TownExitTest.drag(run, 0, 90, 0.3);
            assertTrue(at + " down to " + walker.y, walker.y > y);
            y = walker.y;
            TownExitTest.drag(run, 0, -90, 0.3);
            assertTrue(at + " up to " + walker.y, walker.y < y);
        }
    }

    /** A mid-game hero saved at the stage's entry, loaded by the title's Load; waits for the arrival to end. */
    private static GameRun arrive(StageType stage, int entry, String event) throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        EventParameter.instance.questStatusList.get(0).setActive(false);
        EventParameter.instance.questStatusList.get(1).setActive(false);
        QuestFlagBooleanType.CHAPEL_Is_CLOCK_ROOM_PortalAvailable.setValue(true);
        StageParameter.instance.enterStage(stage);
        StageParameter.instance.stageEntryPoint = entry;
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
        assertTrue(run.runUntil(() -> event.equals(EventParameter.instance.activeEventClassName), 60));
        assertTrue(run.runUntil(() -> EventParameter.instance.activeEventClassName == null
                && !GameContext.instance.walkingStage.paused.get(), 20));
        run.run(3); // the location notice closes
        return run;
    }
}
