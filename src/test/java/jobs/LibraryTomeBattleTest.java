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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The library dungeon's tome (TOME_LIBRARY, VariantEnemy kind 9) fought by Attack taps. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTomeBattleTest {

    /**
     * The tome's fire pillar (ELEMENTSMALL_PILLAR_FIRE, BattleEffects.playSmallPillar) shows its damage
     * as its last column's sprite starts (ElementAttackCallback) and hands on after the damage's wait, well under the
     * queue's timeout (7.7 s, ended at about 8.5 s before).
     */
    @Test
    public void theTomesFirePillarEndsWithoutTheQueuesTimeout() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 30));
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, false);
        EventParameter.instance.isDUNGEONFirstTime = false;
        DungeonParameter.instance.enterDungeon(DungeonType.LIBRARY, false);
        GeneralParameter.current.sceneToLoad = SceneType.DUNGEON;
        MainMenuScene.instance.loadGame(false);
        assertTrue(game.runUntil(() -> game.scene() == DungeonMapScene.currentScene, 20));
        InventoryParameter.instance.addToInventory(new InventoryItem(InventoryType.ITEM_WP_SlingWooden, EquippedType.BASIC_WEAPON));
        GeneralParameter.current.takeDamage(-1000000); // a hero who outlasts the tome's spells
        // The encounter (as BattleFingerTest); of the library's rolls, a single tome (read 0.2 s later).
        new EncounterCallback(20).onComplete();
        BattleParameter.instance.setEnemies(new EnemyType[] {EnemyType.TOME_LIBRARY});
        assertTrue(game.runUntil(() -> game.scene() == BattleIntroScene.instance && BattleScene.instance.enemyActors.size() == 1
                && BattleScene.instance.uiManager.commandMenu.isVisible() && !BattleScene.instance.heroActor.isActing(), 40));
        BattleScene scene = BattleScene.instance;
        EnemyAbstract tome = scene.enemyActors.get(0);
        // Attack taps on the tome until it answers with its fire pillar (seven spells in ten are the library's element).
        for (int i = 0; i < 600 && !isPillar(scene.effectQueue.currentEffect); i++) {
            attackWhenAsked(game, scene, tome);
            game.run(0.1);
        }
        EffectParams pillar = scene.effectQueue.currentEffect;
        assertTrue(isPillar(pillar));
        int amount = pillar.partLists.get(0)[0].amount;
        boolean[] shown = {false};
        assertTrue(game.runUntil(() -> {
            shown[0] |= game.texts().contains(String.valueOf(amount)) || game.texts().contains(amount + " !!");
            return scene.effectQueue.currentEffect != pillar;
        }, 3)); // its damage's wait (0.83 s), no timeout
        assertTrue(shown[0]);
        // A frail tome: Attack taps win the battle.
        tome.hp = 1;
        for (int i = 0; i < 900 && !(scene.resultDialog != null && scene.resultDialog.closeButton.visible); i++) {
            attackWhenAsked(game, scene, tome);
            game.run(0.1);
        }
        assertTrue(scene.resultDialog != null && scene.resultDialog.isVictory);
        assertEquals(SceneType.DUNGEON, BattleParameter.instance.sceneToReturn);
    }

    static boolean isPillar(EffectParams effect) {
        return effect != null && effect.effectType == EffectType.ELEMENTSMALL_PILLAR_FIRE;
    }

    /** Attack, then the tome, when the command menu asks for the hero's turn. */
    static void attackWhenAsked(GameRun game, BattleScene scene, EnemyAbstract tome) throws Exception {
        if (scene.uiManager.commandMenu.isVisible() && !scene.heroActor.isActing() && scene.effectQueue.currentEffect == null && !tome.isDead()) {
            game.tap(scene.uiManager.commandMenu.attack);
            game.tap(tome.body);
        }
    }
}
