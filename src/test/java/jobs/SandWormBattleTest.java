package jobs;

import static org.junit.Assert.assertTrue;

import app.battle.control.BattleIntroScene;
import app.battle.control.BattleScene;
import app.mainmenu.MainMenuScene;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.SandWormSectionActor;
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

/** s53 EventQuest00401's third battle (the sand worm, its step 40): the burrowed worm's bites go on to its sections' coming out (issue 55). */
@RunWith(RobolectricTestRunner.class)
public class SandWormBattleTest {

    @Test
    public void theBurrowedWormBitesTheHeroAlone() throws Exception {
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
        assertTrue(game.runUntil(() -> scene.uiManager.autoBattleReady.get() && BattleParameter.instance.turnIndex == -1
                && !scene.heroActor.isActing(), 60));
        game.tap(scene.uiManager.buttonPanel.sprite);
        // The sections, no targets before the worm gives them elements, were bitten with it (NullPointerException
        // in SandWormSectionActor.reduceByDefense); the hero's blow on the burrowed worm brings its quake and them out.
        assertTrue(game.runUntil(() -> ((SandWormSectionActor) scene.enemyActors.get(0)).phase == 1, 120));
    }
}
