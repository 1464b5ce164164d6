package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.battle.control.BattleIntroScene;
import app.battle.control.BattleScene;
import app.battle.effect.EffectParams;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import app.mainmenu.MainMenuScene;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyAbstract;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.battle.actor.GoldenDiskActor;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager.ActorStatusType;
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
import com.torrono.beyondcode.brinolin.stage.s45_library_center.EventQuest00402;
import game.GameContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The golden disk's quest battle (s45): the library stage with its dragon, then the disk behind its three barriers. */
@RunWith(RobolectricTestRunner.class)
public class GoldenDiskBattleTest {

    @Test
    public void theBarriersBreakAndTheDiskFalls() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GameContext.instance = null; // as in a fresh process
        app.stage.DungeonScene.instance = null;
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        InventoryParameter.instance.addToInventory(new InventoryItem(InventoryType.ITEM_WP_SlingWooden, EquippedType.BASIC_WEAPON));
        // Quest 4 (index 3) at stage 41: the disk waits in the library's centre.
        QuestStatus quest = EventParameter.instance.questStatusList.get(3);
        quest.setActive(true);
        quest.advanceStage(41);
        StageParameter.instance.enterStage(StageType.LIBRARY_CENTER);
        StageParameter.instance.stageEntryPoint = 0;
        GeneralParameter.current.sceneToLoad = SceneType.STAGE;
        MainMenuScene.instance.loadGame(false);
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.walkingStage != null, 30));
        game.run(1);
        assertTrue(game.runUntil(() -> GameContext.instance.stageEvent == null, 10));
        game.run(2);
        // The event's battle step (the encounter flash, then GameContext.startBattle with the disk).
        GameContext.instance.startEvent(14, EventQuest00402.class.getName(), null);
        assertTrue(game.runUntil(() -> game.scene() == BattleIntroScene.instance && BattleParameter.instance.turnIndex == Integer.MIN_VALUE
                && !BattleScene.instance.enemyActors.isEmpty() && BattleScene.instance.enemyActors.get(0).turnPriority > 0, 30));
        BattleScene scene = BattleScene.instance;
        assertEquals(EnemyType.GOLDEN_DISK, scene.enemyActors.get(0).enemyType);
        GeneralParameter.current.takeDamage(-1000000); // a hero who outlasts the disk's spells
        assertTrue(game.runUntil(() -> scene.uiManager.autoBattleReady.get() && BattleParameter.instance.turnIndex == -1
                && !scene.heroActor.isActing(), 30));
        game.tap(scene.uiManager.buttonPanel.sprite);
        // Frail barriers and disk: the sling breaks the three barriers, which opens the disk's window, and it falls.
        for (EnemyAbstract enemy : scene.enemyActors) {
            if (enemy != null && !enemy.isDead()) {
                enemy.hp = 1;
            }
        }
        assertTrue(game.runUntil(() -> scene.resultDialog != null && scene.resultDialog.closeButton.visible, 180));
        assertTrue(scene.resultDialog.isVictory);
        assertEquals(SceneType.STAGE, BattleParameter.instance.sceneToReturn);
    }

    /**
     * The disk's wind-up (DELAY_IDLE, group 3) plays its animation first; the animation's end
     * (StageAnimationListener, FrameListener kind 29) hands the effect on, well under the queue's timeout (11-13 s).
     */
    @Test
    public void theWindUpEndsWithoutTheQueuesTimeout() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GameContext.instance = null; // as in a fresh process
        app.stage.DungeonScene.instance = null;
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        QuestStatus quest = EventParameter.instance.questStatusList.get(3);
        quest.setActive(true);
        quest.advanceStage(41);
        StageParameter.instance.enterStage(StageType.LIBRARY_CENTER);
        StageParameter.instance.stageEntryPoint = 0;
        GeneralParameter.current.sceneToLoad = SceneType.STAGE;
        MainMenuScene.instance.loadGame(false);
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.walkingStage != null, 30));
        game.run(1);
        assertTrue(game.runUntil(() -> GameContext.instance.stageEvent == null, 10));
        game.run(2);
        GameContext.instance.startEvent(14, EventQuest00402.class.getName(), null);
        assertTrue(game.runUntil(() -> game.scene() == BattleIntroScene.instance && BattleParameter.instance.turnIndex == Integer.MIN_VALUE
                && !BattleScene.instance.enemyActors.isEmpty() && BattleScene.instance.enemyActors.get(0).turnPriority > 0, 30));
        BattleScene scene = BattleScene.instance;
        GoldenDiskActor disk = (GoldenDiskActor) scene.enemyActors.get(0);
        GeneralParameter.current.takeDamage(-1000000);
        assertTrue(game.runUntil(() -> scene.uiManager.autoBattleReady.get() && BattleParameter.instance.turnIndex == -1
                && !scene.heroActor.isActing(), 30));
        game.tap(scene.uiManager.buttonPanel.sprite); // the hero's turn
        disk.windUpTimer = 0; // the disk's window closes on its next turn: the wind-up
        assertTrue(game.runUntil(() -> scene.effectQueue.currentEffect != null
                && scene.effectQueue.currentEffect.effectType == EffectType.DELAY_IDLE && scene.effectQueue.currentEffect.frames == disk.actorId, 30));
        EffectParams windUp = scene.effectQueue.currentEffect;
        assertTrue(game.runUntil(() -> scene.effectQueue.currentEffect != windUp, 4)); // its delay and frames, no timeout
    }

    /**
     * In the last quarter (phase 2) each barrier's element is cast, then the slot's next
     * (ElementTypeCompleteAction, CrabShellAnimationListener kind 27), and the rotation hands the wind-up on once,
     * well under the queue's timeout.
     */
    @Test
    public void thePhaseTwoWindUpEndsWithoutTheQueuesTimeout() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GameContext.instance = null; // as in a fresh process
        app.stage.DungeonScene.instance = null;
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        QuestStatus quest = EventParameter.instance.questStatusList.get(3);
        quest.setActive(true);
        quest.advanceStage(41);
        StageParameter.instance.enterStage(StageType.LIBRARY_CENTER);
        StageParameter.instance.stageEntryPoint = 0;
        GeneralParameter.current.sceneToLoad = SceneType.STAGE;
        MainMenuScene.instance.loadGame(false);
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.walkingStage != null, 30));
        game.run(1);
        assertTrue(game.runUntil(() -> GameContext.instance.stageEvent == null, 10));
        game.run(2);
        GameContext.instance.startEvent(14, EventQuest00402.class.getName(), null);
        assertTrue(game.runUntil(() -> game.scene() == BattleIntroScene.instance && BattleParameter.instance.turnIndex == Integer.MIN_VALUE
                && !BattleScene.instance.enemyActors.isEmpty() && BattleScene.instance.enemyActors.get(0).turnPriority > 0, 30));
        BattleScene scene = BattleScene.instance;
        GoldenDiskActor disk = (GoldenDiskActor) scene.enemyActors.get(0);
        GeneralParameter.current.takeDamage(-1000000);
        assertTrue(game.runUntil(() -> scene.uiManager.autoBattleReady.get() && BattleParameter.instance.turnIndex == -1
                && !scene.heroActor.isActing(), 30));
        disk.phase = disk.nextPhase = 2; // the last quarter
        game.tap(scene.uiManager.buttonPanel.sprite); // the hero's turn
        disk.windUpTimer = 0;
        assertTrue(game.runUntil(() -> scene.effectQueue.currentEffect != null
                && scene.effectQueue.currentEffect.effectType == EffectType.DELAY_IDLE && scene.effectQueue.currentEffect.frames == disk.actorId, 30));
        EffectParams windUp = scene.effectQueue.currentEffect;
        assertTrue(game.runUntil(() -> scene.effectQueue.currentEffect != windUp, 6)); // the rotation's end, no timeout
    }
    /**
     * In phase 2 the disk's water spell adds NAUSEA_INFLICT, which the queue hands its seed handler
     * (BattleEffects kind 12, by NauseaEnhanceTypeMap): it plays and hands on by itself, well under the queue's timeout (7.7 s).
     */
    @Test
    public void thePhaseTwoNauseaEndsWithoutTheQueuesTimeout() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GameContext.instance = null; // as in a fresh process
        app.stage.DungeonScene.instance = null;
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        InventoryParameter.instance.addToInventory(new InventoryItem(InventoryType.ITEM_WP_SlingWooden, EquippedType.BASIC_WEAPON));
        QuestStatus quest = EventParameter.instance.questStatusList.get(3);
        quest.setActive(true);
        quest.advanceStage(41);
        StageParameter.instance.enterStage(StageType.LIBRARY_CENTER);
        StageParameter.instance.stageEntryPoint = 0;
        GeneralParameter.current.sceneToLoad = SceneType.STAGE;
        MainMenuScene.instance.loadGame(false);
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.walkingStage != null, 30));
        game.run(1);
        assertTrue(game.runUntil(() -> GameContext.instance.stageEvent == null, 10));
        game.run(2);
        GameContext.instance.startEvent(14, EventQuest00402.class.getName(), null);
        assertTrue(game.runUntil(() -> game.scene() == BattleIntroScene.instance && BattleParameter.instance.turnIndex == Integer.MIN_VALUE
                && !BattleScene.instance.enemyActors.isEmpty() && BattleScene.instance.enemyActors.get(0).turnPriority > 0, 30));
        BattleScene scene = BattleScene.instance;
        GoldenDiskActor disk = (GoldenDiskActor) scene.enemyActors.get(0);
        GeneralParameter.current.takeDamage(-1000000);
        assertTrue(game.runUntil(() -> scene.uiManager.autoBattleReady.get() && BattleParameter.instance.turnIndex == -1
                && !scene.heroActor.isActing(), 30));
        disk.phase = disk.nextPhase = 2; // the last quarter: half its spells are water (the library's fire's weakness)
        disk.luckStat = 9900; // a lucky disk: its water spell's nausea lands more often (BattleActor.inflictStatus)
        game.tap(scene.uiManager.buttonPanel.sprite); // the hero's turn
        assertTrue(game.runUntil(() -> scene.effectQueue.currentEffect != null
                && scene.effectQueue.currentEffect.effectType == EffectType.NAUSEA_INFLICT, 600)); // a turn's water spell lands it about one time in eight
        EffectParams nausea = scene.effectQueue.currentEffect;
        assertTrue(game.runUntil(() -> scene.effectQueue.currentEffect != nausea, 3)); // its sound and status (~1 s), no timeout
        assertTrue(scene.heroActor.hasStatus(ActorStatusType.NAUSEA_INFLICT));
        for (EnemyAbstract enemy : scene.enemyActors) {
            if (enemy != null && !enemy.isDead()) {
                enemy.hp = 1;
            }
        }
        assertTrue(game.runUntil(() -> scene.resultDialog != null && scene.resultDialog.closeButton.visible, 180));
        assertTrue(scene.resultDialog.isVictory);
    }
}
