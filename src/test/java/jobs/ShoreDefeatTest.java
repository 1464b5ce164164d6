package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.battle.control.BattleIntroScene;
import app.battle.control.BattleScene;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.stage.s01_home.HomeStageAssets;
import game.GameContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The shore's octopus fight (EventQuest00402 step 19) lost; a class of its own: the battle scene is a static. */
@RunWith(RobolectricTestRunner.class)
public class ShoreDefeatTest {

    @Test
    public void aLostOctopusFightSendsTheHeroHomeFreeToWalk() throws Exception {
        GameRun game = ShoreQuestTest.atShore();
        ShoreQuestTest.toTheFishmen(game);
        // The scenes' lines tapped on to the octopus fight (its shown scene the intro's), the hero's command awaited.
        for (int i = 0; i < 300 && !(game.scene() instanceof BattleIntroScene); i++) {
            game.tap(400, 400).run(0.5);
        }
        BattleScene scene = BattleScene.instance;
        assertTrue(game.runUntil(() -> scene.uiManager.autoBattleReady.get() && BattleParameter.instance.turnIndex == -1
                && !scene.heroActor.isActing(), 60));
        // Auto battle: the octopus and its elements beat the new-game hero (42 HP) in the first round; the result box
        // closed, the fall is told (steps 20, 21, 73).
        game.tap(scene.uiManager.buttonPanel.sprite);
        assertTrue(BattleParameter.instance.isAutoBattleOn);
        assertTrue(game.runUntil(() -> scene.resultDialog != null && scene.resultDialog.closeButton.visible, 60));
        game.tap(scene.resultDialog.closeButton);
        assertTrue(game.runUntil(() -> game.texts().contains("event_s51_q00402_dialog78"), 20));
        // Told on (steps 74-76): he wakes at home, free to walk, and the octopus scene is to play again (quest 91 at 4).
        for (int i = 0; i < 40 && !(GameContext.instance.stageAssets instanceof HomeStageAssets); i++) {
            game.tap(400, 400).run(0.5);
        }
        assertTrue(game.runUntil(() -> GameContext.instance.stageAssets instanceof HomeStageAssets && EventParameter.instance.activeEventClassName == null
                && !GameContext.instance.walkingStage.paused.get() && GameContext.instance.stageHud.cameraWrapper.draggable, 30));
        assertEquals(4, EventParameter.instance.questStatusList.get(91).getProgress());
        float x = GameContext.instance.walkingStage.x;
        TownExitTest.drag(game, 90, 0, 0.3);
        assertTrue(GameContext.instance.walkingStage.x > x);
    }
}
