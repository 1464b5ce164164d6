package jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.battle.control.BattleIntroScene;
import app.battle.control.BattleScene;
import app.mainmenu.MainMenuScene;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.DreamQueenActor;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyAbstract;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.battle.actor.NutcrackerSoldier;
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
import com.torrono.beyondcode.brinolin.stage.s30_lorratra_throne.Event3003;
import com.torrono.beyondcode.brinolin.stage.s30_lorratra_throne.EventQuest08905;
import game.GameContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The dream queen's quest battle (s30 EventQuest08905, quest 89 at stage 11), at the default speed, won, to the event's end. */
@RunWith(RobolectricTestRunner.class)
public class DreamQueenBattleTest {

    @Test
    public void theSoldiersRiseTheQueenRagesAndTheEventEnds() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GameContext.instance = null;
        app.stage.DungeonScene.instance = null;
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        // A hero of level 99, his points in attack, the winged sling, HP to outlast the queen.
        GeneralParameter.current.addExperience(150 * 98, 99);
        while (GeneralParameter.current.upgradeAttack()) {
        }
        InventoryParameter.instance.addToInventory(new InventoryItem(InventoryType.ITEM_WP_SlingWinged, EquippedType.BASIC_WEAPON));
        GeneralParameter.current.takeDamage(-1000000);
        QuestStatus quest = EventParameter.instance.questStatusList.get(89);
        quest.setActive(true);
        quest.advanceStage(11);
        StageParameter.instance.enterStage(StageType.DREAM_KINGDOM_THRONE);
        StageParameter.instance.stageEntryPoint = 0;
        GeneralParameter.current.sceneToLoad = SceneType.STAGE;
        MainMenuScene.instance.loadGame(false);
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.walkingStage != null, 30));
        game.run(1);
        // The battle chosen at the throne (step 13): the queen's words tapped through to the battle.
        GameContext.instance.startEvent(13, EventQuest08905.class.getName(), null);
        for (int i = 0; i < 80 && game.scene() != BattleIntroScene.instance; i++) {
            game.tap(400, 400).run(0.4);
        }
        assertTrue(game.runUntil(() -> game.scene() == BattleIntroScene.instance && BattleScene.instance != null
                && BattleScene.instance.enemyActors.size() == 3, 30));
        BattleScene scene = BattleScene.instance;
        assertArrayEquals(new Object[] {EnemyType.NUTCRACKER_SOLDIER, EnemyType.NUTCRACKER_SOLDIER, EnemyType.DREAM_QUEEN},
                BattleParameter.instance.enemies.toArray());
        NutcrackerSoldier[] soldiers = {(NutcrackerSoldier) scene.enemyActors.get(0), (NutcrackerSoldier) scene.enemyActors.get(1)};
        DreamQueenActor queen = (DreamQueenActor) scene.enemyActors.get(2);
        // Each turn Attack and a tap on a soldier's body while one stands, else on the queen's.
        boolean fell = false, hitInWindow = false, rose = false, risenHit = false;
        EnemyAbstract aimed = null;
        int aimedHp = 0;
        boolean window = false, risen = false;
        for (int turn = 0; turn < 40; turn++) {
            assertTrue(game.runUntil(() -> (scene.resultDialog != null && scene.resultDialog.closeButton.visible)
                    || (scene.uiManager.commandMenu.isVisible() && !scene.heroActor.isActing()), 120));
            // The last turn's blow, told now that it has landed.
            hitInWindow |= aimed == queen && window && queen.hp < aimedHp;
            risenHit |= risen && aimed.hp < aimedHp;
            if (scene.resultDialog != null && scene.resultDialog.closeButton.visible) {
                break;
            }
            fell |= soldiers[0].dormant && soldiers[1].dormant && queen.vulnerableTurns >= 0;
            aimed = queen;
            for (NutcrackerSoldier soldier : soldiers) {
                if (soldier.isTargetable() && soldier.hp > 1) {
                    aimed = soldier;
                    break;
                }
            }
            window = queen.vulnerableTurns >= 0 && !queen.enraged;
            risen = fell && aimed != queen;
            rose |= risen;
            aimedHp = aimed.hp;
            game.tap(scene.uiManager.commandMenu.attack);
            game.tap(aimed.body);
            assertTrue(game.runUntil(() -> !scene.uiManager.commandMenu.isVisible(), 10));
        }
        assertTrue("the soldiers fell and her window opened", fell);
        assertTrue("she was hit in her window", hitInWindow);
        assertTrue("the soldiers rose and were hit", rose && risenHit);
        assertTrue("she raged", queen.enraged);
        assertTrue(scene.resultDialog != null && scene.resultDialog.isVictory);
        // The box closed, the event goes on with "win" to its end (its walk of the idol at step 24 moves it on):
        // quest 89 moves on, and the Return it marks hands over to the portal home (Event3003).
        game.tap(scene.resultDialog.closeButton);
        assertTrue(game.runUntil(() -> GameContext.instance.stageEvent instanceof EventQuest08905, 60));
        for (int i = 0; i < 100 && GameContext.instance.stageEvent instanceof EventQuest08905; i++) {
            game.tap(400, 400).run(0.5);
        }
        assertEquals(12, quest.getQuestStage());
        assertTrue(game.runUntil(() -> GameContext.instance.stageEvent instanceof Event3003, 10));
        // The portal, the sweet home's close of the quest and the town's welcome tapped through: the walker is
        // handed back and walks.
        for (int i = 0; i < 200 && !(GameContext.instance.stageEvent == null && EventParameter.instance.activeEventCounterNew.get() == -1
                && !GameContext.instance.walkingStage.paused.get()); i++) {
            game.tap(400, 400).run(0.5);
        }
        WalkingStage walker = GameContext.instance.walkingStage;
        assertTrue(game.runUntil(() -> EventParameter.instance.activeEventCounterNew.get() == -1 && !walker.paused.get(), 10));
        game.run(1);
        float x = walker.x, y = walker.y;
        StageViewTest.drag(game, 0, 90, 0.5);
        assertTrue(walker.x + "," + walker.y + " from " + x + "," + y, Math.abs(walker.x - x) + Math.abs(walker.y - y) > 30);
    }
}
