package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.battle.control.BattleIntroScene;
import app.battle.control.BattleScene;
import app.mainmenu.MainMenuScene;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyAbstract;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.battle.actor.GolemMineEnemy;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.EquippedType;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s61_mine_entrance.EventQuest00513;
import game.GameContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The mine golem's quest battle (s61), its drones thrown against the hero's sling and their countdown blast; a class of its own (battle statics). */
@RunWith(RobolectricTestRunner.class)
public class MineGolemBattleTest {

    static boolean droneFell(BattleScene scene) {
        return scene.enemyActors.stream().anyMatch(e -> e != null && e.enemyType == EnemyType.GOLEM_DRONE_1 && e.isDead());
    }

    @Test
    public void aDroneBlastsAndTheBattleEnds() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GameContext.instance = null; // as in a fresh process
        app.stage.DungeonScene.instance = null; // its stage scene too, with that game's HUD
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        InventoryParameter.instance.addToInventory(new InventoryItem(InventoryType.ITEM_WP_SlingWooden, EquippedType.BASIC_WEAPON));
        // Quest 5 (index 4) at stage 19: the golem's fight at the mine entrance.
        QuestStatus quest = EventParameter.instance.questStatusList.get(4);
        quest.setActive(true);
        quest.advanceStage(19);
        StageParameter.instance.enterStage(StageType.MINE_ENTRANCE);
        StageParameter.instance.stageEntryPoint = 0;
        GeneralParameter.current.sceneToLoad = SceneType.STAGE;
        MainMenuScene.instance.loadGame(false);
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.walkingStage != null, 30));
        game.run(1);
        assertTrue(game.runUntil(() -> GameContext.instance.stageEvent == null, 10));
        game.run(2);
        // The event's battle step (the encounter flash, then GameContext.startBattle with the golem).
        GameContext.instance.startEvent(14, EventQuest00513.class.getName(), null);
        assertTrue(game.runUntil(() -> game.scene() == BattleIntroScene.instance && BattleParameter.instance.turnIndex == Integer.MIN_VALUE
                && !BattleScene.instance.enemyActors.isEmpty() && BattleScene.instance.enemyActors.get(0).turnPriority > 0, 30));
        BattleScene scene = BattleScene.instance;
        GolemMineEnemy golem = (GolemMineEnemy) scene.enemyActors.get(0);
        GeneralParameter.current.takeDamage(-1000000); // a hero who outlasts the golem's blows
        assertTrue(game.runUntil(() -> scene.uiManager.autoBattleReady.get() && BattleParameter.instance.turnIndex == -1
                && !scene.heroActor.isActing(), 30));
        game.tap(scene.uiManager.buttonPanel.sprite);
        // The golem has taken the sling's hit (physical), then drops below 90%: its next turn throws drones whose
        // element answers that hit, and a drone's countdown ends in its blast at the hero.
        assertTrue(game.runUntil(() -> !golem.recentDamageTypes.isEmpty(), 60));
        golem.hp = (int) (golem.maxHp * 0.85f);
        assertTrue(game.runUntil(() -> droneFell(scene), 120));
        // Then frail enemies: the battle runs on to its win.
        for (EnemyAbstract enemy : scene.enemyActors) {
            if (enemy != null && !enemy.isDead()) {
                enemy.hp = 1;
            }
        }
        assertTrue(game.runUntil(() -> scene.resultDialog != null && scene.resultDialog.closeButton.visible, 120));
        assertTrue(scene.resultDialog.isVictory);
        assertEquals(SceneType.STAGE, BattleParameter.instance.sceneToReturn);
    }
}
