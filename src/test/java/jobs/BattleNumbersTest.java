package jobs;

import static org.junit.Assert.assertTrue;

import app.battle.control.BattleScene;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The hero's hit shows its damage as a floating number over the enemy (BattleEffectAction, DamageTextPool). */
@RunWith(RobolectricTestRunner.class)
public class BattleNumbersTest {

    @Test
    public void aHitShowsItsDamageNumber() throws Exception {
        GameRun game = DungeonTest.enterForest();
        BattleScene scene = BattleTest.startBattle(game);
        assertTrue(game.runUntil(() -> scene.uiManager.autoBattleReady.get() && BattleParameter.instance.turnIndex == -1
                && !scene.heroActor.isActing(), 30));
        int hp = BattleTest.totalHp(scene);
        // The attack on auto (its button, as BattleTest): when the enemies' hit points drop, the number floats up.
        game.tap(scene.uiManager.buttonPanel.sprite);
        assertTrue(game.runUntil(() -> BattleTest.totalHp(scene) < hp, 5));
        String damage = String.valueOf(hp - BattleTest.totalHp(scene));
        assertTrue(game.texts().toString(), game.runUntil(() -> game.texts().contains(damage) || game.texts().contains(damage + " !!"), 2));
    }
}
