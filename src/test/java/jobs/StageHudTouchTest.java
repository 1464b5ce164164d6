package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.stage.WalkingStage;
import app.text.GameHelper;
import app.ui.ClampedShakeSprite;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s04_avenue.Event402A;
import com.torrono.beyondcode.brinolin.stage.s05_hall.HallStageAssets;
import entity.Entity;
import game.GameContext;
import input.TouchEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The stage's HUD is a camera-bound child scene: a finger on the screen reaches the pad and the use button once the view has scrolled. */
@RunWith(RobolectricTestRunner.class)
public class StageHudTouchTest {

    @Test
    public void padAndUseButtonAnswerOnAScrolledView() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.AVENUE, 1);
        ClampedShakeSprite camera = GameHelper.getActivityData();
        assertTrue(camera.getXMin() > 100 && camera.getYMin() > 100); // the view is away from the scene's origin
        WalkingStage walker = GameContext.instance.walkingStage;
        float start = walker.x;
        for (int i = 0; i < 20 && Math.abs(walker.x - 860) > 15; i++) {
            drag(game, walker.x < 860 ? 90 : -90, 0, Math.abs(walker.x - 860) > 70 ? 0.3 : 0.1);
        }
        assertTrue(walker.x > start + 250);
        for (int i = 0; i < 10 && !GameContext.instance.stageHud.mainPanelSprite.isVisible(); i++) {
            drag(game, 0, -90, 0.3);
        }
        assertEquals(219.0f, GameContext.instance.walkingStage.y, 1.0f); // at the hall's door
        assertTrue(camera.getXMin() > 100);
        game.tap(GameContext.instance.stageHud.mainPanelSprite); // the use button's screen point
        assertEquals(Event402A.class.getName(), EventParameter.instance.activeEventClassName);
        assertTrue(game.runUntil(() -> GameContext.instance.stageAssets instanceof HallStageAssets, 30));
    }

    /** A drag from the pad's centre, where the HUD layout puts it (bottom left of the 800x480 screen), whatever the view. */
    private static void drag(GameRun game, float dx, float dy, double hold) throws InterruptedException {
        Entity base = GameContext.instance.stageHud.cameraWrapper.primaryControl;
        float x = 16 + base.getWidth() / 2;
        float y = 480 - 16 - base.getHeight() / 2;
        game.touch(TouchEvent.ACTION_DOWN, x, y).touch(TouchEvent.ACTION_MOVE, x + dx, y + dy).run(hold);
        game.touch(TouchEvent.ACTION_UP, x + dx, y + dy).run(0.5);
    }
}
