package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.battle.control.BattleIntroScene;
import app.battle.control.BattleScene;
import app.mainmenu.MainMenuScene;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyAbstract;
import com.torrono.beyondcode.brinolin.battle.actor.SandWormActor;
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
import com.torrono.beyondcode.brinolin.stage.s53_desert_clearing_goblin.EventQuest00401;
import game.GameContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/**
 * s53 EventQuest00401's third battle (the sand worm, its step 40), played by finger: the burrowed worm's bites go on to
 * its sections' coming out; each section, hit, turns to its element (phase 2) and then sinks (phase 0); with the three
 * gone the head comes out and falls; the battle is won and the event goes on to its travel.
 */
@RunWith(RobolectricTestRunner.class)
public class SandWormBattleTest {

    @Test
    public void theWormIsBeatenAndTheEventGoesOn() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GameContext.instance = null;
        app.stage.DungeonScene.instance = null;
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        EventParameter.instance.questStatusList.get(3).setActive(true); // quest 4: the clearing's event cast
        InventoryParameter.instance.addToInventory(new InventoryItem(InventoryType.ITEM_WP_SlingWooden, EquippedType.BASIC_WEAPON));
        StageParameter.instance.enterStage(StageType.DESERT_CLEARING_GOBLIN);
        StageParameter.instance.stageEntryPoint = 0;
        GeneralParameter.current.sceneToLoad = SceneType.STAGE;
        MainMenuScene.instance.loadGame(false);
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.walkingStage != null, 30));
        for (int i = 0; i < 30 && GameContext.instance.stageEvent != null; i++) {
            game.tap(400, 400).run(0.5); // the arrival's own event
        }
        GameContext.instance.startEvent(40, EventQuest00401.class.getName(), null);
        assertTrue(game.runUntil(() -> game.scene() == BattleIntroScene.instance && BattleParameter.instance.turnIndex == Integer.MIN_VALUE
                && !BattleScene.instance.enemyActors.isEmpty(), 30));
        BattleScene scene = BattleScene.instance;
        GeneralParameter.current.takeDamage(-1000000); // a hero who outlasts the bites
        for (int i = 0; i < 3; i++) {
            scene.enemyActors.get(i).level = 1; // frail sections: 3 hit points each time they come out
        }
        SandWormActor head = (SandWormActor) scene.enemyActors.get(3);
        head.hp = 1; // a frail head
        // The sections, no targets before the worm gives them elements, were bitten with it (NullPointerException
        // in SandWormSectionActor.reduceByDefense); the hero's blow on the burrowed worm brings its quake and them out.
        // Then each blow goes to a section still out (the last first: while it stands the others take less), else to
        // the head: a section's hit reaction turns it to its element, the next sinks it; the third gone, the head
        // comes out and takes the blows.
        for (int turn = 0; turn < 20 && scene.resultDialog == null; turn++) {
            assertTrue(game.runUntil(() -> scene.resultDialog != null
                    || scene.uiManager.commandMenu.isVisible() && !scene.heroActor.isActing(), 60));
            if (scene.resultDialog == null) {
                EnemyAbstract target = head;
                for (int slot = 2; slot >= 0; slot--) {
                    if (scene.enemyActors.get(slot).isTargetable()) {
                        target = scene.enemyActors.get(slot);
                        break;
                    }
                }
                game.tap(scene.uiManager.commandMenu.attack);
                game.tap(target.body);
                game.run(0.5);
            }
        }
        assertTrue(game.runUntil(() -> scene.resultDialog != null && scene.resultDialog.closeButton.visible, 60));
        assertTrue(scene.resultDialog.isVictory && head.isDead());
        // Closed: the event goes on past its battle, its text taps to its end, where quest 97 moves on and the
        // hero travels to the desert house.
        game.tap(scene.resultDialog.closeButton);
        assertTrue(game.runUntil(() -> EventParameter.instance.activeEventCounterNew.get() > 40, 20));
        for (int tenth = 0; tenth < 600 && EventParameter.instance.questStatusList.get(97).getProgress() != 5; tenth++) {
            if (tenth % 10 == 0) {
                game.tap(400, 400);
            }
            game.run(0.1);
        }
        assertEquals(5, EventParameter.instance.questStatusList.get(97).getProgress());
        assertEquals(StageType.DESERT_HOUSE, StageParameter.instance.stageToLoad);
    }
}
