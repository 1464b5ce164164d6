package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.battle.control.BattleIntroScene;
import app.battle.control.BattleScene;
import app.callbacks2.InventoryGridScreen;
import app.inventory.InventoryOverlayScene;
import app.inventory.InventorySlot;
import app.mainmenu.MainMenuScene;
import app.mainmenu.MainMenuScene2;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.CrystalWolfEnemy;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyAbstract;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.battle.actor.FoxActor;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.common.ChoiceDialog;
import com.torrono.beyondcode.brinolin.common.ElementType;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagIntegerType;
import com.torrono.beyondcode.brinolin.inventory.EquippedType;
import com.torrono.beyondcode.brinolin.inventory.InventoryController;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.s62_tower_clearing.EventQuest00505;
import entity.Entity;
import game.GameContext;
import java.util.Arrays;
import java.util.function.IntSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/**
 * The tower clearing's fight (s62 EventQuest00505, quest 5 at 52), the crystal fox and wolf bombed
 * by finger. Each heals back what it lost when it falls to half the other's health, and each heal moves it on a phase
 * at the change animation's end (FoxActor.stateValue, CrystalWolfEnemy.pendingState); before, the end read a field
 * nothing wrote, so both stayed at 0 and healed without end.
 */
@RunWith(RobolectricTestRunner.class)
public class CrystalFoxWolfPhaseTest {

    @Test
    public void theFoxsTwoHealsTakeItToPhaseTwoWhereItCastsItsTalismanAndHealsNoMore() throws Exception {
        GameRun run = fight();
        BattleScene scene = BattleScene.instance;
        FoxActor fox = (FoxActor) scene.enemyActors.get(0);
        for (int phase = 1; phase <= 2; phase++) {
            healingBomb(run, fox, () -> fox.phase);
            int next = phase;
            assertTrue("phase " + fox.phase + " hp " + fox.hp, run.runUntil(() -> fox.phase == next, 30));
            assertEquals(fox.maxHp, fox.hp); // healed back in full
        }
        heroesTurn(run);
        assertTrue(fox.talismanCast);
        // A third bomb: it is not healed back.
        bomb(run, fox, false);
        assertTrue(run.runUntil(() -> fox.hp < fox.maxHp, 30));
        run.run(3);
        assertTrue("hp " + fox.hp, fox.hp < fox.maxHp);
        assertEquals(2, fox.phase);
    }

    @Test
    public void theWolfsTwoHealsTakeItToStageTwoWhereItHealsNoMore() throws Exception {
        GameRun run = fight();
        BattleScene scene = BattleScene.instance;
        CrystalWolfEnemy wolf = (CrystalWolfEnemy) scene.enemyActors.get(1);
        for (int stage = 1; stage <= 2; stage++) {
            healingBomb(run, wolf, () -> wolf.stage);
            int next = stage;
            assertTrue("stage " + wolf.stage + " hp " + wolf.hp, run.runUntil(() -> wolf.stage == next, 30));
            assertEquals(wolf.maxHp, wolf.hp); // healed back in full
        }
        // A third bomb: it is not healed back.
        bomb(run, wolf, false);
        assertTrue(run.runUntil(() -> wolf.hp < wolf.maxHp, 30));
        run.run(3);
        assertTrue("hp " + wolf.hp, wolf.hp < wolf.maxHp);
        assertEquals(2, wolf.stage);
    }

