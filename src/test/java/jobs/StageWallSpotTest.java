package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s09_junkyard.EventQuest00203;
import entity.Entity;
import game.GameContext;
import input.TouchEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/**
 * A spot on a wall is used by a walker that the wall stops, facing it (the hot-spot test's box reaches one
 * box width the way the walker faces): the junkyard's quest 2 trigger lies in the east wall, past where the walker stops.
 */
@RunWith(RobolectricTestRunner.class)
public class StageWallSpotTest {

    @Test
    public void junkyardWallTriggerIsUsedByWalkingToTheWall() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.JUNKYARD, 1);
        WalkingStage walker = GameContext.instance.walkingStage;
        for (int i = 0; i < 10 && Math.abs(walker.getBottom() - 560) > 40; i++) {
            drag(game, 0, walker.getBottom() < 560 ? 90 : -90, 0.2); // to the trigger's rows (y 440..660)
        }
        for (int i = 0; i < 20 && !GameContext.instance.stageHud.mainPanelSprite.isVisible(); i++) {
            drag(game, 90, 0, 0.3); // east, up to the wall
        }
        assertTrue(walker.x + "," + walker.y, GameContext.instance.stageHud.mainPanelSprite.isVisible());
        game.tap(GameContext.instance.stageHud.mainPanelSprite);
        assertEquals(EventQuest00203.class.getName(), EventParameter.instance.activeEventClassName);
    }

    /** A drag on the walker's pad (from its centre by dx, dy), held for the given game time, and the finger lifted. */
    private static void drag(GameRun game, float dx, float dy, double hold) throws InterruptedException {
        Entity pad = GameContext.instance.stageHud.cameraWrapper.primaryControl;
        float[] centre = game.screenPoint(pad, pad.getWidth() / 2, pad.getHeight() / 2);
        game.touch(TouchEvent.ACTION_DOWN, centre[0], centre[1]);
        game.touch(TouchEvent.ACTION_MOVE, centre[0] + dx, centre[1] + dy);
        game.run(hold);
        game.touch(TouchEvent.ACTION_UP, centre[0] + dx, centre[1] + dy);
        game.run(0.5);
    }
}
