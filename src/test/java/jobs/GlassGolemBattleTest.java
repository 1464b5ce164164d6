package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.battle.control.BattleIntroScene;
import app.battle.control.BattleScene;
import app.battle.effect.DamageTextPool;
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
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The LIBRARY's glass golem (GolemGlassActor), its element bursts (BattleEffects kind 17, BurstEffectCallback). */
@RunWith(RobolectricTestRunner.class)
public class GlassGolemBattleTest {

    /** Each golem burst the effect queue held: its game seconds, whether the queue's timer fired on it, the damage numbers it showed. */
    static final class BurstWatch {
        final List<String> bursts = new ArrayList<>();
        EffectParams current;
        double held;
        boolean timedOut;
        int shown;
        int made;
        Set<Object> waiting = Collections.newSetFromMap(new IdentityHashMap<>());

        boolean poll(BattleScene scene) {
            EffectParams effect = scene.effectQueue.currentEffect;
            // The damage numbers handed out since the last look: new ones made, and waiting ones taken (each shows ~1.6 s).
            DamageTextPool pool = scene.effectQueue.animator;
            int taken = pool.a - this.made;
            for (Object item : this.waiting) {
                taken += pool.b.contains(item) ? 0 : 1;
            }
            this.made = pool.a;
            this.waiting = Collections.newSetFromMap(new IdentityHashMap<>());
            this.waiting.addAll(pool.b);
            if (effect != this.current) {
                if (isBurst(this.current)) {
                    this.bursts.add(String.format("%s %.1f s%s, %d shown", this.current.effectType, this.held, this.timedOut ? " (timer)" : "", this.shown));
                }
                this.current = effect;
                this.held = 0;
                this.timedOut = false;
                this.shown = taken;
            } else if (effect != null) {
                this.held += 0.1;
                this.shown += taken;
                this.timedOut |= scene.effectQueue.effectTimer != null && scene.effectQueue.effectTimer.fired && scene.effectQueue.effectTimer.countdown == effect.layer;
            }
            return false;
        }

        static boolean isBurst(EffectParams effect) {
            return effect != null && effect.effectType != null && effect.effectType.name().startsWith("ELEMENTMEDIUM_BURST_");
        }
    }

    /**
     * A floor 1 encounter with a lone glass golem, fought by Attack taps to a win: each of the golem's bursts shows
     * its hit once and hands on with its animation (~1 s), not by the effect queue's timer (7.7 s).
     */
    @Test
    public void theGolemsBurstsEndWithoutTheQueuesTimeout() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 30));
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, false);
        EventParameter.instance.isDUNGEONFirstTime = false;
        InventoryParameter.instance.addToInventory(new InventoryItem(InventoryType.ITEM_WP_SlingWooden, EquippedType.BASIC_WEAPON));
        DungeonParameter.instance.enterDungeon(DungeonType.LIBRARY, false);
        GeneralParameter.current.sceneToLoad = SceneType.DUNGEON;
        MainMenuScene.instance.loadGame(false);
        assertTrue(game.runUntil(() -> game.scene() == DungeonMapScene.currentScene, 10));
        assertEquals(0, DungeonParameter.instance.getCurrentDungeonLevel());
        // The floor's encounter table (LibraryDungeonMapping's roll, as the walker's step check rolls it) rolled until
        // the lone golem comes; the encounter's transition opens its battle, as EncounterCallback's end does.
        BattleParameter battle = BattleParameter.instance;
        do {
            battle.enemies.clear();
            battle.specialEnemyFormation = Integer.MIN_VALUE;
            DungeonParameter.instance.currentDungeonMapping.setDifficulty(DungeonParameter.instance.getCurrentDungeonLevel());
        } while (!battle.enemies.equals(List.of(EnemyType.GOLEM_GLASS)));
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
        EnemyAbstract golem = scene.enemyActors.get(0);
        GeneralParameter.current.takeDamage(-1000000); // a hero who outlasts the golem's blows
        BurstWatch watch = new BurstWatch();
        // Attack taps on each of the hero's turns; after three bursts a frail golem, and the battle runs on to its win.
        for (int turn = 0; turn < 40 && !(scene.resultDialog != null && scene.resultDialog.closeButton.visible); turn++) {
            assertTrue(game.runUntil(() -> watch.poll(scene) || scene.resultDialog != null && scene.resultDialog.closeButton.visible
                    || scene.uiManager.commandMenu.isVisible() && !scene.heroActor.isActing() && battle.turnIndex == -1, 60));
            if (watch.bursts.size() >= 3) {
                golem.hp = 1;
            }
            if (!(scene.resultDialog != null && scene.resultDialog.closeButton.visible)) {
                game.tap(scene.uiManager.commandMenu.attack);
                game.run(0.1);
            }
        }
        assertTrue(scene.resultDialog != null && scene.resultDialog.isVictory);
        assertTrue(watch.bursts.toString(), watch.bursts.size() >= 3);
        for (String burst : watch.bursts) {
            assertTrue(watch.bursts.toString(), !burst.contains("(timer)") && burst.endsWith(", 1 shown"));
        }
        for (String burst : watch.bursts) {
            assertTrue(watch.bursts.toString(), Double.parseDouble(burst.split(" ")[1]) < 2);
        }
    }
}
