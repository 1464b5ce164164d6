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
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.dungeon.DungeonMapScene;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.inventory.EquippedType;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The desert's cactus (its punch and flail: the pin effects) in the floor's encounter, on auto to the result. */
@RunWith(RobolectricTestRunner.class)
public class CactusBattleTest {

    /** The game seconds the effect queue holds each effect (polled each 0.1 s step), the longest hold, and whether a punch came. */
    static final class QueueWatch {
        EffectParams current;
        double held;
        double longest;
        boolean punched;

        boolean poll(BattleScene scene) {
            EffectParams effect = scene.actorSet.currentEffect;
            if (effect != this.current) {
                this.current = effect;
                this.held = 0;
                this.punched |= effect != null && effect.effectType == EffectType.FIST_PIN_CIRCULAR_MULTIPLE;
            } else if (effect != null) {
                this.held += 0.1;
                this.longest = Math.max(this.longest, this.held);
            }
            return false;
        }
    }

    @Test
    public void aDesertBattleWithACactusRunsToItsResult() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 30));
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, false);
        EventParameter.instance.isDUNGEONFirstTime = false;
        InventoryParameter.instance.addToInventory(new InventoryItem(InventoryType.ITEM_WP_SlingWooden, EquippedType.BASIC_WEAPON));
        DungeonParameter.instance.enterDungeon(DungeonType.DESERT, false);
        GeneralParameter.current.sceneToLoad = SceneType.DUNGEON;
        MainMenuScene.instance.loadGame(false);
        assertTrue(game.runUntil(() -> game.scene() == DungeonMapScene.currentScene, 10));
        // The floor's encounter table (its mapping's roll, as the walker's step check rolls it: DesertDungeonMapping's
        // setDifficulty with the floor reached) rolled until a formation with a cactus comes; the encounter's
        // transition opens its battle, as EncounterCallback's end does.
        BattleParameter battle = BattleParameter.instance;
        List<EnemyType> formation;
        do {
            battle.enemies.clear();
            battle.specialEnemyFormation = Integer.MIN_VALUE;
            DungeonParameter.instance.currentDungeonMapping.setDifficulty(DungeonParameter.instance.getCurrentDungeonLevel());
            formation = new ArrayList<>(battle.enemies);
        } while (!formation.contains(EnemyType.CACTUS));
        DungeonScene.instance.controls.runTransition(new ActionListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
                battle.battleDungeonTileType = null;
                battle.isEscapeAllowed = true;
                battle.isDefeated = false;
                battle.sceneToReturn = SceneType.DUNGEON;
                if (BattleScene.instance == null) {
                    BattleScene.instance = new BattleScene();
                }
                BattleScene.instance.show(true);
            }
        }, false);
        assertTrue(game.runUntil(() -> game.scene() == BattleIntroScene.instance && battle.turnIndex == Integer.MIN_VALUE
                && !BattleScene.instance.enemyActors.isEmpty() && BattleScene.instance.enemyActors.get(0).turnPriority > 0, 30));
        BattleScene scene = BattleScene.instance;
        assertEquals(formation, scene.enemyActors.stream().map(e -> e.enemyType).toList());
        // Sturdy enemies and a hero who outlasts their blows, on auto (its button).
        GeneralParameter.current.takeDamage(-1000000);
        for (EnemyAbstract enemy : scene.enemyActors) {
            enemy.hp = enemy.maxHp = 100000;
        }
        assertTrue(game.runUntil(() -> scene.uiManager.autoBattleReady.get() && battle.turnIndex == -1 && !scene.heroActor.isActing(), 30));
        int round = battle.turnCounter;
        game.tap(scene.uiManager.buttonPanel.sprite);
        // Three rounds and a punch at least: the cactus punches (a fist, then pins that pound) or flails (the pins) on
        // each of its turns, the battle going on after each, every effect handing on by itself well before the effect
        // queue's timeout (7.7 s and more; the punch's fists apply its hit as they start); then frail enemies, and the battle is won.
        QueueWatch watch = new QueueWatch();
        assertTrue(game.runUntil(() -> watch.poll(scene) || battle.turnCounter >= round + 3 && watch.punched, 120));
        assertTrue("an effect held the queue " + watch.longest + " s", watch.longest < 5);
        for (EnemyAbstract enemy : scene.enemyActors) {
            enemy.hp = 1;
        }
        assertTrue(game.runUntil(() -> scene.resultDialog != null && scene.resultDialog.closeButton.visible, 90));
        assertTrue(scene.resultDialog.isVictory);
    }
}
