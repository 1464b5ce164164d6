package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.event.TownQuest001Stage;
import app.stage.DungeonScene;
import app.ui.DraggableActor;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00101;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00104;
import com.torrono.beyondcode.brinolin.stage.s03_town.TownStageAssets;
import entity.Entity;
import game.GameContext;
import input.TouchEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/**
 * Stage exploration, on the first stage a new game reaches (the town, after the intro stage): its arrival event
 * runs its first steps, a tap moves its dialogue on, the walker's on-screen control is held while it runs, and once
 * the scene is tapped through (quest 0's town) drags on the control walk the walker into Nick's trigger spot, whose
 * event starts (the inn's door is taken in StagesEarlyTest).
 */
@RunWith(RobolectricTestRunner.class)
public class StageTest {

    @Test
    public void townArrivalEventRunsItsFirstSteps() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 20));
        game.tap(game.label("mainmenu_new"));
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.stageAssets instanceof TownStageAssets
            && game.scene() == DungeonScene.instance, 40));
        assertEquals(EventQuest00101.class.getName(), EventParameter.instance.activeEventClassName);
        // Step 1 places the walker, step 2 shows the stage's name, step 3 opens the dialogue.
        assertEquals(752.0f, GameContext.instance.walkingStage.getX(), 0.1f);
        assertTrue(game.runUntil(() -> game.texts().contains("stage_TOWN_LONG_name"), 5));
        assertTrue(game.runUntil(() -> game.texts().contains("event_s03_q00101_dialog3A"), 8));
        // Once the line is written out, a tap moves the dialogue on.
        game.run(3);
        assertTrue(game.texts().contains("event_s03_q00101_dialog3A"));
        game.tap(400, 400);
        assertTrue(game.runUntil(() -> game.texts().contains("event_s03_q00101_dialog3B"), 3));

        // While the event runs, a drag on the on-screen control does not move the walker.
        DraggableActor hud = GameContext.instance.stageHud.cameraWrapper;
        Entity base = hud.primaryControl;
        float[] centre = game.screenPoint(base, base.getWidth() / 2, base.getHeight() / 2);
        game.touch(TouchEvent.ACTION_DOWN, centre[0], centre[1]);
        game.touch(TouchEvent.ACTION_MOVE, centre[0] + 90, centre[1]);
        game.run(1);
        assertEquals(752.0f, GameContext.instance.walkingStage.getX(), 0.1f);
        game.touch(TouchEvent.ACTION_UP, centre[0] + 90, centre[1]);

        // The player taps through the arrival scene; when it ends the walker is free in the town of a new game:
        // quest 0's layer (its townspeople and the trigger spots of the people to meet).
        playOn(game);
        assertTrue(game.runUntil(() -> EventParameter.instance.activeEventClassName == null
            && !GameContext.instance.stageHud.busy.get(), 5));
        assertTrue(GameContext.instance.stageAssets.mapLayer instanceof TownQuest001Stage);

        // A drag to the right on the control walks him right until he meets Nick's trigger spot (x 1080, quest 0's
        // first meeting; each step's end checks the spots): Nick's event starts there.
        float startX = GameContext.instance.walkingStage.getX();
        drag(game, centre, 0, 90); // a step down onto the row of Nick's trigger spot (y 1352..1604): the intro leaves him above it
        for (int step = 0; step < 30 && EventParameter.instance.activeEventClassName == null; step++) {
            drag(game, centre, 90, 0);
        }
        assertEquals(startX + " -> " + GameContext.instance.walkingStage.x + "," + GameContext.instance.walkingStage.y, EventQuest00104.class.getName(), EventParameter.instance.activeEventClassName);
        assertTrue(GameContext.instance.walkingStage.getX() > startX + 300);
    }

    /** Taps the running event's text boxes on until it ends. */
    private static void playOn(GameRun game) throws Exception {
        for (int i = 0; i < 200 && EventParameter.instance.activeEventClassName != null; i++) {
            game.tap(400, 400).run(0.5); // a tap also writes a line out at once
        }
    }

    /** A blocking rectangle (a NullHotSpot in the stage's entities) stops the walker dragged into it. */
    @Test
    public void walkerIsBlockedByABlocker() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 20));
        // A new game enters the town by its long intro (the test above): here the crossroads (its strips x 612..728
        // and 986..1226 block) is entered as a save-point arrival does, and the walker put between them (as events do).
        com.torrono.beyondcode.brinolin.save.GeneralParameter.initNewGame(com.torrono.beyondcode.brinolin.common.CharacterClass.ALCHEMIST, true);
        GameContext.instance = null; // as in a fresh process: the stage of the previous test's game is kept in statics
        app.stage.DungeonScene.instance = null; // its stage scene too, with that game's HUD
        app.stage.StageScene.enter(com.torrono.beyondcode.brinolin.stage.StageType.INTERSECTION, 0, true, true, false, false);
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.walkingStage != null, 10));
        game.run(5);
        app.stage.WalkingStage walker = GameContext.instance.walkingStage;
        walker.placeAtTile(9, 5, com.torrono.beyondcode.brinolin.common.Direction.DOWN); // floor: columns 7..10
        Entity base = GameContext.instance.stageHud.cameraWrapper.primaryControl;
        float[] centre = game.screenPoint(base, base.getWidth() / 2, base.getHeight() / 2);
        for (int i = 0; i < 8; i++) {
            drag(game, centre, -90, 0);
        }
        // Its box (x + 32 .. x + 54) goes one step into the strip and no further; a drag back out still walks.
        float stopX = walker.x;
        assertTrue(stopX < 728 - 32 && stopX > 728 - 32 - 12); // the floor tiles go on to x 624
        drag(game, centre, 90, 0);
        assertTrue(walker.x > stopX);
    }

    /** A short drag on the control (from its centre by dx, dy) and the finger lifted. */
    private static void drag(GameRun game, float[] centre, float dx, float dy) throws InterruptedException {
        game.touch(TouchEvent.ACTION_DOWN, centre[0], centre[1]);
        game.touch(TouchEvent.ACTION_MOVE, centre[0] + dx, centre[1] + dy);
        game.run(0.3);
        game.touch(TouchEvent.ACTION_UP, centre[0] + dx, centre[1] + dy);
        game.run(0.5);
    }
}
