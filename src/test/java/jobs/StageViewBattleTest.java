package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.battle.control.BattleScene;
import app.text.GameHelper;
import app.ui.ClampedShakeSprite;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import game.GameContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** After a quest battle won on a stage the view follows the walker again, inside the stage's bounds. */
@RunWith(RobolectricTestRunner.class)
public class StageViewBattleTest {

    @Test
    public void theViewFollowsTheWalkerAfterAWonQuestBattle() throws Exception {
        GameRun game = GameRun.start();
        BattleScene scene = QuestBattleTest.questBattle(game);
        game.tap(scene.uiManager.buttonPanel.sprite);
        assertTrue(game.runUntil(() -> scene.resultDialog != null && scene.resultDialog.closeButton.visible, 90));
        game.tap(scene.resultDialog.closeButton);
        // The Alraune's event goes on with "win" on the clearing, and is tapped through to its end.
        for (int i = 0; i < 200 && EventParameter.instance.activeEventClassName != null; i++) {
            game.tap(400, 400).run(0.5);
        }
        assertTrue(game.runUntil(() -> EventParameter.instance.activeEventClassName == null && !GameContext.instance.walkingStage.paused.get(), 10));
        // The clearing: bounds -192..864 across; the view is centred on the walker as he walks each way.
        ClampedShakeSprite camera = GameHelper.getActivityData();
        for (float dx : new float[] {90, -90}) {
            float before = GameContext.instance.walkingStage.x;
            StageViewTest.drag(game, dx, 0, 0.5);
            assertTrue(GameContext.instance.walkingStage.x + " from " + before, Math.abs(GameContext.instance.walkingStage.x - before) > 30);
            assertEquals(StageViewTest.centre()[0], camera.getCenterX(), 1f);
            assertEquals(StageViewTest.centre()[1], camera.getCenterY(), 1f);
            assertTrue(camera.getXMin() + ".." + camera.getXMax(), camera.getXMin() >= -192 && camera.getXMax() <= 864);
        }
    }
}
