package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.battle.control.BattleIntroScene;
import app.shore.ShoreStage;
import app.battle.control.BattleScene;
import app.callbacks2.InventoryGridScreen;
import app.inventory.InventoryOverlayScene;
import app.inventory.InventorySlot;
import app.mainmenu.MainMenuScene;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.ElementBattleActor;
import com.torrono.beyondcode.brinolin.battle.actor.OctopusActor;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.inventory.EquippedType;
import com.torrono.beyondcode.brinolin.inventory.InventoryController;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import entity.Entity;
import game.GameContext;
import input.TouchEvent;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/**
 * EventQuest00402's octopus battle (step 19, must win) is won by finger: each cook on the far platform is
 * answered with elemental bombs (quest 84's four kinds) on the near one, the cooked pair in phase 1, from phase 2 the
 * element the cook's first is weak against and then the one that is weak against. Each right answer costs the octopus
 * 80 (its guarded hit), so nine answers over three phases (its own cook throw once took 80 more: won in phase 2).
 * The scene then runs to its end.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoreOctopusBattleTest {

    @Test
    public void theOctopusIsBeatenByItsCooksAndTheSceneEnds() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GameContext.instance = null;
        app.stage.DungeonScene.instance = null;
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true); // as ShoreQuestTest
        EventParameter.instance.questStatusList.get(3).setActive(true);
        EventParameter.instance.questStatusList.get(3).setProgress(10);
        EventParameter.instance.questStatusList.get(91).setActive(true);
        EventParameter.instance.questStatusList.get(91).setProgress(4);
        GeneralParameter.current.addExperience(150 * 34, 65); // level 35, the cap before quest 3's stage 5: 150 stamina
        InventoryParameter.instance.addToInventory(new InventoryItem(InventoryType.ITEM_WP_SlingWooden, EquippedType.BASIC_WEAPON));
        List<ElementType> elements = Arrays.asList(ElementType.FIRE, ElementType.WATER, ElementType.EARTH, ElementType.AIR);
        InventoryType[] bombs = {InventoryType.ITEM_BM_BombVolatile, InventoryType.ITEM_BM_BombSplash, InventoryType.ITEM_BM_BombThorn,
            InventoryType.ITEM_BM_BombCyclone};
        for (int i = 0; i < 4; i++) {
            GeneralParameter.current.inventoryItems.set(2 + i, new InventoryItem(bombs[i], 100, 10));
        }
        GeneralParameter.current.inventoryItems.set(6, new InventoryItem(InventoryType.ITEM_PT_StaminaSmall, 100, 5)); // throws tire
        StageParameter.instance.enterStage(StageType.SHORE);
        GeneralParameter.current.sceneToLoad = SceneType.STAGE;
        MainMenuScene.instance.loadGame(false);
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.walkingStage != null
            && EventParameter.instance.activeEventClassName != null, 60));
        ShoreQuestTest.toTheFishmen(game);
        for (int i = 0; i < 300 && !(game.scene() == BattleIntroScene.instance && BattleScene.instance.enemyActors.size() == 3); i++) {
            game.tap(400, 400).run(0.5);
        }
        BattleScene scene = BattleScene.instance;
        OctopusActor octopus = (OctopusActor) scene.enemyActors.get(1);
        ElementBattleActor near = (ElementBattleActor) scene.enemyActors.get(0);
        ElementBattleActor cooked = (ElementBattleActor) scene.enemyActors.get(2);
        int hp = GeneralParameter.current.getHitPointLeft();
        for (int turn = 0; turn < 40 && scene.resultDialog == null; turn++) {
            assertTrue(game.runUntil(() -> scene.resultDialog != null || scene.uiManager.autoBattleReady.get()
                && BattleParameter.instance.turnIndex == -1 && !scene.heroActor.isActing() && game.texts().contains("Attack"), 120));
            if (scene.resultDialog == null) {
                ElementType first = (ElementType) cooked.elementPair.callback;
                ElementType answer = octopus.phase > 1 ? first.getWeakAgainstElementType() : first;
                if (near.elementPair.callback != null) {
                    answer = octopus.phase > 1 ? answer.getWeakAgainstElementType() : (ElementType) cooked.elementPair.target;
                }
                // Item, the answer's bomb (10 stamina; the potion, 1, before it runs dry), Use; then Attack on the near one.
                boolean tired = GeneralParameter.current.getStaminaPointLeft() < 20;
                game.tap(scene.uiManager.commandMenu.item);
                assertTrue(game.runUntil(() -> game.scene() == InventoryOverlayScene.sceneInstance, 10));
                game.run(1);
                InventoryGridScreen grid = InventoryController.instance.sackTab;
                game.tap(((InventorySlot) grid.slots.get(tired ? 6 : 2 + elements.indexOf(answer))).icon);
                game.tap(grid.rightButton.sprite);
                assertTrue(game.runUntil(() -> game.scene() == BattleIntroScene.instance, 20));
                if (!tired) {
                    assertTrue(game.runUntil(() -> game.texts().contains("Attack"), 20));
                    game.tap(scene.uiManager.commandMenu.attack);
                    game.tap(near.body);
                }
            }
        }
        assertTrue(game.runUntil(() -> scene.resultDialog != null && scene.resultDialog.closeButton.visible, 60));
        assertTrue(scene.resultDialog.isVictory && GeneralParameter.current.getHitPointLeft() >= hp); // no blow for right answers
        assertEquals(3, octopus.phase); // 720 HP, 80 a right answer: three phases of three cooks
        float playerX = GameContext.instance.walkingStage.x;
        game.tap(scene.resultDialog.closeButton);
        // Steps 20-72 (the mergirl, the harbour master, the fade) take their taps; quest 91 goes on to 6.
        for (int i = 0; i < 400 && EventParameter.instance.activeEventClassName != null; i++) {
            game.tap(400, 400).run(0.5);
        }
        assertEquals(6, EventParameter.instance.questStatusList.get(91).getQuestStage());
        // The mergirl came up beside the player (step 25) and walked 160 px right with the others (step 68).
        assertEquals(playerX + 160, ((ShoreStage) GameContext.instance.stageAssets.mapLayer).mergirl.x, 1);
        // The walker is free: a drag on his control moves him.
        WalkingStage walker = GameContext.instance.walkingStage;
        float x = walker.x;
        Entity pad = GameContext.instance.stageHud.cameraWrapper.primaryControl;
        float[] centre = game.screenPoint(pad, pad.getWidth() / 2, pad.getHeight() / 2);
        game.touch(TouchEvent.ACTION_DOWN, centre[0], centre[1]).touch(TouchEvent.ACTION_MOVE, centre[0] + 90, centre[1]);
        assertTrue(game.runUntil(() -> walker.x != x, 5));
        game.touch(TouchEvent.ACTION_UP, centre[0] + 90, centre[1]);
    }
}
