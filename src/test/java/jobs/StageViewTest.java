package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.stage.WalkingStage;
import app.text.GameHelper;
import app.ui.ClampedShakeSprite;
import com.torrono.beyondcode.brinolin.stage.StageType;
import entity.Entity;
import game.GameContext;
import input.TouchEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** On a fresh stage (no list screen opened yet) the view stays inside the stage's bounds. */
@RunWith(RobolectricTestRunner.class)
public class StageViewTest {

    @Test
    public void theViewStopsAtTheAvenuesEdges() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.AVENUE, 1);
        ClampedShakeSprite camera = GameHelper.getActivityData();
        // The avenue (bounds -192..1536): at its east end the view stops at the edge while the walker goes on; to the
        // west the walker is stopped (x 485) before the view reaches the edge, and the view is centred on him.
        walkToEdge(game, 90);
        assertEquals(1536, camera.getXMax(), 1f);
        assertTrue(centre()[0] > camera.getCenterX() + 50);
        walkToEdge(game, -90);
        assertEquals(centre()[0], camera.getCenterX(), 1f);
    }

    static float[] centre() {
        WalkingStage walker = GameContext.instance.walkingStage;
        return walker.convertLocalToSceneCoordinates(walker.getWidth() / 2, walker.getHeight() / 2);
    }

    /** Drags one way until the walker goes no further; the view stays inside the avenue's bounds all the way. */
    static void walkToEdge(GameRun game, float dx) throws InterruptedException {
        ClampedShakeSprite camera = GameHelper.getActivityData();
        WalkingStage walker = GameContext.instance.walkingStage;
        float before;
        int i = 0;
        do {
            before = walker.x;
            drag(game, dx, 0, 1);
            assertTrue(camera.getXMin() + ".." + camera.getXMax(), camera.getXMin() >= -193 && camera.getXMax() <= 1537);
        } while (Math.abs(walker.x - before) > 1 && ++i < 30);
    }

    /** A drag on the walker's pad (from its centre by dx, dy), held for the given game time, and the finger lifted. */
    static void drag(GameRun game, float dx, float dy, double hold) throws InterruptedException {
        Entity pad = GameContext.instance.stageHud.cameraWrapper.primaryControl;
        float[] c = pad.convertLocalToSceneCoordinates(pad.getWidth() / 2, pad.getHeight() / 2);
        game.touch(TouchEvent.ACTION_DOWN, c[0], c[1]).touch(TouchEvent.ACTION_MOVE, c[0] + dx, c[1] + dy).run(hold);
        game.touch(TouchEvent.ACTION_UP, c[0] + dx, c[1] + dy).run(0.5);
    }
}
