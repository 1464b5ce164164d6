package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.battle.control.BattleIntroScene;
import app.battle.control.BattleScene;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyAbstract;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.dungeon.DungeonMapScene;
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.DungeonWalker;
import com.torrono.beyondcode.brinolin.inventory.EquippedType;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import encounter.EncounterCallback;
import entity.Entity;
import input.TouchEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** By finger: every control of a dungeon battle lies on the screen and takes a tap of a whole pixel. */
@RunWith(RobolectricTestRunner.class)
public class BattleFingerTest {

    @Test
    public void aDungeonBattleIsPlayedByFinger() throws Exception {
        GameRun game = DungeonTest.enterForest();
        InventoryParameter.instance.addToInventory(new InventoryItem(InventoryType.ITEM_WP_SlingWooden, EquippedType.BASIC_WEAPON));
        GeneralParameter.current.takeDamage(-1000000); // a hero who outlasts the cubs' bites
        DungeonWalker walker = DungeonScene.instance.playerSprite;
        // The encounter (as BattleTargetTest); of the forest's rolls, its pair of wolf cubs (read 0.2 s later).
        new EncounterCallback(20).onComplete();
        BattleParameter.instance.setEnemies(new EnemyType[] {EnemyType.WOLF_CUB, EnemyType.WOLF_CUB});
        assertTrue(game.runUntil(() -> game.scene() == BattleIntroScene.instance && BattleScene.instance.enemyActors.size() == 2
                && BattleScene.instance.uiManager.commandMenu.isVisible() && !BattleScene.instance.heroActor.isActing(), 40));
        BattleScene scene = BattleScene.instance;
        // Attack, then the second cub: it alone is hit.
        int first = scene.enemyActors.get(0).hp;
        int second = scene.enemyActors.get(1).hp;
        game.tap(scene.uiManager.commandMenu.attack);
        assertTrue(game.texts().contains("battle_info_select_target"));
        game.tap(scene.enemyActors.get(1).body);
        assertTrue(game.runUntil(() -> scene.enemyActors.get(1).hp < second, 10));
        assertEquals(first, scene.enemyActors.get(0).hp);
        // Frail cubs, auto battle on the hero's next input: the battle is won, the box shows the experience.
        for (EnemyAbstract enemy : scene.enemyActors) {
            enemy.hp = 1;
        }
        assertTrue(game.runUntil(() -> scene.uiManager.commandMenu.isVisible() && !scene.heroActor.isActing(), 60));
        game.tap(scene.uiManager.buttonPanel.sprite);
        assertTrue(game.runUntil(() -> scene.resultDialog != null && scene.resultDialog.closeButton.visible, 90));
        assertTrue(scene.resultDialog.isVictory && game.texts().contains("+" + BattleParameter.instance.winningXPCount));
        // Closed: back in the dungeon, where the walk goes on.
        game.tap(scene.resultDialog.closeButton);
        assertTrue(game.runUntil(() -> game.scene() == DungeonMapScene.currentScene && !walker.inputLocked.get() && !walker.paused.get(), 20));
        float x = walker.x;
        Entity control = DungeonScene.instance.uiRoot.rootNode.primaryControl;
        float[] right = game.screenPoint(control, control.getWidth() * 0.9f, control.getHeight() / 2);
        game.touch(TouchEvent.ACTION_DOWN, right[0], right[1]);
        assertTrue(game.runUntil(() -> walker.x != x, 5));
        game.touch(TouchEvent.ACTION_UP, right[0], right[1]);
    }
}
