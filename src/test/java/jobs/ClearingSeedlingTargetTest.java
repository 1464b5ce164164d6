/*
 * Drives the clearing's quest battle by taps and checks that every seedling the tree calls in can
 * be aimed at by a tap on its body. The setup and event tap-through match the auto-battle test
 * until the battle intro shows. On each hero turn the test weakens every living non-tree enemy and
 * aims at one of them, tapping its body when more than one enemy stands. It then waits for
 * BattleParameter's target index to match. After seven distinct seedlings the tree is cut to 1 hp
 * so the fight ends in victory.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.battle.control.BattleIntroScene;
import app.battle.control.BattleScene;
import app.mainmenu.MainMenuScene;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyAbstract;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.inventory.EquippedType;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s13_clearing.EventQuest00202;
import game.GameContext;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The clearing's quest battle by finger: each seedling the tree calls in is chosen by a tap on its body. */
@RunWith(RobolectricTestRunner.class)
public class ClearingSeedlingTargetTest {

    @Test
    public void everyCalledInSeedlingTakesABodyTap() throws Exception {
        // As ClearingQuestBattleTest: quest 2 at progress 4, into the clearing, the event tapped through to its battle.
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GameContext.instance = null;
        app.stage.DungeonScene.instance = null;
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        EventParameter.instance.questStatusList.get(1).setActive(true);
        EventParameter.instance.questStatusList.get(1).setStage(4);
        InventoryParameter.instance.addToInventory(new InventoryItem(InventoryType.ITEM_WP_SlingWooden, EquippedType.BASIC_WEAPON));
        StageParameter.instance.enterStage(StageType.CLEARING);
        StageParameter.instance.stageEntryPoint = 1;
        GeneralParameter.current.sceneToLoad = SceneType.STAGE;
        MainMenuScene.instance.loadGame(false);
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.stageEvent instanceof EventQuest00202, 30));
        // 150 taps of 0.4 s each give the event up to 60 s of game time to reach the battle intro.
        for (int i = 0; i < 150 && game.scene() != BattleIntroScene.instance; i++) {
            game.tap(400, 400).run(0.4);
        }
        assertTrue(game.runUntil(() -> game.scene() == BattleIntroScene.instance && BattleScene.instance != null
                && !BattleScene.instance.enemyActors.isEmpty(), 30));
        BattleScene scene = BattleScene.instance;
        GeneralParameter.current.takeDamage(-1000000); // a hero who outlasts the tree
        EnemyAbstract tree = scene.enemyActors.get(0);
        tree.hp = tree.maxHp = 100000; // it stands until it has called in seven seedlings
        // A set counts distinct seedling actors, so a seedling that stands over several turns is
        // counted once.
        Set<EnemyAbstract> seedlings = new HashSet<>();
        // The 80-turn cap stops a stalled battle from looping forever; the loop also ends once the
        // result dialog's close button shows.
        for (int turn = 0; turn < 80 && !(scene.resultDialog != null && scene.resultDialog.closeButton.visible); turn++) {
            // Waits either for the battle's end or for the hero's input point: command menu
            // visible, hero idle and turnIndex at -1.
            assertTrue("turn " + turn + ": no command", game.runUntil(() -> scene.resultDialog != null && scene.resultDialog.closeButton.visible
                    || scene.uiManager.commandMenu.isVisible() && !scene.heroActor.isActing() && BattleParameter.instance.turnIndex == -1, 60));
            if (scene.resultDialog != null && scene.resultDialog.closeButton.visible) {
                break;
            }
            EnemyAbstract target = tree;
            // Counts every living enemy, the tree included; with only one left, the attack needs
            // no target tap.
            int standing = 0;
            for (EnemyAbstract enemy : scene.enemyActors) {
                if (enemy != null && enemy != tree && !enemy.isDead()) {
                    seedlings.add(enemy);
                    enemy.hp = Math.min(enemy.hp, 1); // frail, harmless seedlings
                    enemy.attackStat = enemy.magicStat = 0;
                    // Later living seedlings in enemyActors' order overwrite earlier ones, so the
                    // last one listed is aimed at.
                    target = enemy;
                }
                standing += enemy != null && !enemy.isDead() ? 1 : 0;
            }
            // The isDead check stops the tree from being set back to 1 hp once it has fallen, so
            // the seedlings still standing become the targets.
            if (seedlings.size() >= 7 && !tree.isDead()) {
                // Seven called in: the tree falls, the seedlings standing are taken one by one after it.
                target = tree;
                tree.hp = 1;
            }
            game.tap(scene.uiManager.commandMenu.attack);
            if (standing > 1) {
                // Markers shown: a tap on the chosen enemy's body aims the attack there.
                game.tap(target.body);
            }
            // The hero's turn starts at the chosen one.
            int id = target.actorId;
            // The id is copied to a local so the lambda can read it; for example, a tap on a
            // seedling with actorId 3 must leave targetIndex at 3.
            assertTrue("turn " + turn + ", seedling " + seedlings.size() + " untargetable, target " + BattleParameter.instance.targetIndex + " want " + id + " select " + scene.uiManager.targetSelectMode + " menu " + scene.uiManager.commandMenu.isVisible(),
                    game.runUntil(() -> !scene.uiManager.commandMenu.isVisible() && !scene.uiManager.targetSelectMode && BattleParameter.instance.targetIndex == id, 20));
        }
        // A victory shows that the loop ended through the result dialog rather than the turn cap.
        assertTrue("seedlings " + seedlings.size() + " tree " + tree.hp + " result " + scene.resultDialog, scene.resultDialog != null && scene.resultDialog.isVictory);
        assertTrue("seedlings " + seedlings.size(), seedlings.size() >= 7);
        // Zero hp shows the tree itself fell, not only its seedlings.
        assertEquals(0, tree.hp);
    }
}
