package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.battle.control.BattleScene;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import game.GameContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The defeat in a dungeon battle; a class of its own: the battle scene and its result box are statics. */
@RunWith(RobolectricTestRunner.class)
public class BattleDefeatTest {

    @Test
    public void aLostBattleLeavesTheDungeonForHome() throws Exception {
        GameRun game = DungeonTest.enterForest();
        BattleScene scene = BattleTest.startBattle(game);
        // The hero falls (every roll takes this branch: the next turn's hand-out sees the hero down).
        assertTrue(game.runUntil(() -> scene.uiManager.autoBattleReady.get() && BattleParameter.instance.turnIndex == -1
                && !scene.heroActor.isActing(), 30));
        GeneralParameter.current.takeDamage(GeneralParameter.current.getHitPointLeft());
        game.tap(scene.uiManager.buttonPanel.sprite);
        assertTrue(game.runUntil(() -> scene.resultDialog != null && scene.resultDialog.closeButton.visible, 60));
        assertTrue(!scene.resultDialog.isVictory && BattleParameter.instance.isDefeated);
        // Closed: the dungeon fades back in and, the hero defeated, is left by the floor's way home (the mapping's
        // returnToHome: the home stage, door 3), not walked on.
        game.tap(scene.resultDialog.closeButton);
        assertTrue(game.runUntil(() -> StageParameter.instance.stageToLoad == StageType.HOME && GameContext.instance != null
                && GameContext.instance.walkingStage != null && game.scene() == app.stage.DungeonScene.instance, 30));
        assertEquals(3, StageParameter.instance.stageEntryPoint);
    }
}
