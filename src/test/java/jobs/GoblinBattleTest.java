package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.battle.control.BattleIntroScene;
import app.battle.control.BattleScene;
import app.mainmenu.MainMenuScene;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyAbstract;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.battle.actor.GoblinPaladin;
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
import com.torrono.beyondcode.brinolin.stage.s54_desert_clearing_ruin.EventQuest00502;
import game.GameContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The goblin paladin's quest battle (s54), its summons and the Goblin Defender's protect rule; a class of its own (battle statics). */
@RunWith(RobolectricTestRunner.class)
public class GoblinBattleTest {

    static long living(BattleScene scene, EnemyType type) {
        return scene.enemyActors.stream().filter(e -> e != null && !e.isDead() && (type == null || e.enemyType == type)).count();
    }

    static String describe(BattleScene scene) {
        return String.valueOf(scene.enemyActors.stream().map(e -> e == null ? "-" : e.enemyType + ":" + e.hp).toList());
    }

    @Test
    public void theSummonedDefenderStaysInTheBattleToItsEnd() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GameContext.instance = null; // as in a fresh process
        app.stage.DungeonScene.instance = null; // its stage scene too, with that game's HUD
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        InventoryParameter.instance.addToInventory(new InventoryItem(InventoryType.ITEM_WP_SlingWooden, EquippedType.BASIC_WEAPON));
        // Quest 5 (index 4) at stage 33: the ruin's goblins wait, met (DesertClearingRuinScene; at 32 EventQuest00501 runs first).
        QuestStatus quest = EventParameter.instance.questStatusList.get(4);
        quest.setActive(true);
        quest.advanceStage(33);
        StageParameter.instance.enterStage(StageType.DESERT_CLEARING_RUIN);
        StageParameter.instance.stageEntryPoint = 1;
        GeneralParameter.current.sceneToLoad = SceneType.STAGE;
        MainMenuScene.instance.loadGame(false);
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.walkingStage != null, 30));
        game.run(1);
        assertTrue(game.runUntil(() -> GameContext.instance.stageEvent == null, 10));
        game.run(2);
        // The event's battle step (after the goblins close in: GameContext.startBattle with the paladin).
        GameContext.instance.startEvent(8, EventQuest00502.class.getName(), null);
        assertTrue(game.runUntil(() -> game.scene() == BattleIntroScene.instance && BattleParameter.instance.turnIndex == Integer.MIN_VALUE
                && !BattleScene.instance.enemyActors.isEmpty() && BattleScene.instance.enemyActors.get(0).turnPriority > 0, 30));
        BattleScene scene = BattleScene.instance;
        // A sturdy, harmless paladin, alone: its first turn summons (cooldown 0); after pair 2 the re-roll
        // takes pair 0 or 1, both with a Goblin Defender.
        GoblinPaladin paladin = (GoblinPaladin) scene.enemyActors.get(0);
        paladin.hp = paladin.maxHp = 100000;
        paladin.attackStat = paladin.magicStat = 0;
        paladin.variant = 2;
        GeneralParameter.current.takeDamage(-1000000); // a hero who outlasts the goblins' blows
        assertTrue(game.runUntil(() -> scene.uiManager.autoBattleReady.get() && BattleParameter.instance.turnIndex == -1
                && !scene.heroActor.isActing(), 30));
        game.tap(scene.uiManager.buttonPanel.sprite);
        // The summons stand in their slots (BattleScene.separateActors, the re-layering after a move or a spawn, emptied them).
        boolean summoned = game.runUntil(() -> living(scene, null) == 3 && living(scene, EnemyType.GOBLIN_DEFENDER) == 1, 60);
        assertTrue(describe(scene), summoned);
        // The defender frail and slow (its turn after the hero's: no roll of its own decides), the other summon
        // fallen, the paladin frail: the hero's attack, aimed at the paladin or at the defender, is taken by the
        // defender (its protect rule steps it before its ally), and the battle goes on to its win.
        EnemyAbstract defender = scene.enemyActors.stream().filter(e -> e.enemyType == EnemyType.GOBLIN_DEFENDER).findFirst().get();
        // Its spawn effect, queued behind the paladin's cast, has shown it (each effect's hit lands it and the queue goes on).
        assertTrue(game.runUntil(() -> defender.body.visible, 10));
        for (EnemyAbstract enemy : scene.enemyActors) {
            enemy.hp = enemy == defender || enemy == paladin ? 1 : 0;
            enemy.attackStat = enemy.magicStat = enemy.speedStat = 0;
            enemy.turnPriority = 0;
        }
        boolean ended = game.runUntil(() -> scene.resultDialog != null && scene.resultDialog.closeButton.visible, 120);
        assertTrue(describe(scene), ended);
        assertTrue(scene.resultDialog.isVictory);
        assertEquals(0, living(scene, null));
    }
}
