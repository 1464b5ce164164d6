package jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.battle.control.BattleIntroScene;
import app.battle.control.BattleScene;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyAbstract;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s13_clearing.EventQuest00202;
import app.mainmenu.MainMenuScene;
import com.torrono.beyondcode.brinolin.inventory.EquippedType;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import game.GameContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The clearing's quest battle (s13 EventQuest00202, quest 2 at progress 4, started by arriving at the clearing), won, to the event's end. */
@RunWith(RobolectricTestRunner.class)
public class ClearingQuestBattleTest {

    @Test
    public void theClearingEventWalksOnIntoItsBattle() throws Exception {
        // Arrived at the clearing with quest 2 at progress 4 (by day): the event starts; its walks (the cub's run,
        // Lucas's and the hero's steps) each move it on, the painting's turn plays, and its dialogue is tapped through
        // to the battle.
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GameContext.instance = null;
        app.stage.DungeonScene.instance = null;
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        EventParameter.instance.questStatusList.get(1).setActive(true);
        EventParameter.instance.questStatusList.get(1).setStage(4);
        InventoryParameter.instance.addToInventory(new InventoryItem(InventoryType.ITEM_WP_SlingWooden, EquippedType.BASIC_WEAPON));
        // Continued into the clearing by its door 1 (the main menu's load: the hero's sheets are loaded with it).
        StageParameter.instance.enterStage(StageType.CLEARING);
        StageParameter.instance.stageEntryPoint = 1;
        GeneralParameter.current.sceneToLoad = SceneType.STAGE;
        MainMenuScene.instance.loadGame(false);
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.stageEvent instanceof EventQuest00202, 30));
        WalkingStage walker = GameContext.instance.walkingStage;
        float lowest = 0; // the walker's lowest point while the event plays (its step back at step 9 is 40 px)
        for (int i = 0; i < 150 && game.scene() != BattleIntroScene.instance; i++) {
            game.tap(400, 400).run(0.4);
            lowest = Math.max(lowest, walker.y);
        }
        assertTrue("walker down to y " + lowest, lowest < GameContext.instance.stageAssets.getLastRow() * 96);
        assertTrue(game.runUntil(() -> game.scene() == BattleIntroScene.instance && BattleScene.instance != null
                && !BattleScene.instance.enemyActors.isEmpty(), 30));
        assertArrayEquals(new Object[] {EnemyType.EVILTREE}, BattleParameter.instance.enemies.toArray());
        // A frail, harmless tree: the hero on auto battle (its button) wins; the box closed, the event goes on with
        // "win" to its end (the shadow retreats, Lucas goes back into his painting), and the walker walks on.
        BattleScene scene = BattleScene.instance;
        for (EnemyAbstract enemy : scene.enemyActors) {
            enemy.hp = enemy.maxHp = 1;
            enemy.attackStat = enemy.magicStat = 0;
        }
        assertTrue(game.runUntil(() -> scene.uiManager.autoBattleReady.get() && BattleParameter.instance.turnIndex == -1
                && !scene.heroActor.isActing(), 30));
        game.tap(scene.uiManager.buttonPanel.sprite);
        assertTrue(game.runUntil(() -> scene.resultDialog != null && scene.resultDialog.closeButton.visible, 90));
        game.tap(scene.resultDialog.closeButton);
        for (int i = 0; i < 200 && EventParameter.instance.activeEventClassName != null; i++) {
            game.tap(400, 400).run(0.5);
        }
        assertTrue(game.runUntil(() -> EventParameter.instance.activeEventClassName == null && !walker.paused.get(), 10));
        assertEquals(5, EventParameter.instance.questStatusList.get(1).getStatus());
        game.run(1); // the last text box closes
        float y = walker.y;
        StageViewTest.drag(game, 0, 90, 0.5); // south, away from the tree's row above him
        assertTrue(walker.x + "," + walker.y + " from " + y, walker.y > y + 30);
    }
}
