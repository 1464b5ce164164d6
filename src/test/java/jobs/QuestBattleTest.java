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
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagBooleanType;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.EquippedType;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s13_clearing.EventQuest08201;
import game.GameContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The quest battle and its return to the event; a class of its own: the battle scene and its result box are statics. */
@RunWith(RobolectricTestRunner.class)
public class QuestBattleTest {

    /** The Alraune's quest battle (EventQuest08201, step 14) opened from the clearing, the hero's command awaited. */
    static BattleScene questBattle(GameRun game) throws Exception {
        toClearing(game);
        return fight(game);
    }

    /** A new game with the Alraune's quest under way, loaded on the clearing, its arrival over. */
    static void toClearing(GameRun game) throws Exception {
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GameContext.instance = null; // as in a fresh process
        app.stage.DungeonScene.instance = null; // its stage scene too, with that game's HUD
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        InventoryParameter.instance.addToInventory(new InventoryItem(InventoryType.ITEM_WP_SlingWooden, EquippedType.BASIC_WEAPON));
        // The Alraune's quest (82) under way, what she asks for in the sack: the clearing holds her bud
        // (PersistentClearingQuest082).
        QuestFlagBooleanType.QUEST082_CanBeStarted.setValue(true);
        QuestStatus quest = EventParameter.instance.questStatusList.get(82);
        quest.setActive(true);
        quest.advanceStage(1);
        for (InventoryItem item : quest.getRequiredItems()) {
            InventoryParameter.addToInventory(new InventoryItem(item.getInventoryType(), 100, item.getAmount()));
        }
        // Continued into the clearing (the main menu's load: the hero's sheets are loaded with it).
        StageParameter.instance.enterStage(StageType.CLEARING);
        StageParameter.instance.stageEntryPoint = 3;
        GeneralParameter.current.sceneToLoad = SceneType.STAGE;
        MainMenuScene.instance.loadGame(false);
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.walkingStage != null, 30));
        game.run(1);
        assertTrue(game.runUntil(() -> GameContext.instance.stageEvent == null, 10));
        game.run(4);
    }

    /** The Alraune's event at its battle step, from the clearing: the battle opens, the hero's command awaited. */
    static BattleScene fight(GameRun game) throws Exception {
        // The Alraune's event at its battle step (after the talk and the encounter flash: GameContext.startBattle).
        GameContext.instance.startEvent(14, EventQuest08201.class.getName(), null);
        // The battle opens and loads (no turn handed out yet: BattleTest.startBattle).
        assertTrue(game.runUntil(() -> game.scene() == BattleIntroScene.instance && BattleParameter.instance.turnIndex == Integer.MIN_VALUE
                && !BattleScene.instance.enemyActors.isEmpty() && BattleScene.instance.enemyActors.get(0).turnPriority > 0, 30));
        BattleScene scene = BattleScene.instance;
        assertEquals(SceneType.STAGE, BattleParameter.instance.sceneToReturn);
        // A frail, harmless Alraune (at full health, so she does not heal herself): the hero on auto battle (its button, once the hero's command is awaited) wins.
        for (EnemyAbstract enemy : scene.enemyActors) {
            enemy.hp = enemy.maxHp = 1;
            enemy.attackStat = enemy.magicStat = 0;
        }
        assertTrue(game.runUntil(() -> scene.uiManager.autoBattleReady.get() && BattleParameter.instance.turnIndex == -1
                && !scene.heroActor.isActing(), 30));
        return scene;
    }

    @Test
    public void aWonQuestBattleReturnsToItsEvent() throws Exception {
        GameRun game = GameRun.start();
        BattleScene scene = questBattle(game);
        game.tap(scene.uiManager.buttonPanel.sprite);
        assertTrue(game.runUntil(() -> scene.resultDialog != null && scene.resultDialog.closeButton.visible, 90));
        assertTrue(scene.resultDialog.isVictory);
        // Closing the box: the stage fades back in and the event goes on with "win" (SceneExitCallback: steps 15 and
        // 16): the Alraune speaks (step 17).
        game.tap(scene.resultDialog.closeButton);
        assertTrue(game.runUntil(() -> game.texts().contains("event_s13_q08201_D_dialog17A"), 20));
        assertEquals(EventQuest08201.class.getName(), EventParameter.instance.activeEventClassName);
    }
}
