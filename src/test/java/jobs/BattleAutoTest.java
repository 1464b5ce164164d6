package jobs;

import static org.junit.Assert.assertTrue;

import app.battle.control.BattleScene;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyAbstract;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The auto battle; a class of its own: the battle scene and its result box are statics. */
@RunWith(RobolectricTestRunner.class)
public class BattleAutoTest {

    @Test
    public void autoButtonPlaysTheHerosTurnsToTheResult() throws Exception {
        GameRun game = DungeonTest.enterForest();
        BattleScene scene = BattleTest.startBattle(game);
        // Sturdy enemies first, so the battle lasts beyond the throw the tap itself starts.
        for (EnemyAbstract enemy : scene.enemyActors) {
            enemy.hp = enemy.maxHp = 1000;
        }
        // The auto button takes taps once the battle takes commands and the hero is not acting: tapped while the
        // hero's command is awaited, auto battle attacks at once.
        assertTrue(game.runUntil(() -> scene.uiManager.autoBattleReady.get() && BattleParameter.instance.turnIndex == -1
                && !scene.heroActor.isActing(), 30));
        int tapRound = BattleParameter.instance.turnCounter;
        game.tap(scene.uiManager.buttonPanel.sprite);
        assertTrue(BattleParameter.instance.isAutoBattleOn);
        assertTrue(game.runUntil(() -> BattleParameter.instance.turnIndex >= 0, 30));
        // Then frail ones: on the hero's next turns (AlchemistActor.beginInput) auto battle attacks by itself.
        for (EnemyAbstract enemy : scene.enemyActors) {
            enemy.hp = 1;
        }
        // No further input: the hero attacks on each of its turns until the battle is won.
        assertTrue(game.runUntil(() -> scene.resultDialog != null && scene.resultDialog.closeButton.visible, 90));
        assertTrue(scene.resultDialog.isVictory && BattleParameter.instance.turnCounter > tapRound);
    }
}
