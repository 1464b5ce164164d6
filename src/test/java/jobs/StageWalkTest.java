package jobs;

import static org.junit.Assert.assertTrue;

import app.stage.DungeonScene;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.stage.s03_town.TownStageAssets;
import entity.Entity;
import game.GameContext;
import input.TouchEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The walker's contact with a block stops only its steps into the block. */
@RunWith(RobolectricTestRunner.class)
public class StageWalkTest {

    /**
     * A new game's town, by TownExitTest's route (Nick, Torri, the guards) to the elder's street (x ~1390, y ~590): north into
     * the houses' block (0,0 to 1503,488), then west along its edge through Woman02's talk spot (she stands below it),
     * where the walker was held; it walks on west out of it to a lamp's block, and steps back south out of the block.
     */
    @Test
    public void walkerAlongABlockEdgeByAnActorIsNotHeld() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        game.tap(game.label("mainmenu_new"));
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.stageAssets instanceof TownStageAssets
            && game.scene() == DungeonScene.instance, 60));
        playOn(game); // the arrival scene
        walkY(game, 1385);
        walkUntilEvent(game, 90, 0); // Nick
        walkY(game, 1385); // west on his row, below Gilda
        walkX(game, 668);
        walkY(game, 1308);
        walkX(game, 426);
        walkUntilEvent(game, 0, -90); // Torri
        walkY(game, 1008); // north past her used strip
        walkX(game, 506);
        walkUntilEvent(game, 0, -90); // the guards
        walkX(game, 460); // west, clear of the wandering guard's reach (x 535..613, y 742..810)
        walkY(game, 600); // north, and east round it
        walkX(game, 680);
        walkY(game, 660); // south to the open row below the stalls and the fountain
        walkX(game, 1200);
        walkY(game, 590); // north, short of the stalls (1212..1298, 578..646)
        walkX(game, 1390); // to the fountain's west side (1444..1586, 507..693)

        WalkingStage walker = GameContext.instance.walkingStage;
        for (int i = 0; i < 8; i++) {
            drag(game, 0, -90, 0.3); // into the block's edge
        }
        assertTrue(walker.x + "," + walker.y, walker.getTop() < 488);
        for (int i = 0; i < 40 && walker.x >= 1276; i++) {
            drag(game, -90, 0, 0.1); // short steps, so it stops in Woman02's talk spot
        }
        // Out of her spot (1330..1390) to the lamp's block (1276..1298, 450..564), which stops it from the side.
        assertTrue(walker.x + "," + walker.y, walker.x + 54 < 1330);
        float y = walker.y;
        for (int i = 0; i < 3 && walker.y <= y; i++) {
            drag(game, 0, 90, 0.3); // a push south, again if a drag was not taken
        }
        assertTrue(walker.x + "," + walker.y, walker.y > y);
    }

    private static void playOn(GameRun game) throws Exception {
        for (int i = 0; i < 200 && EventParameter.instance.activeEventClassName != null; i++) {
            game.tap(400, 400).run(0.5);
        }
        assertTrue(game.runUntil(() -> EventParameter.instance.activeEventClassName == null
            && !GameContext.instance.walkingStage.paused.get(), 10));
    }

    private static void walkUntilEvent(GameRun game, float dx, float dy) throws Exception {
        for (int i = 0; i < 12 && EventParameter.instance.activeEventClassName == null; i++) {
            drag(game, dx, dy, 0.3);
        }
        playOn(game);
    }

    private static void walkX(GameRun game, float x) throws InterruptedException {
        WalkingStage walker = GameContext.instance.walkingStage;
        for (int i = 0; i < 30 && Math.abs(walker.x - x) > 15; i++) {
            drag(game, walker.x < x ? 90 : -90, 0, Math.abs(walker.x - x) > 70 ? 0.3 : 0.1);
        }
    }

    private static void walkY(GameRun game, float y) throws InterruptedException {
        WalkingStage walker = GameContext.instance.walkingStage;
        for (int i = 0; i < 30 && Math.abs(walker.y - y) > 15; i++) {
            drag(game, 0, walker.y < y ? 90 : -90, Math.abs(walker.y - y) > 70 ? 0.3 : 0.1);
        }
    }

    /** A drag on the stage HUD's pad (from its centre by dx, dy), held for the given game time, and the finger lifted. */
    private static void drag(GameRun game, float dx, float dy, double hold) throws InterruptedException {
        Entity pad = GameContext.instance.stageHud.cameraWrapper.primaryControl;
        float[] centre = pad.convertLocalToSceneCoordinates(pad.getWidth() / 2, pad.getHeight() / 2);
        game.touch(TouchEvent.ACTION_DOWN, centre[0], centre[1]).touch(TouchEvent.ACTION_MOVE, centre[0] + dx, centre[1] + dy).run(hold);
        game.touch(TouchEvent.ACTION_UP, centre[0] + dx, centre[1] + dy).run(0.5);
    }
}
