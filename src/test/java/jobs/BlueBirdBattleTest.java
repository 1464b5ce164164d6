package jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.battle.control.BattleIntroScene;
import app.battle.control.BattleScene;
import app.mainmenu.MainMenuScene;
import app.mainmenu.MainMenuScene2;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.BlueBirdEnemy;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyAbstract;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.EquippedType;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s55_highland_clearing.EventQuest00402;
import game.GameContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/**
 * The highland blue bird boss after a load: a game saved at the highland clearing (s55) with quest 4
 * at stage 30, continued from the title with no dungeon entered; the walk north onto the strip starts
 * EventQuest00402, its battle comes up (the boss's formation 15, the birds levelled by the highland's mapping),
 * is won by the auto button, and the event goes on to its end: quest 4 at 31, the walker handed back.
 */
@RunWith(RobolectricTestRunner.class)
public class BlueBirdBattleTest {

    @Test
    public void theBlueBirdBattleAfterAContinue() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        InventoryParameter.instance.addToInventory(new InventoryItem(InventoryType.ITEM_WP_SlingWooden, EquippedType.BASIC_WEAPON));
        QuestStatus quest = EventParameter.instance.questStatusList.get(3);
        quest.setActive(true);
        quest.advanceStage(30);
        StageParameter.instance.enterStage(StageType.HIGHLAND_CLEARING);
        StageParameter.instance.stageEntryPoint = 0;
        GeneralParameter.current.sceneToLoad = SceneType.STAGE;
        boolean[] saved = {false};
        GeneralParameter.saveGame(1, new ActionListener() {
            public void onStart() { }
            public void onComplete() { saved[0] = true; }
        });
        assertTrue(game.runUntil(() -> saved[0], 30));
        SaveManager.prepareSlot(1); // the slot the title's Continue offers

        // The app started again: no stage, no title scene, no dungeon entered in this session.
        GameContext.instance = null;
        app.stage.DungeonScene.instance = null;
        MainMenuScene2.instance = null;
        DungeonParameter.instance.currentDungeonMapping = null;
        GameRun run = GameRun.start();
        assertTrue(run.runUntil(() -> run.label("mainmenu_continue") != null && !MainMenuScene.instance.inputBlocked.get()
                && !MainMenuScene.instance.popupOverlay.isVisible(), 60));
        run.tap(run.label("mainmenu_continue"));
        assertTrue(run.runUntil(() -> GameContext.instance != null && GameContext.instance.walkingStage != null
                && EventParameter.instance.activeEventClassName == null && !GameContext.instance.walkingStage.paused.get(), 60));
        assertEquals(StageType.HIGHLAND_CLEARING, StageParameter.instance.stageToLoad);
        WalkingStage walker = GameContext.instance.walkingStage;
        // North on the pad onto the strip at y 836: the event walks the hero up, then its dialogue is tapped through.
        for (int i = 0; i < 20 && EventParameter.instance.activeEventClassName == null; i++) {
            StageViewTest.drag(run, 0, -90, 0.5);
        }
        assertEquals(EventQuest00402.class.getName(), EventParameter.instance.activeEventClassName);
        for (int i = 0; i < 150 && run.scene() != BattleIntroScene.instance; i++) {
            run.tap(400, 400).run(0.4);
        }
        assertTrue(run.runUntil(() -> run.scene() == BattleIntroScene.instance && BattleScene.instance != null
                && BattleScene.instance.enemyActors.size() == 3, 30));
        assertArrayEquals(new Object[] {EnemyType.BLUE_BIRD_BOSS, EnemyType.BLUE_BIRD, EnemyType.BLUE_BIRD},
                BattleParameter.instance.enemies.toArray());
        assertTrue(BlueBirdEnemy.isSpecialFormation());
        BattleScene scene = BattleScene.instance;
        // A hero who outlasts the birds, and frail, harmless birds: the auto battle button wins.
        GeneralParameter.current.takeDamage(-1000000);
        for (EnemyAbstract enemy : scene.enemyActors) {
            enemy.hp = enemy.maxHp = 1;
            enemy.attackStat = enemy.magicStat = 0;
        }
        assertTrue(run.runUntil(() -> scene.uiManager.autoBattleReady.get() && BattleParameter.instance.turnIndex == -1
                && !scene.heroActor.isActing(), 60));
        run.tap(scene.uiManager.buttonPanel.sprite);
        assertTrue(run.runUntil(() -> scene.resultDialog != null && scene.resultDialog.closeButton.visible, 180));
        assertTrue(scene.resultDialog.isVictory);
        run.tap(scene.resultDialog.closeButton);
        // The event goes on with "win": the birds fly off, Malevalice's summon, the pilot's talk, to its end.
        for (int i = 0; i < 300 && EventParameter.instance.activeEventClassName != null; i++) {
            run.tap(400, 400).run(0.5);
        }
        assertTrue(run.runUntil(() -> EventParameter.instance.activeEventClassName == null && !walker.paused.get(), 10));
        assertEquals(31, EventParameter.instance.questStatusList.get(3).getQuestStage());
        run.run(1);
        float y = walker.y;
        StageViewTest.drag(run, 0, 90, 0.5);
        assertTrue(walker.x + "," + walker.y + " from " + y, walker.y > y + 30);
    }
}
