package jobs;

import static org.junit.Assert.assertTrue;

import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.stage.StageType;
import game.GameContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/**
 * Issue 101: an arrival gives the walker back on the tile where its walk leaves him. s16's Event1601B names tile 13,8
 * (off the 12x8 map) and walks him in from x 1000 to 904; s27's Event2701B walked him 100 px up from his old y, to
 * -100: every drag threw ArrayIndexOutOfBoundsException at the stage's getTileType. s64's Event6401B places him at
 * 184,650 on tile 3,6 and walks him 100 up; its disappear only stopped him, on tile 3,6 at 184,550 (tile 2,6).
 */
@RunWith(RobolectricTestRunner.class)
public class ArrivalTileTest {

    @Test
    public void leftRoadAndSweetHomeArrivalsLeaveHimOnHisTileFreeToWalk() throws Exception {
        for (StageType stage : new StageType[] {StageType.LEFT_ROAD, StageType.SWEET_HOME, StageType.HOMESTEAD_HOUSE}) {
            GameRun game = StageActivitiesTest.onStage(stage, stage == StageType.SWEET_HOME ? 0 : 1, true);
            WalkingStage walker = GameContext.instance.walkingStage;
            String at = stage + " " + walker.x + "," + walker.y + " tile " + walker.tileX + "," + walker.tileY;
            assertTrue(at, walker.isEnabled() && walker.tileX == Math.round(walker.x / 96) && walker.tileY == Math.round((walker.y + 20) / 96));
            assertTrue(at, walker.tileY >= 0 && walker.tileX <= GameContext.instance.stageAssets.getLastColumn()
                && walker.tileY <= GameContext.instance.stageAssets.getLastRow());
            float x = walker.x;
            StageViewTest.drag(game, -90, 0, 0.3);
            assertTrue(at + " -> " + walker.x, walker.x < x - 10);
            float y = walker.y;
            StageViewTest.drag(game, 0, -90, 0.3);
            assertTrue(at + " -> " + walker.y, walker.y < y - 10);
        }
    }
}
