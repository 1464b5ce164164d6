package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.common.ChoiceDialog;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS01;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s06_intersection.Event602A;
import com.torrono.beyondcode.brinolin.stage.s13_clearing.Event1301A;
import entity.Entity;
import game.GameContext;
import input.TouchEvent;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The stage pad's drags (short ones, the first after an event) and the spots the walker faces up to. */
@RunWith(RobolectricTestRunner.class)
public class StagePadTest {

    /**
     * Quick drags (finger down, moved and lifted between two of the pad's timer ticks) walk; the clearing's portal
     * (its use spot overlaps the portal's sound area) shows the use button; and a finger put down on the pad as the
     * portal's event ends, while the HUD is still busy, walks the walker when the HUD comes back.
     */
    @Test
    public void quickDragsAndTheFirstDragAfterAnEventWalk() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.CLEARING, 3); // by the gnome (224, 544)
        WalkingStage walker = GameContext.instance.walkingStage;
        for (int i = 0; i < 20 && walker.x < 460; i++) {
            drag(game, 90, 0, 0.3); // east, below the portal
        }
        for (int i = 0; i < 15 && !GameContext.instance.stageHud.mainPanelSprite.isVisible(); i++) {
            float y = walker.y;
            drag(game, 0, -90, 0); // north, a quick drag each
            assertTrue(walker.x + "," + walker.y, walker.y < y);
        }
        assertTrue(walker.x + "," + walker.y, GameContext.instance.stageHud.mainPanelSprite.isVisible());
        game.tap(GameContext.instance.stageHud.mainPanelSprite);
        assertEquals(Event1301A.class.getName(), EventParameter.instance.activeEventClassName);
        boolean cancelled = false;
        for (int i = 0; i < 200 && EventParameter.instance.activeEventClassName != null; i++) {
            ChoiceDialog choices = GameContext.instance.stageHud.dungeonPanel;
            if (!cancelled && choices.options != null && game.label(choices.options[0]) != null) {
                game.tap((Entity) choices.actors.get(Arrays.asList(choices.options).indexOf(EventS01.optionCancel)));
                cancelled = true;
            } else if (GameContext.instance.stageHud.hotspotPanel.advanceRequested.get()) {
                game.tap(400, 400); // the text box
            }
            game.run(0.1);
        }
        assertTrue(GameContext.instance.stageHud.busy.get()); // the HUD comes back 0.5 s after the event
        float[] centre = padCentre(game);
        float y = walker.y;
        game.touch(TouchEvent.ACTION_DOWN, centre[0], centre[1]).touch(TouchEvent.ACTION_MOVE, centre[0], centre[1] + 90);
        assertTrue(game.runUntil(() -> walker.y > y, 3)); // the finger held still
        game.touch(TouchEvent.ACTION_UP, centre[0], centre[1] + 90);
    }

    /**
     * The intersection's north exit (y 312..388), arrived at from the north: a gentle step south, then north up to the
     * wall, which stops the walker 3 px below the exit's end (its box top at 389): the exit is reached.
     */
    @Test
    public void northExitIsReachedFacingUpFromWhereTheWallStopsTheWalker() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.INTERSECTION, 2); // the arrival walks to y 376
        WalkingStage walker = GameContext.instance.walkingStage;
        drag(game, 0, 20, 0.05); // 2 px steps, to y 390
        float[] centre = padCentre(game);
        game.touch(TouchEvent.ACTION_DOWN, centre[0], centre[1]).touch(TouchEvent.ACTION_MOVE, centre[0], centre[1] - 90);
        assertTrue(walker.x + "," + walker.y, game.runUntil(() -> Event602A.class.getName().equals(EventParameter.instance.activeEventClassName), 3));
    }

    private static float[] padCentre(GameRun game) {
        Entity pad = GameContext.instance.stageHud.cameraWrapper.primaryControl;
        return game.screenPoint(pad, pad.getWidth() / 2, pad.getHeight() / 2);
    }

    /** A drag on the walker's pad (from its centre by dx, dy), held for the given game time, and the finger lifted. */
    private static void drag(GameRun game, float dx, float dy, double hold) throws InterruptedException {
        float[] centre = padCentre(game);
        game.touch(TouchEvent.ACTION_DOWN, centre[0], centre[1]).touch(TouchEvent.ACTION_MOVE, centre[0] + dx, centre[1] + dy);
        game.run(hold);
        game.touch(TouchEvent.ACTION_UP, centre[0] + dx, centre[1] + dy).run(0.5);
    }
}