    /**
     * Quest 5 at 52 with the clearing's first door open, the hero at level 75 with bombs, saved at the clearing's
     * entry and loaded by the title's Load; walked to the crystal fox, its lines tapped on and the fight taken up.
     */
    private static GameRun fight() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, true);
        EventParameter.instance.questStatusList.get(0).setActive(false);
        EventParameter.instance.questStatusList.get(1).setActive(false);
        EventParameter.instance.questStatusList.get(4).setActive(true);
        EventParameter.instance.questStatusList.get(4).setProgress(52);
        QuestFlagIntegerType.TOWER_CLEARING_Door1Status.setValue(1);
        GeneralParameter hero = GeneralParameter.current;
        hero.addExperience(150 * 74, 75);
        while (hero.upgradeAttack() || hero.upgradeInitiative()
            || hero.upgradeDefense() && hero.upgradeLuck() && hero.upgradeMagicDefense() && hero.upgradeMagicAttack()) {
            // the level's points, as the stats page spends them: a bomb's blow and the first move, the rest evenly
        }
        InventoryParameter.instance.addToInventory(new InventoryItem(InventoryType.ITEM_WP_SlingWooden, EquippedType.BASIC_WEAPON));
        for (int i = 0; i < BOMBS.length; i++) {
            hero.inventoryItems.set(2 + i, new InventoryItem(BOMBS[i], 100, 30));
        }
        StageParameter.instance.enterStage(StageType.TOWER_CLEARING);
        StageParameter.instance.stageEntryPoint = 1;
        hero.sceneToLoad = SceneType.STAGE;
        boolean[] saved = {false};
        GeneralParameter.saveGame(1, new ActionListener() {
            public void onStart() { }
            public void onComplete() { saved[0] = true; }
        });
        assertTrue(game.runUntil(() -> saved[0], 30));
        GameContext.instance = null; // the app started again
        app.stage.DungeonScene.instance = null;
        MainMenuScene2.instance = null;
        DungeonParameter.instance.currentDungeonMapping = null;
        GameRun run = GameRun.start();
        assertTrue(run.runUntil(() -> run.label("mainmenu_load") != null && !MainMenuScene.instance.inputBlocked.get()
                && !MainMenuScene.instance.popupOverlay.isVisible(), 60));
        run.tap(run.label("mainmenu_load"));
        assertTrue(run.runUntil(() -> GameContext.instance != null && GameContext.instance.walkingStage != null
                && EventParameter.instance.activeEventClassName != null, 60));
        assertTrue(run.runUntil(() -> EventParameter.instance.activeEventClassName == null
                && !GameContext.instance.walkingStage.paused.get(), 20));
        run.run(3); // the location notice closes
        // To the crystal fox's spot (TowerClearingArrivalTest's way) and its use button.
        walk(run, false, 590);
        walk(run, true, 1300);
        walk(run, false, 640);
        walk(run, true, 965);
        walk(run, false, 1240);
        walk(run, true, 400);
        for (int i = 0; i < 6 && !GameContext.instance.stageHud.mainPanelSprite.isVisible(); i++) {
            TownExitTest.drag(run, 0, -90, 0.05);
        }
        run.tap(GameContext.instance.stageHud.mainPanelSprite);
        assertEquals(EventQuest00505.class.getName(), EventParameter.instance.activeEventClassName);
        // The lines tapped on, the fight taken up (okay), the scene tapped on to the fight.
        for (int i = 0; i < 300 && run.scene() != BattleIntroScene.instance; i++) {
            ChoiceDialog choices = GameContext.instance.stageHud.dungeonPanel;
            if (choices.options != null && run.label(choices.options[0]) != null) {
                Entity okay = (Entity) choices.actors.get(Arrays.asList(choices.options).indexOf(EventQuest00505.optionOkay));
                float[] p = run.screenPoint(okay, okay.getWidth() / 2, okay.getHeight() / 2);
                if (p[0] >= 0 && p[0] < 800 && p[1] >= 0 && p[1] < 480) run.tap(okay);
            } else if (GameContext.instance.stageHud.hotspotPanel.advanceRequested.get()) {
                run.tap(400, 400);
            }
            run.run(0.5);
        }
        BattleScene scene = BattleScene.instance;
        assertEquals(EnemyType.CRYSTAL_FOX, scene.enemyActors.get(0).enemyType);
        assertEquals(EnemyType.CRYSTAL_WOLF, scene.enemyActors.get(1).enemyType);
        return run;
    }

    /** The fire, water, earth and air bombs, in sack slots 2-5, and the light bomb in 6. */
    private static final InventoryType[] BOMBS = {InventoryType.ITEM_BM_BombVolatile, InventoryType.ITEM_BM_BombSplash,
        InventoryType.ITEM_BM_BombThorn, InventoryType.ITEM_BM_BombCyclone, InventoryType.ITEM_BM_BombLightRay};

    /**
     * A bomb that takes the target to half the other's health: the one of the element it is weak against, and if
     * its roll fell short (no new phase by the hero's next turn), the lighter light bomb on that turn.
     */
    private static void healingBomb(GameRun run, EnemyAbstract target, IntSupplier phase) throws Exception {
        int before = phase.getAsInt();
        bomb(run, target, false);
        heroesTurn(run);
        if (phase.getAsInt() == before) {
            bomb(run, target, true);
        }
    }

    /** Waits for the hero's command menu. */
    private static void heroesTurn(GameRun run) throws Exception {
        BattleScene scene = BattleScene.instance;
        assertTrue(run.runUntil(() -> scene.resultDialog == null && scene.uiManager.autoBattleReady.get()
            && BattleParameter.instance.turnIndex == -1 && !scene.heroActor.isActing() && run.texts().contains("Attack"), 120));
    }

    /** On the hero's turn: Item, the bomb (of the element the target is weak against, or the light one), Use, Attack, the target. */
    private static void bomb(GameRun run, EnemyAbstract target, boolean light) throws Exception {
        heroesTurn(run);
        BattleScene scene = BattleScene.instance;
        int slot = light ? 6 : 2 + Arrays.asList(ElementType.FIRE, ElementType.WATER, ElementType.EARTH, ElementType.AIR)
            .indexOf(target.element1.getWeakAgainstElementType());
        run.tap(scene.uiManager.commandMenu.item);
        assertTrue(run.runUntil(() -> run.scene() == InventoryOverlayScene.sceneInstance, 10));
        run.run(1);
        InventoryGridScreen grid = InventoryController.instance.sackTab;
        run.tap(((InventorySlot) grid.slots.get(slot)).icon);
        run.tap(grid.rightButton.sprite);
        assertTrue(run.runUntil(() -> run.scene() == BattleIntroScene.instance && run.texts().contains("Attack"), 20));
        run.tap(scene.uiManager.commandMenu.attack);
        run.tap(target.body);
    }

    /** Drags along one axis toward the walker's x or y, until near it or stopped. */
    private static void walk(GameRun run, boolean alongX, float target) throws Exception {
        WalkingStage walker = GameContext.instance.walkingStage;
        for (int i = 0; i < 12; i++) {
            float at = alongX ? walker.x : walker.y;
            float d = target - at;
            if (Math.abs(d) <= 20) return;
            double hold = Math.max(0.05, Math.min(2.0, Math.abs(d) / 120.0 - 0.4));
            TownExitTest.drag(run, alongX ? Math.signum(d) * 90 : 0, alongX ? 0 : Math.signum(d) * 90, hold);
            if ((alongX ? walker.x : walker.y) == at) return;
        }
    }
}
