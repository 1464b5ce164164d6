package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.battle.control.BattleScene;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s01_home.HomeStageAssets;
import com.torrono.beyondcode.brinolin.stage.s13_clearing.EventQuest08201;
import entity.Entity;
import game.GameContext;
import input.TouchEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The lost quest battle, to the wake-up at home; a class of its own: the battle scene and its result box are statics. */
@RunWith(RobolectricTestRunner.class)
public class QuestDefeatTest {

    @Test
    public void aLostQuestBattleReturnsToItsEventsDefeatSteps() throws Exception {
        GameRun game = GameRun.start();
        BattleScene scene = QuestBattleTest.questBattle(game);
        // The hero falls (every roll takes this branch: the next turn's hand-out sees the hero down).
        GeneralParameter.current.takeDamage(GeneralParameter.current.getHitPointLeft());
        game.tap(scene.uiManager.buttonPanel.sprite);
        assertTrue(game.runUntil(() -> scene.resultDialog != null && scene.resultDialog.closeButton.visible, 60));
        assertTrue(!scene.resultDialog.isVictory && BattleParameter.instance.isDefeated);
        // Closed: the event goes on with "defeat" (SceneExitCallback: steps 15 and 16, which jumps to the
        // fall, 19): the hero's fall is told.
        game.tap(scene.resultDialog.closeButton);
        assertTrue(game.runUntil(() -> game.texts().contains("event_s13_q08201_D_dialog19"), 20));
        assertEquals(EventQuest08201.class.getName(), EventParameter.instance.activeEventClassName);
        // Told on: he is sent home by entry 4 (Event109) and wakes there placed, facing, with hit points.
        for (int i = 0; i < 40 && StageParameter.instance.stageToLoad != StageType.HOME; i++) {
            game.tap(400, 400).run(0.5);
        }
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.stageAssets instanceof HomeStageAssets
                && EventParameter.instance.activeEventClassName == null && !GameContext.instance.walkingStage.paused.get()
                && GameContext.instance.stageHud.cameraWrapper.draggable, 30));
        WalkingStage walker = GameContext.instance.walkingStage;
        assertTrue(walker.x + "," + walker.y + " " + walker.facing, walker.x > 0 && walker.y > 0 && walker.facing != null);
        assertTrue(GeneralParameter.current.getHitPointLeft() > 0);
        // A drag on the pad walks him.
        Entity pad = GameContext.instance.stageHud.cameraWrapper.primaryControl;
        float[] centre = pad.convertLocalToSceneCoordinates(pad.getWidth() / 2, pad.getHeight() / 2);
        float x = walker.x;
        game.touch(TouchEvent.ACTION_DOWN, centre[0], centre[1]).touch(TouchEvent.ACTION_MOVE, centre[0] + 90, centre[1]).run(0.5);
        game.touch(TouchEvent.ACTION_UP, centre[0] + 90, centre[1]).run(0.5);
        assertTrue(walker.x + " from " + x, walker.x > x);
    }
}
