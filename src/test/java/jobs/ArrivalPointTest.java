/*
 * Enters five stages in turn at a given entry point, waits for each stage's arrival event to start
 * and then finish, and checks where the walker was left. Each walker must stand exactly at the
 * row's expected point and must move under one of up to four drags. Bad arrivals are gathered in a
 * list rather than failing at once, so a single run reports every one. The drag helper acts on the
 * pad found through GameContext's HUD, so it is called only after a stage is loaded.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.stage.StageScene;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s02_store.Event203C;
import com.torrono.beyondcode.brinolin.stage.s13_clearing.Event1306;
import com.torrono.beyondcode.brinolin.stage.s15_dorlenex.Event1506;
import com.torrono.beyondcode.brinolin.stage.s35_pier.Event3504;
import com.torrono.beyondcode.brinolin.stage.s50_store_alchemy.Event5003B;
import entity.Entity;
import game.GameContext;
import input.TouchEvent;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The arrivals through EventS07 (store's second door, pier, clearing, dorlenex, alchemy store) put the walker at the event's point. */
@RunWith(RobolectricTestRunner.class)
public class ArrivalPointTest {

    @Test
    public void eachArrivalPutsTheWalkerAtItsPointFreeToWalk() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        // Each row is stage, entry point, the arrival event class, expected x, expected y; the
        // floats are boxed and cast back at the comparison.
        Object[][] arrivals = {{StageType.STORE, 2, Event203C.class, 540f, 606f}, {StageType.PIER, 1, Event3504.class, 1592f, 900f},
            {StageType.CLEARING, 4, Event1306.class, 208f, 268f}, {StageType.DORLENEX, 2, Event1506.class, 628f, 660f},
            {StageType.STORE_ALCHEMY, 1, Event5003B.class, 236f, 278f}};
        List<String> wrong = new ArrayList<>();
        for (Object[] arrival : arrivals) {
            StageType stage = (StageType) arrival[0];
            GameContext.instance = null; // each stage as in a fresh process (see StagesMidTest)
            app.stage.DungeonScene.instance = null;
            StageScene.enter(stage, (Integer) arrival[1], true, true, false, false);
            String event = ((Class<?>) arrival[2]).getName();
            // The stage name is the failure message, so a timeout names the stage whose event
            // never became active.
            assertTrue(stage.name(), game.runUntil(() -> event.equals(EventParameter.instance.activeEventClassName), 30));
            // A null stageEvent marks the arrival event as finished, so the walker's position is
            // final from here.
            assertTrue(game.runUntil(() -> GameContext.instance.stageEvent == null, 10));
            game.run(4); // the location notice closes
            WalkingStage walker = GameContext.instance.walkingStage;
            float x = walker.x, y = walker.y;
            // Built before any drag so a failure shows the arrival spot, not where the drags moved
            // him.
            String at = stage + " " + x + "," + y + " tile " + walker.tileX + "," + walker.tileY;
            // A step one way or another (the arrival's door lies on one side).
            for (int i = 0; i < 4 && walker.x == x && walker.y == y; i++) {
                // The offsets run i=0: (0,90), i=1: (0,-90), i=2: (90,0), i=3: (-90,0); the loop
                // stops after the first drag that moves him.
                drag(game, i < 2 ? 0 : 90 - 180 * (i % 2), i < 2 ? 90 - 180 * i : 0);
            }
            // Exact float equality: the arrival must land precisely on the expected point, and a
            // walker that moved under none of the drags also counts as wrong.
            if (x != (Float) arrival[3] || y != (Float) arrival[4] || walker.x == x && walker.y == y) {
                wrong.add(at + " -> " + walker.x + "," + walker.y);
            }
            assertEquals(null, EventParameter.instance.activeEventClassName);
        }
        // Comparing the list's text to "[]" puts every collected arrival into the failure message.
        assertEquals("[]", wrong.toString());
    }

    /** A drag on the walker's pad (from its centre by dx, dy), held 0.3 s of game time, and the finger lifted. */
    private static void drag(GameRun game, float dx, float dy) throws InterruptedException {
        Entity base = GameContext.instance.stageHud.cameraWrapper.primaryControl;
        // The pad's centre, converted from its local space to scene coordinates for the touches
        // below.
        float[] centre = base.convertLocalToSceneCoordinates(base.getWidth() / 2, base.getHeight() / 2);
        game.touch(TouchEvent.ACTION_DOWN, centre[0], centre[1]);
        game.touch(TouchEvent.ACTION_MOVE, centre[0] + dx, centre[1] + dy);
        game.run(0.3);
        game.touch(TouchEvent.ACTION_UP, centre[0] + dx, centre[1] + dy);
        // Runs the game on after the lift, before the caller reads his position.
        game.run(0.5);
    }
}
