package jobs;

import static org.junit.Assert.assertTrue;

import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.stage.s04_avenue.AvenueStageAssets;
import com.torrono.beyondcode.brinolin.stage.s04_avenue.EventQuest00102;
import com.torrono.beyondcode.brinolin.stage.s05_hall.EventQuest00101;
import com.torrono.beyondcode.brinolin.stage.s05_hall.HallStageAssets;
import game.GameContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/**
 * The hall's first visit (s05_hall EventQuest00101) goes on past the bartender's walk (step 18) to its end,
 * which takes the player back out to the avenue (its EventQuest00102 follows), where he walks on.
 */
@RunWith(RobolectricTestRunner.class)
public class HallFirstVisitTest {

    @Test
    public void hallFirstVisitPlaysToItsEnd() throws Exception {
        GameRun game = TownExitTest.intoTheAvenue();
        // The avenue: east to the hall's door (x 860), north up to it, and the use button.
        WalkingStage walker = GameContext.instance.walkingStage;
        for (int i = 0; i < 30 && Math.abs(walker.x - 860) > 15; i++) {
            TownExitTest.drag(game, walker.x < 860 ? 90 : -90, 0, Math.abs(walker.x - 860) > 70 ? 0.3 : 0.1);
        }
        for (int i = 0; i < 20 && !GameContext.instance.stageHud.mainPanelSprite.isVisible(); i++) {
            TownExitTest.drag(game, 0, -90, 0.3);
        }
        game.tap(GameContext.instance.stageHud.mainPanelSprite);
        assertTrue(game.runUntil(() -> GameContext.instance.stageAssets instanceof HallStageAssets
            && EventQuest00101.class.getName().equals(EventParameter.instance.activeEventClassName), 30));

        TownExitTest.playOn(game); // the text boxes on, past the bartender's walk (step 18), to the end
        // Its end (quest 0 at 3) takes him out to the avenue, whose EventQuest00102 follows (quest 0 on to 4).
        assertTrue(game.runUntil(() -> quest0() == 4 || GameContext.instance.stageAssets instanceof AvenueStageAssets
            && EventQuest00102.class.getName().equals(EventParameter.instance.activeEventClassName), 60));
        TownExitTest.playOn(game);
        assertTrue(game.runUntil(() -> GameContext.instance.stageAssets instanceof AvenueStageAssets && quest0() == 4
            && EventParameter.instance.activeEventClassName == null && !GameContext.instance.walkingStage.paused.get(), 60));

        WalkingStage out = GameContext.instance.walkingStage;
        float y = out.y;
        TownExitTest.drag(game, 0, 90, 0.3);
        assertTrue(out.y > y + 10);
    }

    private static int quest0() {
        return EventParameter.instance.questStatusList.get(0).getStep();
    }
}
