package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import airship.HighlandTownEvent;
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
import dortador.Crow;
import game.GameContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/**
 * Issue 102: the highland town (s39) in daytime with quest 3 started, saved at its entry 0 and loaded by the title's
 * Load. Its crow went into GameContext.entities (the walker's blockers, app.hotspot.Entity), so every drag threw
 * ClassCastException at WalkingStage.updateMovement and the walker never moved. Now the crow stands drawn on the
 * stage's entity layer at its place, and the walker walks each way.
 */
@RunWith(RobolectricTestRunner.class)
public class HighlandTownWalkTest {

    @Test
    public void inDaytimeHeWalksEachWayPastTheCrow() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true); // a new game's daytime
        EventParameter.instance.questStatusList.get(0).setActive(false);
        EventParameter.instance.questStatusList.get(1).setActive(false);
        EventParameter.instance.questStatusList.get(3).setActive(true);
        StageParameter.instance.enterStage(StageType.HIGHLAND_TOWN);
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
                && EventParameter.instance.activeEventClassName != null, 60));
        assertTrue(run.runUntil(() -> EventParameter.instance.activeEventClassName == null
                && !GameContext.instance.walkingStage.paused.get(), 20));
        run.run(3); // the location notice closes
        assertEquals(TimeSlot.DAYTIME, GeneralParameter.current.getEffectiveTimeSlot());
        Crow crow = ((HighlandTownEvent) GameContext.instance.stageAssets.mapLayer).marker;
        assertTrue(crow.getParent() == GameContext.instance.entityLayer && crow.isVisible());
        assertTrue(crow.x + "," + crow.y, crow.x == 1424 && crow.y == 1844);
        assertFalse(GameContext.instance.entities.contains(crow));
        WalkingStage walker = GameContext.instance.walkingStage;
        float[][] ways = {{90, 0}, {-90, 0}, {0, 90}, {0, -90}};
        for (float[] way : ways) {
            float x = walker.x, y = walker.y;
            TownExitTest.drag(run, way[0], way[1], 0.4);
            assertTrue(way[0] + "," + way[1] + ": " + x + "," + y + " -> " + walker.x + "," + walker.y,
                    (walker.x - x) * Math.signum(way[0]) > 30 || (walker.y - y) * Math.signum(way[1]) > 30);
        }
    }
}
