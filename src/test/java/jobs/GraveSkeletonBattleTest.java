package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.battle.control.BattleIntroScene;
import app.battle.control.BattleScene;
import app.mainmenu.MainMenuScene;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.battle.actor.SkeletonEnemy;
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

/**
 * The grave's two skeletons fought by finger. A skeleton felled lies on, counting its fall down on its own turns
 * (SkeletonEnemy.attackActor), and rises again; while it lies the hero's attack goes to the other. A class of its own
 * (battle statics).
 */
@RunWith(RobolectricTestRunner.class)
public class GraveSkeletonBattleTest {

    @Test
    public void aFallenSkeletonRisesAfterItsCountdownAndTwoSkeletonsAreBeaten() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 30));
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, false);
        EventParameter.instance.isDUNGEONFirstTime = false;
        DungeonParameter.instance.enterDungeon(DungeonType.GRAVE, false);
        GeneralParameter.current.sceneToLoad = SceneType.DUNGEON;
        MainMenuScene.instance.loadGame(false);
        assertTrue(game.runUntil(() -> game.scene() == DungeonMapScene.currentScene, 10));
        InventoryParameter.instance.addToInventory(new InventoryItem(InventoryType.ITEM_WP_SlingWooden, EquippedType.BASIC_WEAPON));
        GeneralParameter.current.takeDamage(-1000000); // a hero who outlasts the skeletons' blows
        // The floor's encounter (BattleTest.startBattle), with the grave table's [SKELETON, SKELETON] formation.
        BattleParameter battle = BattleParameter.instance;
        new EncounterCallback(20).onComplete();
        battle.enemies.clear();
        battle.setEnemies(new EnemyType[] {EnemyType.SKELETON, EnemyType.SKELETON});
        BattleScene scene = BattleScene.instance;
        assertTrue(game.runUntil(() -> game.scene() == BattleIntroScene.instance && scene.enemyActors.size() == 2
                && heroInput(scene), 40));
        SkeletonEnemy first = (SkeletonEnemy) scene.enemyActors.get(0);
        SkeletonEnemy second = (SkeletonEnemy) scene.enemyActors.get(1);
        second.hp = second.maxHp = 1000;
        // A frail first skeleton, attacked by finger: it falls (6 HP, a countdown of 4), and the battle goes on.
        first.hp = 1;
        game.tap(scene.uiManager.commandMenu.attack);
        game.tap(first.body);
        assertTrue(game.runUntil(() -> first.reviveCountdown == 4, 10));
        assertTrue(first.isDead() && first.hp == 6);
        // The hero's next attacks go to the standing one (the fallen one is no target); the fallen one rises after
        // its countdown with 35% of its HP more.
        int rise = 6 + (int) Math.ceil(0.35f * first.maxHp);
        int hits = 0;
        while (first.isDead()) {
            assertTrue(game.runUntil(() -> !first.isDead() || heroInput(scene), 120));
            if (!first.isDead()) {
                break;
            }
            int before = second.hp;
            game.tap(scene.uiManager.commandMenu.attack);
            assertTrue(game.runUntil(() -> second.hp < before, 20));
            assertTrue(++hits <= 4);
        }
        assertEquals(rise, first.hp);
        assertEquals(-1, first.reviveCountdown);
        // Both frail: the first is felled by finger again, then the second while the first lies: the battle is won.
        assertTrue(game.runUntil(() -> heroInput(scene), 120));
        first.hp = 1;
        second.hp = 1;
        game.tap(scene.uiManager.commandMenu.attack);
        game.tap(first.body);
        assertTrue(game.runUntil(() -> first.isDead(), 10));
        assertTrue(game.runUntil(() -> heroInput(scene), 120));
        game.tap(scene.uiManager.commandMenu.attack);
        assertTrue(game.runUntil(() -> scene.resultDialog != null && scene.resultDialog.closeButton.visible, 60));
        assertTrue(scene.resultDialog.isVictory && first.isDead() && second.isDead());
    }

    /** The hero's command is awaited: the command menu shown, the hero at rest. */
    private static boolean heroInput(BattleScene scene) {
        return scene.uiManager.autoBattleReady.get() && BattleParameter.instance.turnIndex == -1
                && scene.uiManager.commandMenu.isVisible() && !scene.heroActor.isActing();
    }
}
