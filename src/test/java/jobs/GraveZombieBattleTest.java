package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.battle.control.BattleIntroScene;
import app.battle.control.BattleScene;
import app.battle.effect.EffectParams;
import app.mainmenu.MainMenuScene;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyAbstract;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.dungeon.DungeonMapScene;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.inventory.EquippedType;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import encounter.EncounterCallback;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/**
 * The grave's three zombies (their smoke breath) fought on auto; a class of its own (battle statics). The
 * breath hands the turn on by itself.
 */
@RunWith(RobolectricTestRunner.class)
public class GraveZombieBattleTest {

    @Test
    public void threeZombiesBreatheAndTheBattleEnds() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 30));
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, false);
        EventParameter.instance.isDUNGEONFirstTime = false;
        DungeonParameter.instance.enterDungeon(DungeonType.GRAVE, false);
        GeneralParameter.current.sceneToLoad = SceneType.DUNGEON;
        MainMenuScene.instance.loadGame(false);
        assertTrue(game.runUntil(() -> game.scene() == DungeonMapScene.currentScene, 10));
        InventoryParameter.instance.addToInventory(new InventoryItem(InventoryType.ITEM_WP_SlingWooden, EquippedType.BASIC_WEAPON));
        // The floor's encounter (BattleTest.startBattle), with the grave table's [ZOMBIE, ZOMBIE, ZOMBIE] formation.
        BattleParameter battle = BattleParameter.instance;
        new EncounterCallback(20).onComplete();
        battle.enemies.clear();
        battle.setEnemies(new EnemyType[] {EnemyType.ZOMBIE, EnemyType.ZOMBIE, EnemyType.ZOMBIE});
        BattleScene scene = BattleScene.instance;
        assertTrue(game.runUntil(() -> game.scene() == BattleIntroScene.instance && battle.turnIndex == Integer.MIN_VALUE
                && scene.enemyActors.size() == 3 && scene.enemyActors.get(0).turnPriority > 0, 15));
        // Sturdy zombies and a hero who outlasts them, on auto (its button once the hero's command is awaited),
        // until a zombie's smoke breath (ZombieEnemy's SMOKE_BREATH, SmokeEffect.smokeBreath) has landed.
        for (EnemyAbstract enemy : scene.enemyActors) {
            enemy.hp = enemy.maxHp = 1000;
        }
        GeneralParameter.current.takeDamage(-1000000);
        assertTrue(game.runUntil(() -> scene.uiManager.autoBattleReady.get() && battle.turnIndex == -1
                && !scene.heroActor.isActing(), 30));
        game.tap(scene.uiManager.buttonPanel.sprite);
        assertTrue(game.runUntil(() -> game.texts().stream().anyMatch(t -> t.contains("enemy_ZOMBIE_atk_breath"))
                && scene.actorSet.currentEffect != null && scene.actorSet.currentEffect.effectType == EffectType.SMOKE_BREATH, 240));
        // The breath ends on its own (its splash lands the hit and the turn goes on), well before the effect queue's
        // 7.7 s timeout (its delay once rode on a particle system taken down unspawned).
        EffectParams breath = scene.actorSet.currentEffect;
        assertTrue(game.runUntil(() -> scene.actorSet.currentEffect != breath, 4));
        // Then frail ones: the battle runs on to its win.
        for (EnemyAbstract enemy : scene.enemyActors) {
            enemy.hp = enemy.maxHp = 1;
        }
        assertTrue(game.runUntil(() -> scene.resultDialog != null && scene.resultDialog.closeButton.visible, 120));
        assertTrue(scene.resultDialog.isVictory);
        assertEquals(Arrays.asList(EnemyType.ZOMBIE, EnemyType.ZOMBIE, EnemyType.ZOMBIE), battle.enemies);
    }
}
