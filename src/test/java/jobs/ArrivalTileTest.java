package jobs;

import static org.junit.Assert.assertTrue;

import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s46_plaza.PlazaStageAssets;
import game.GameContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/**
 * An arrival gives the walker back on the tile where its walk leaves him. s16's Event1601B names tile 13,8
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

    /**
     * The plaza's arrival from the market's strip (Event1810A, entry 0, the parade seen): Event4601B's step 2
     * (his tile, then the end) waits for the 120 px walk up to end, so he is left on tile 4,16 at 420,1560 and walks
     * left and right at once; it ran on the walk's first frame (tile 4,18), and drags stopped after 12 and 84 px.
     */
    @Test
    public void plazaArrivalFromTheMarketLeavesHimOnHisTile() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.MARKET, 0);
        QuestFlagManager.QuestFlagBooleanType.PLAZA_ELF_PRINCE_Seen.setValue(true);
        for (int i = 0; i < 16 && !(GameContext.instance.stageAssets instanceof PlazaStageAssets); i++) {
            boolean left = GameContext.instance.walkingStage.x > 450; // along the stalls to the strip's columns, then up
            StageViewTest.drag(game, left ? -90 : 0, left ? 0 : -90, 1.0);
        }
        assertTrue(game.runUntil(() -> GameContext.instance.stageAssets instanceof PlazaStageAssets
            && GameContext.instance.stageEvent == null && GameContext.instance.walkingStage.isEnabled(), 20));
        WalkingStage walker = GameContext.instance.walkingStage;
        String at = walker.x + "," + walker.y + " tile " + walker.tileX + "," + walker.tileY;
        assertTrue(at, walker.tileX == Math.round(walker.x / 96) && walker.tileY == Math.round((walker.y + 20) / 96));
        float x = walker.x;
        StageViewTest.drag(game, 90, 0, 0.5);
        assertTrue(at + " -> " + walker.x, walker.x > x + 100);
        x = walker.x;
        StageViewTest.drag(game, -90, 0, 0.5);
        assertTrue(at + " -> " + walker.x, walker.x < x - 100);
    }
}
