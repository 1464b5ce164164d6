package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.inventory.InventoryOverlayScene;
import app.stage.DungeonScene;
import app.stage.WalkingStage;
import app.text.GameHelper;
import app.ui.ClampedShakeSprite;
import com.torrono.beyondcode.brinolin.inventory.InventoryController;
import com.torrono.beyondcode.brinolin.stage.StageType;
import entity.Entity;
import game.GameContext;
import input.TouchEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** On a wide stage (the avenue) the view follows the walker before and after the sack, inside the stage's bounds. */
@RunWith(RobolectricTestRunner.class)
public class StageCameraTest {

    @Test
    public void theViewFollowsTheWalkerAfterTheSack() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.AVENUE, 1);
        walkAndCheck(game);
        // the HUD's sack button opens the sack; its return button gives the stage back
        game.tap(GameContext.instance.stageHud.dialogPanel.button);
        assertTrue(game.runUntil(() -> game.scene() == InventoryOverlayScene.sceneInstance && !InventoryController.instance.busy.get(), 10));
        game.tap(InventoryController.instance.returnButton);
        assertTrue(game.runUntil(() -> game.scene() == DungeonScene.instance && !GameContext.instance.stageHud.busy.get(), 10));
        walkAndCheck(game);
    }

    /** Walks right, then left: the view is centred on the walker each time (the avenue: 14 tiles of 96 and a two-tile margin). */
    private static void walkAndCheck(GameRun game) throws InterruptedException {
        ClampedShakeSprite camera = GameHelper.getActivityData();
        WalkingStage walker = GameContext.instance.walkingStage;
        for (float dx : new float[] {90, -90}) {
            float before = walker.x;
            drag(game, dx, 0);
            drag(game, dx, 0);
            assertTrue(walker.x + " from " + before, dx > 0 ? walker.x > before + 50 : walker.x < before - 50);
            float[] c = walker.convertLocalToSceneCoordinates(walker.getWidth() / 2, walker.getHeight() / 2);
            assertEquals(c[0], camera.getCenterX(), 1f);
            assertEquals(c[1], camera.getCenterY(), 1f);
            assertTrue(camera.getXMin() >= -192 && camera.getXMax() <= 16 * 96 && camera.getYMin() >= -192 && camera.getYMax() <= 13 * 96);
        }
    }

    /** A drag on the walker's control (from its centre by dx, dy), held a little, and the finger lifted. */
    private static void drag(GameRun game, float dx, float dy) throws InterruptedException {
        Entity base = GameContext.instance.stageHud.cameraWrapper.primaryControl;
        float[] centre = game.screenPoint(base, base.getWidth() / 2, base.getHeight() / 2);
        game.touch(TouchEvent.ACTION_DOWN, centre[0], centre[1]);
        game.touch(TouchEvent.ACTION_MOVE, centre[0] + dx, centre[1] + dy);
        game.run(0.3);
        game.touch(TouchEvent.ACTION_UP, centre[0] + dx, centre[1] + dy);
        game.run(0.5);
    }
}
