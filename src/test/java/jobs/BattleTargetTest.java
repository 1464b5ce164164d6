package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.battle.control.BattleIntroScene;
import app.battle.control.BattleScene;
import app.mainmenu.MainMenuScene;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyAbstract;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.battle.actor.TargetSelectActor;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.dungeon.DungeonMapScene;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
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

/** The target choice: with two enemies the attack shows a marker over each; a tap on the second enemy or its marker aims the attack there. */
@RunWith(RobolectricTestRunner.class)
public class BattleTargetTest {

    /** A temple encounter of a tribesman and a totem, the hero's command awaited and the attack pressed. */
    static BattleScene markersShown(GameRun game) throws Exception {
        BattleScene scene = templeBattle(game, null);
        // The command menu's Attack: a marker over each enemy, bound to it.
        game.tap(scene.uiManager.commandMenu.attack);
        assertTrue(game.texts().contains("battle_info_select_target"));
        for (int i = 0; i < 2; i++) {
            TargetSelectActor marker = scene.uiManager.actorSlots[i];
            assertSame(scene.enemyActors.get(i), marker.parentActor);
            assertTrue(marker.visible);
        }
        return scene;
    }

    /** The temple encounter (enemies of 1000 HP), the sack holding the given item in slot 2, the hero's command awaited. */
    static BattleScene templeBattle(GameRun game, InventoryItem sackItem) throws Exception {
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 30));
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, false);
        InventoryParameter.instance.addToInventory(new InventoryItem(InventoryType.ITEM_WP_SlingWooden, EquippedType.BASIC_WEAPON));
        GeneralParameter.current.takeDamage(-1000000); // a new hero who outlasts the temple's blows until his turn
        if (sackItem != null) {
            GeneralParameter.current.inventoryItems.set(2, sackItem);
        }
        DungeonParameter.instance.enterDungeon(DungeonType.TEMPLE, false);
        GeneralParameter.current.sceneToLoad = SceneType.DUNGEON;
        MainMenuScene.instance.loadGame(false);
        assertTrue(game.runUntil(() -> game.scene() == DungeonMapScene.currentScene, 10));
        // The encounter (as BattleTest.startBattle); of the temple table's rolls, its TRIBESMAN_1 + TOTEM_1 pair (the
        // battle's loading reads the list 0.2 s later).
        new EncounterCallback(20).onComplete();
        BattleParameter.instance.setEnemies(new EnemyType[] {EnemyType.TRIBESMAN_1, EnemyType.TOTEM_1});
        BattleScene scene = BattleScene.instance;
        assertTrue(game.runUntil(() -> game.scene() == BattleIntroScene.instance && scene.enemyActors.size() == 2
                && scene.uiManager.autoBattleReady.get() && BattleParameter.instance.turnIndex == -1 && !scene.heroActor.isActing(), 40));
        for (EnemyAbstract enemy : scene.enemyActors) {
            enemy.hp = enemy.maxHp = 1000;
        }
        return scene;
    }

    private static void assertAttackGoesToTheSecond(GameRun game, BattleScene scene) throws Exception {
        assertEquals(1, BattleParameter.instance.targetIndex);
        assertTrue(game.runUntil(() -> scene.enemyActors.get(1).hp < 1000, 10));
        assertEquals(1000, scene.enemyActors.get(0).hp);
        assertTrue(!scene.uiManager.actorSlots[0].visible && !scene.uiManager.actorSlots[1].visible);
    }

    @Test
    public void aTapOnTheSecondMarkerAttacksTheSecondEnemy() throws Exception {
        GameRun game = GameRun.start();
        BattleScene scene = markersShown(game);
        game.tap(scene.uiManager.actorSlots[1]);
        assertAttackGoesToTheSecond(game, scene);
    }

    @Test
    public void aTapOnTheSecondEnemyAttacksIt() throws Exception {
        GameRun game = GameRun.start();
        BattleScene scene = markersShown(game);
        game.tap(scene.enemyActors.get(1).body);
        assertAttackGoesToTheSecond(game, scene);
    }
}
