package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.battle.control.BattleIntroScene;
import app.battle.control.BattleScene;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyAbstract;
import com.torrono.beyondcode.brinolin.dungeon.DungeonMapScene;
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.DungeonWalker;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import encounter.EncounterCallback;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The return to the dungeon; a class of its own: the battle scene and its result box are statics. */
@RunWith(RobolectricTestRunner.class)
public class BattleReturnTest {

    @Test
    public void closingTheResultBoxReturnsToTheDungeon() throws Exception {
        GameRun game = DungeonTest.enterForest();
        DungeonWalker walker = DungeonScene.instance.playerSprite;
        int xp = GeneralParameter.current.getLevel() * 150 + GeneralParameter.current.getExperience();
        // The walker's encounter call (GridWalker's step roll; the roll itself is DungeonTest's): the walker is
        // locked, the transition plays, then the battle opens.
        DungeonScene.instance.controls.runTransition(new EncounterCallback(20), false);
        assertTrue(walker.inputLocked.get());
        assertTrue(game.runUntil(() -> game.scene() == BattleIntroScene.instance && BattleScene.instance.uiManager.autoBattleReady.get()
                && BattleParameter.instance.turnIndex == -1 && !BattleScene.instance.heroActor.isActing(), 30));
        BattleScene scene = BattleScene.instance;
        // Frail enemies, the hero on auto battle (its button): the battle is won.
        for (EnemyAbstract enemy : scene.enemyActors) {
            enemy.hp = 1;
        }
        game.tap(scene.uiManager.buttonPanel.sprite);
        assertTrue(game.runUntil(() -> scene.resultDialog != null && scene.resultDialog.closeButton.visible, 90));
        // The box's close button: the box closes, the battle leaves for the dungeon, which fades back in with its
        // HUD, the walker free to walk.
        game.tap(scene.resultDialog.closeButton);
        assertTrue(game.runUntil(() -> game.scene() == DungeonMapScene.currentScene && !walker.inputLocked.get()
                && !walker.paused.get() && DungeonScene.instance.uiRoot.rootNode.primaryControl.visible, 20));
        assertEquals(SceneType.DUNGEON, GeneralParameter.current.sceneToLoad);
        // The won battle's experience (the fallen enemies' sum) was the hero's, once.
        assertTrue(BattleParameter.instance.winningXPCount > 0);
        assertEquals(xp + BattleParameter.instance.winningXPCount, GeneralParameter.current.getLevel() * 150 + GeneralParameter.current.getExperience());
        // The next encounter's battle (the same battle scene, its effects made in the first): their sounds play again.
        DungeonScene.instance.controls.runTransition(new EncounterCallback(20), false);
        assertTrue(game.runUntil(() -> game.scene() == BattleIntroScene.instance && scene.uiManager.autoBattleReady.get(), 30));
        assertSame(scene, BattleScene.instance);
        assertNotNull(scene.musicManager.getEffectMusic(GameEffectType.THROW_01));
    }
}
