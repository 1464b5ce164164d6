package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import app.dorlenex.DorleNexStageSetup;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.s15_dorlenex.DorleNexStageAssets;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.EventQuest00205;
import com.torrono.beyondcode.brinolin.stage.s14_evlerel.EvleRelStageAssets;
import entity.Entity;
import game.GameContext;
import input.TouchEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/**
 * An actor's talk spot is its 8 px foot box at the bottom of a 96 px frame, grown by 18 px; the steward
 * stands with his feet on the guild's counter (his spot reaches 18 px below it), so the walker, stopped by the
 * counter, stands in it and talks to him.
 */
@RunWith(RobolectricTestRunner.class)
public class StageTalkSpotTest {

    @Test
    public void stewardBehindTheCounterIsTalkedToByWalking() throws Exception {
        GameRun game = StageActivitiesTest.onStage(StageType.GUILD_TOWN, 1);
        WalkingStage walker = GameContext.instance.walkingStage;
        float steward = ((EvleRelStageAssets) GameContext.instance.stageAssets).stewardActor.getX() + 24; // his centre
        for (int i = 0; i < 10 && walker.y > 620; i++) {
            drag(game, 0, -90, 0.3); // north, clear of the posts beside the counter
        }
        for (int i = 0; i < 30 && Math.abs((walker.getLeft() + walker.getRight()) / 2 - steward) > 8; i++) {
            drag(game, (walker.getLeft() + walker.getRight()) / 2 < steward ? 90 : -90, 0, 0.1);
        }
        for (int i = 0; i < 10 && !GameContext.instance.stageHud.mainPanelSprite.isVisible(); i++) {
            drag(game, 0, -90, 0.3); // up to the counter
        }
        assertTrue(walker.x + "," + walker.y, GameContext.instance.stageHud.mainPanelSprite.isVisible());
        game.tap(GameContext.instance.stageHud.mainPanelSprite);
        assertEquals(EventQuest00205.class.getName(), EventParameter.instance.activeEventClassName);
    }

    /**
     * Once quest 80 has unlocked the tribe village, its visible fisherman is talked to from above or the sides only
     * (the layout of quest 2 gives him that spot and no second, four-sided one).
     */
    @Test
    public void tribeVillageFishermanKeepsHisDirectionalSpot() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GameContext.instance = null;
        app.stage.DungeonScene.instance = null;
        com.torrono.beyondcode.brinolin.save.GeneralParameter.initNewGame(com.torrono.beyondcode.brinolin.common.CharacterClass.ALCHEMIST, true);
        EventParameter.instance.questStatusList.get(113).setQuestStage(2);
        EventParameter.instance.questStatusList.get(80).setQuestStage(10);
        EventParameter.instance.questStatusList.get(2).setActive(true);
        app.stage.StageScene.enter(StageType.DORLENEX, 2, true, true, false, false);
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.walkingStage != null, 30));
        ActorAbstract fisherman = ((DorleNexStageAssets) GameContext.instance.stageAssets).fisherman;
        assertTrue(GameContext.instance.stageAssets.mapLayer instanceof DorleNexStageSetup);
        assertEquals("[UP, LEFT, RIGHT]", java.util.Arrays.toString(fisherman.hotSpot.directions));
    }

    /** A drag on the walker's pad (from its centre by dx, dy), held for the given game time, and the finger lifted. */
    private static void drag(GameRun game, float dx, float dy, double hold) throws InterruptedException {
        Entity pad = GameContext.instance.stageHud.cameraWrapper.primaryControl;
        float[] centre = pad.convertLocalToSceneCoordinates(pad.getWidth() / 2, pad.getHeight() / 2);
        game.touch(TouchEvent.ACTION_DOWN, centre[0], centre[1]);
        game.touch(TouchEvent.ACTION_MOVE, centre[0] + dx, centre[1] + dy);
        game.run(hold);
        game.touch(TouchEvent.ACTION_UP, centre[0] + dx, centre[1] + dy);
        game.run(0.5);
    }
}
