package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.battle.control.BattleIntroScene;
import app.battle.control.BattleScene;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyAbstract;
import com.torrono.beyondcode.brinolin.dungeon.DungeonMapScene;
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import encounter.EncounterCallback;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The result box's level bar after a level-up; a class of its own: the battle scene and its result box are statics. */
@RunWith(RobolectricTestRunner.class)
public class BattleLevelBarTest {

    private static void winBattle(GameRun game) throws Exception {
        DungeonScene.instance.controls.runTransition(new EncounterCallback(20), false);
        assertTrue(game.runUntil(() -> game.scene() == BattleIntroScene.instance && BattleScene.instance.uiManager.autoBattleReady.get()
                && BattleParameter.instance.turnIndex == -1 && !BattleScene.instance.heroActor.isActing(), 30));
        BattleScene scene = BattleScene.instance;
        for (EnemyAbstract enemy : scene.enemyActors) {
            enemy.hp = 1;
        }
        game.tap(scene.uiManager.buttonPanel.sprite);
        assertTrue(game.runUntil(() -> scene.resultDialog != null && scene.resultDialog.closeButton.visible, 90));
    }

    @Test
    public void theBarAfterALevelUpRunsFromTheKeptXp() throws Exception {
        GameRun game = DungeonTest.enterForest();
        // One xp short of level 2: the first win levels the hero up.
        GeneralParameter.current.addExperience(149, GeneralParameter.current.getQuestLevelCap());
        winBattle(game);
        BattleScene scene = BattleScene.instance;
        assertEquals(2, GeneralParameter.current.getLevel());
        game.tap(scene.resultDialog.closeButton);
        assertTrue(game.runUntil(() -> game.scene() == DungeonMapScene.currentScene && !DungeonScene.instance.playerSprite.inputLocked.get(), 20));
        // The next win, no level gained: the bar stays at level 2 and runs from the kept xp by the xp won.
        int kept = GeneralParameter.current.getExperience();
        winBattle(game);
        int won = BattleParameter.instance.winningXPCount;
        assertEquals(2, GeneralParameter.current.getLevel());
        assertTrue(kept + won < 150 && game.texts().contains("+" + won));
    }
}
