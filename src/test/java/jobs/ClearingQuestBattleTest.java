package jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import app.battle.control.BattleIntroScene;
import app.battle.control.BattleScene;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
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

/** The clearing's quest battle (s13 EventQuest00202, quest 2 at progress 4, started by arriving at the clearing). */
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
        for (int i = 0; i < 150 && game.scene() != BattleIntroScene.instance; i++) {
            game.tap(400, 400).run(0.4);
        }
        assertTrue(game.runUntil(() -> game.scene() == BattleIntroScene.instance && BattleScene.instance != null
                && !BattleScene.instance.enemyActors.isEmpty(), 30));
        assertArrayEquals(new Object[] {EnemyType.EVILTREE}, BattleParameter.instance.enemies.toArray());
    }
}
