package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.Event3105A;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.GalroRelStageAssets;
import com.torrono.beyondcode.brinolin.stage.s35_pier.PierStageAssets;
import game.GameContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/**
 * The beach town's tile table held 17 of its 21 rows, so the town's pier arrival (Event3105B, row 18) threw
 * ArrayIndexOutOfBoundsException on every drag. From the pier's exit the walker now walks every way in the town and
 * down into the pier's strip (Event3105A), back to the pier.
 */
@RunWith(RobolectricTestRunner.class)
public class BeachTownPierTest {

    @Test
    public void fromThePiersExitToItsStripAndBack() throws Exception {
        GameRun game = FishingNpcTest.onPier();
        for (int i = 0; i < 20 && !(GameContext.instance.stageAssets instanceof GalroRelStageAssets); i++) {
            TownExitTest.drag(game, 0, -90, 0.3);
        }
        TownExitTest.playOn(game);
        WalkingStage walker = GameContext.instance.walkingStage;
        assertTrue(GameContext.instance.stageAssets instanceof GalroRelStageAssets);
        assertEquals(1834f, walker.x, 0.5f);
        assertEquals(1728f, walker.y, 0.5f);

        TownExitTest.drag(game, -90, 0, 0.3);
        assertTrue(walker.x + "," + walker.y, walker.x < 1830);
        TownExitTest.drag(game, 90, 0, 0.3);
        assertTrue(walker.x + "," + walker.y, walker.x > 1840);
        TownExitTest.drag(game, 0, -90, 0.3);
        assertTrue(walker.x + "," + walker.y, walker.y < 1700);
        for (int i = 0; i < 10 && EventParameter.instance.activeEventClassName == null; i++) {
            TownExitTest.drag(game, 0, 90, 0.3);
        }
        assertEquals(Event3105A.class.getName(), EventParameter.instance.activeEventClassName);
        assertTrue(game.runUntil(() -> GameContext.instance.stageAssets instanceof PierStageAssets, 30));
    }

    /** Out of warehouse B's door (entry 7, Event3104B) he steps down by his feet (getFeetY, his height) onto the map, free. */
    @Test
    public void outOfWarehouseBsDoorOntoTheMap() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.BEACH_TOWN, 7);
        WalkingStage walker = GameContext.instance.walkingStage;
        assertEquals(1586f + walker.getHeight() - 5f, walker.y, 0.5f);
        TownExitTest.drag(game, 0, -90, 0.3);
        assertTrue(walker.x + "," + walker.y, walker.y < 1650);
    }
}
