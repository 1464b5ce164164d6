/*
 * Both tests run one battle through fight: a fresh game loaded into the given dungeon, the floor's
 * encounter rolled until only the wanted enemy turns up, and the battle opened by the dungeon's
 * transition. The hero is healed and the enemies are given 100000 hp, so three auto rounds pass
 * without an end, with every sand devil kept ready to evade. The enemies are then dropped to 1 hp
 * and the result must be a victory.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.battle.control.BattleIntroScene;
import app.battle.control.BattleScene;
import app.mainmenu.MainMenuScene;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.DesertEnemy;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyAbstract;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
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

/** The mine's rock turtle and the desert's sand devil in their floors' encounters, on auto to the result. */
@RunWith(RobolectricTestRunner.class)
public class TurtleAndSandDevilBattleTest {

    @Test
    public void aMineBattleWithARockTurtleRunsToItsResult() throws Exception {
        // It starts uncurled (EnemyType sets its phase), so its first turn is a curl or a blow, not its blast.
        fight(DungeonType.MINE, EnemyType.ROCK_TURTLE, 120);
    }

    @Test
    public void aDesertBattleWithASandDevilEvadingEachTurnRunsToItsResult() throws Exception {
        // Each evade (a pause of the effect queue) ends with its delay, not with the queue's 11 s fallback.
        fight(DungeonType.DESERT, EnemyType.SAND_DEVIL, 45);
    }

    /**
     * threeRounds is the time limit runUntil gets for the three rounds: 120 for the turtle, 45 for
     * the sand devil.
     */
    private static void fight(DungeonType dungeon, EnemyType wanted, double threeRounds) throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 30));
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, false);
        EventParameter.instance.isDUNGEONFirstTime = false;
        InventoryParameter.instance.addToInventory(new InventoryItem(InventoryType.ITEM_WP_SlingWooden, EquippedType.BASIC_WEAPON));
        DungeonParameter.instance.enterDungeon(dungeon, false);
        GeneralParameter.current.sceneToLoad = SceneType.DUNGEON;
        MainMenuScene.instance.loadGame(false);
        assertTrue(game.runUntil(() -> game.scene() == DungeonMapScene.currentScene, 10));
        // The floor's encounter table rolled until a formation of the wanted enemy alone comes (as CactusBattleTest).
        BattleParameter battle = BattleParameter.instance;
        List<EnemyType> formation;
        // Each pass clears the enemy list and sets specialEnemyFormation to Integer.MIN_VALUE
        // before setDifficulty rolls, so the copy holds only this roll; there is no cap on passes.
        do {
            battle.enemies.clear();
            battle.specialEnemyFormation = Integer.MIN_VALUE;
            DungeonParameter.instance.currentDungeonMapping.setDifficulty(DungeonParameter.instance.getCurrentDungeonLevel());
            formation = new ArrayList<>(battle.enemies);
        } while (formation.isEmpty() || !formation.stream().allMatch(wanted::equals));
        DungeonScene.instance.controls.runTransition(new ActionListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
                // These fields are set in onComplete, so they are in place just before the battle
                // scene is shown; a scene is created only when none exists.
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
        // Waits for the intro with turns not yet begun, the enemy actors built and the first one's
        // turn priority set, so the hp changes below aren't overwritten.
        assertTrue(game.runUntil(() -> game.scene() == BattleIntroScene.instance && battle.turnIndex == Integer.MIN_VALUE
                && !BattleScene.instance.enemyActors.isEmpty() && BattleScene.instance.enemyActors.get(0).turnPriority > 0, 30));
        BattleScene scene = BattleScene.instance;
        // A negative amount of damage heals the hero.
        GeneralParameter.current.takeDamage(-1000000);
        for (EnemyAbstract enemy : scene.enemyActors) {
            // The chained assignment raises both max and current hp, so three rounds of hits can't
            // end the battle early.
            enemy.hp = enemy.maxHp = 100000;
        }
        // The round count is taken only once auto battle is ready, turnIndex is -1 and the hero is
        // idle; the button panel tap then starts the auto run.
        assertTrue(game.runUntil(() -> scene.uiManager.autoBattleReady.get() && battle.turnIndex == -1 && !scene.heroActor.isActing(), 30));
        int round = battle.turnCounter;
        game.tap(scene.uiManager.buttonPanel.sprite);
        // Three rounds (a sand devil's evade kept pending, as a water hit arms it), then frail enemies: won.
        assertTrue(game.runUntil(() -> {
            for (EnemyAbstract enemy : scene.enemyActors) {
                // This runs on every poll, so each sand devil has its evade pending on each of its
                // turns.
                if (enemy instanceof DesertEnemy devil && enemy.enemyType == EnemyType.SAND_DEVIL) {
                    devil.evadeReady = true;
                }
            }
            // For example, starting at round 1, the wait ends once turnCounter reaches 4.
            return battle.turnCounter >= round + 3;
        }, threeRounds));
        for (EnemyAbstract enemy : scene.enemyActors) {
            // One hp each, so the next hits on auto win the battle.
            enemy.hp = 1;
        }
        // The close button shows only once the result dialog is fully up, so isVictory is read
        // from a finished result.
        assertTrue(game.runUntil(() -> scene.resultDialog != null && scene.resultDialog.closeButton.visible, 90));
        assertTrue(scene.resultDialog.isVictory);
    }
}
