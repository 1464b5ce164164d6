package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s04_avenue.AvenueStageAssets;
import com.torrono.beyondcode.brinolin.stage.s04_avenue.Event402A;
import com.torrono.beyondcode.brinolin.stage.s05_hall.HallStageAssets;
import entity.Entity;
import game.GameContext;
import input.TouchEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** Doors and spots on a wall are reached by a walker the wall stops; the use button starts the spot's event. */
@RunWith(RobolectricTestRunner.class)
public class StageDoorTest {

    /**
     * The avenue's hall door (on the wall, y 258..314; the wall stops the walker's feet at 327): the use button shows
     * there and leads into the hall; there it starts Event502 (the globe turns), is gone and disarmed once the walker
     * walks off the spot, and the hall's door leads back out.
     */
    @Test
    public void wallDoorLeadsIntoTheHallAndBackOut() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.AVENUE, 1);
        walkTo(game, 860);
        assertTrue(walkUntilButton(game, -90));
        assertEquals(219.0f, GameContext.instance.walkingStage.y, 1.0f); // stopped by the wall
        game.tap(GameContext.instance.stageHud.mainPanelSprite);
        assertEquals(Event402A.class.getName(), EventParameter.instance.activeEventClassName);
        assertTrue(game.runUntil(() -> GameContext.instance.stageAssets instanceof HallStageAssets && GameContext.instance.stageEvent == null, 30));
        game.run(4); // the location notice closes

        HallStageAssets hall = (HallStageAssets) GameContext.instance.stageAssets;
        WalkingStage walker = GameContext.instance.walkingStage; // the hall's
        walkTo(game, 180);
        assertTrue(walkUntilButton(game, -90)); // Event502's spot
        game.tap(GameContext.instance.stageHud.mainPanelSprite);
        assertTrue(hall.animating);
        assertTrue(game.runUntil(() -> !walker.paused.get(), 5));
        walkTo(game, 334);
        assertFalse(GameContext.instance.stageHud.mainPanelSprite.isVisible());
        assertEquals(-1, StageParameter.instance.activeHotSpotIndex);

        assertTrue(walkUntilButton(game, 90)); // the hall's door
        game.tap(GameContext.instance.stageHud.mainPanelSprite);
        assertTrue(game.runUntil(() -> GameContext.instance.stageAssets instanceof AvenueStageAssets && GameContext.instance.stageEvent == null, 30));
    }

    /** Drags along x toward the given walker x (short drags when near). */
    private static void walkTo(GameRun game, float x) throws InterruptedException {
        WalkingStage walker = GameContext.instance.walkingStage;
        for (int i = 0; i < 20 && Math.abs(walker.x - x) > 15; i++) {
            drag(game, walker.x < x ? 90 : -90, 0, Math.abs(walker.x - x) > 70 ? 0.3 : 0.1);
        }
    }

    /** Drags along y until the use button shows; returns whether it did. */
    private static boolean walkUntilButton(GameRun game, float dy) throws InterruptedException {
        for (int i = 0; i < 10 && !GameContext.instance.stageHud.mainPanelSprite.isVisible(); i++) {
            drag(game, 0, dy, 0.3);
        }
        return GameContext.instance.stageHud.mainPanelSprite.isVisible();
    }

    /** A drag on the walker's control (from its centre by dx, dy), held for the given game time, and the finger lifted. */
    private static void drag(GameRun game, float dx, float dy, double hold) throws InterruptedException {
        Entity base = GameContext.instance.stageHud.cameraWrapper.primaryControl;
        float[] centre = game.screenPoint(base, base.getWidth() / 2, base.getHeight() / 2);
        game.touch(TouchEvent.ACTION_DOWN, centre[0], centre[1]);
        game.touch(TouchEvent.ACTION_MOVE, centre[0] + dx, centre[1] + dy);
        game.run(hold);
        game.touch(TouchEvent.ACTION_UP, centre[0] + dx, centre[1] + dy);
        game.run(0.5);
    }
}
