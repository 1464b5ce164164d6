package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.battle.control.BattleIntroScene;
import app.battle.control.BattleScene;
import app.callbacks2.InventoryGridScreen;
import app.inventory.InventoryOverlayScene;
import app.inventory.InventorySlot;
import app.mainmenu.MainMenuScene;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.CyclopsZombieEnemy;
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
import com.torrono.beyondcode.brinolin.stage.s01_home.HomeStageAssets;
import com.torrono.beyondcode.brinolin.stage.s26_grave_mausoleum.EventQuest08803;
import entity.Entity;
import game.GameContext;
import input.TouchEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/**
 * The mausoleum's cyclops (s26 EventQuest08804, quest 88 at 4) fought at the cowboy's word and won by finger
 * with bombs, potions drunk while it endures; the win path (steps 25-34) sets quest 88 to 5, fades to black and
 * queues FadeEffect(9), whose end sends the hero home: the picture is shown again and the walker is free.
 */
@RunWith(RobolectricTestRunner.class)
public class MausoleumCyclopsWinTest {

    @Test
    public void theCyclopsBeatenTheHeroWalksAgainInTheLight() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GameContext.instance = null;
        app.stage.DungeonScene.instance = null;
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        EventParameter.instance.questStatusList.get(88).setActive(true);
        EventParameter.instance.questStatusList.get(88).setProgress(4);
        GeneralParameter.current.addExperience(150 * 74, 75);
        while (GeneralParameter.current.upgradeDefense() || GeneralParameter.current.upgradeMagicDefense()) {
            // the level's points on the hero's guard, as the stats page spends them
        }
        InventoryParameter.instance.addToInventory(new InventoryItem(InventoryType.ITEM_WP_SlingWooden, EquippedType.BASIC_WEAPON));
        // The bomb of the element the cyclops' earth is weak against (as ShoreOctopusBattleTest's: fire, water, earth, air).
        InventoryType[] bombs = {InventoryType.ITEM_BM_BombVolatile, InventoryType.ITEM_BM_BombSplash, InventoryType.ITEM_BM_BombThorn,
            InventoryType.ITEM_BM_BombCyclone};
        int bomb = java.util.Arrays.asList(ElementType.FIRE, ElementType.WATER, ElementType.EARTH, ElementType.AIR)
            .indexOf(ElementType.EARTH.getWeakAgainstElementType());
        GeneralParameter.current.inventoryItems.set(2, new InventoryItem(bombs[bomb], 100, 30));
        GeneralParameter.current.inventoryItems.set(3, new InventoryItem(InventoryType.ITEM_PT_HealingMedium, 100, 30));
        StageParameter.instance.enterStage(StageType.GRAVE_MAUSOLEUM);
        StageParameter.instance.stageEntryPoint = 1; // by the lantern
        GeneralParameter.current.sceneToLoad = SceneType.STAGE;
        MainMenuScene.instance.loadGame(false);
        assertTrue(game.runUntil(() -> GameContext.instance != null && GameContext.instance.walkingStage != null
            && EventParameter.instance.activeEventClassName != null, 60));
        assertTrue(game.runUntil(() -> EventParameter.instance.activeEventClassName == null, 30)); // the lantern's arrival
        game.run(4); // the location notice closes
        // Left under the cowboy (240, 452), then up to him until his talk button shows, and talk.
        WalkingStage walker = GameContext.instance.walkingStage;
        for (int i = 0; i < 30 && Math.abs(walker.x - 250) > 15; i++) {
            float x = walker.x;
            drag(game, walker.x < 250 ? 90 : -90, 0, Math.abs(walker.x - 250) > 70 ? 0.3 : 0.1);
            if (walker.x == x) {
                drag(game, 0, walker.y < 505 ? 90 : -90, 0.1); // round the lantern's spot
            }
        }
        // Up in short steps to the cowboy's talk spot, short of the strip below him where he holds the walker back.
        for (int i = 0; i < 10 && !GameContext.instance.stageHud.mainPanelSprite.isVisible(); i++) {
            drag(game, 0, -90, 0.1);
        }
        game.tap(GameContext.instance.stageHud.mainPanelSprite);
        assertEquals(EventQuest08803.class.getName(), EventParameter.instance.activeEventClassName);
        // His lines tapped on, his question answered yes, the scene tapped on to the fight.
        for (int i = 0; i < 300 && game.scene() != BattleIntroScene.instance; i++) {
            com.torrono.beyondcode.brinolin.common.ChoiceDialog choices = GameContext.instance.stageHud.dungeonPanel;
            if (choices.options != null && game.label(choices.options[0]) != null) {
                Entity yes = (Entity) choices.actors.get(java.util.Arrays.asList(choices.options).indexOf(EventQuest08803.optionYes));
                float[] p = game.screenPoint(yes, yes.getWidth() / 2, yes.getHeight() / 2);
                if (p[0] >= 0 && p[0] < 800 && p[1] >= 0 && p[1] < 480) game.tap(yes);
            } else if (GameContext.instance.stageHud.hotspotPanel.advanceRequested.get()) {
                game.tap(400, 400);
            }
            game.run(0.5);
        }
        BattleScene scene = BattleScene.instance;
        CyclopsZombieEnemy cyclops = (CyclopsZombieEnemy) scene.enemyActors.get(0);
        GeneralParameter hero = GeneralParameter.current;
        for (int turn = 0; turn < 60 && scene.resultDialog == null; turn++) {
            assertTrue(game.runUntil(() -> scene.resultDialog != null || scene.uiManager.autoBattleReady.get()
                && BattleParameter.instance.turnIndex == -1 && !scene.heroActor.isActing() && game.texts().contains("Attack"), 120));
            if (scene.resultDialog == null) {
                // While the cyclops endures (its bide pose) it stores the blows it takes and gives them back to the hero:
                // then, or when he is down to half, he drinks a potion instead (a potion needs HP lost to be drunk).
                boolean drink = hero.getHitPointLeft() < hero.getMaxHitPoint() && (cyclops.bideStage >= 0 || hero.getHitPointLeft() < hero.getMaxHitPoint() / 2);
                game.tap(scene.uiManager.commandMenu.item);
                assertTrue(game.runUntil(() -> game.scene() == InventoryOverlayScene.sceneInstance, 10));
                game.run(1);
                InventoryGridScreen grid = InventoryController.instance.sackTab;
                game.tap(((InventorySlot) grid.slots.get(drink ? 3 : 2)).icon);
                game.tap(grid.rightButton.sprite);
                assertTrue(game.runUntil(() -> game.scene() == BattleIntroScene.instance, 20));
                if (!drink) {
                    assertTrue(game.runUntil(() -> game.texts().contains("Attack"), 20));
                    game.tap(scene.uiManager.commandMenu.attack);
                    game.tap(cyclops.body);
                }
            }
        }
        assertTrue(game.runUntil(() -> scene.resultDialog != null && scene.resultDialog.closeButton.visible, 60));
        assertTrue(scene.resultDialog.isVictory);
        game.tap(scene.resultDialog.closeButton);
        // The win path's lines tapped on; the event ends.
        for (int i = 0; i < 200 && EventParameter.instance.activeEventClassName != null; i++) {
            game.tap(400, 400).run(0.5);
        }
        assertEquals(5, EventParameter.instance.questStatusList.get(88).getStatus());
        // FadeEffect(9) takes the hero home (entry 4): the picture shows and he walks.
        assertTrue(game.runUntil(() -> GameContext.instance.stageAssets instanceof HomeStageAssets && GameContext.instance.stageEvent == null
            && EventParameter.instance.activeEventClassName == null && GameContext.instance.stageHud.fadeOverlay.getAlpha() < 0.01f
            && !GameContext.instance.walkingStage.paused.get(), 30));
        WalkingStage home = GameContext.instance.walkingStage;
        float x = home.x;
        drag(game, 90, 0, 0.3);
        assertTrue(home.x != x);
    }

    /** A drag on the walker's control (from its centre by dx, dy), held for the given game time, and the finger lifted. */
    private static void drag(GameRun game, float dx, float dy, double hold) throws InterruptedException {
        Entity base = GameContext.instance.stageHud.cameraWrapper.primaryControl;
        float[] centre = game.screenPoint(base, base.getWidth() / 2, base.getHeight() / 2);
        game.touch(TouchEvent.ACTION_DOWN, centre[0], centre[1]);
        game.touch(TouchEvent.ACTION_MOVE, centre[0] + dx, centre[1] + dy);
        game.run(hold);
        game.touch(TouchEvent.ACTION_UP, centre[0] + dx, centre[1] + dy);
        game.run(0.5);
    }
}
