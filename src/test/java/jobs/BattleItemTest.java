package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.battle.control.BattleIntroScene;
import app.battle.control.BattleScene;
import app.callbacks2.InventoryGridScreen;
import app.inventory.InventoryOverlayScene;
import app.inventory.InventorySlot;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager.ActorStatusDurationType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager.ActorStatusType;
import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import com.torrono.beyondcode.brinolin.inventory.InventoryController;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** An item used in battle (a potion drunk, a bomb thrown); a class of its own: the battle scene and the inventory are statics. */
@RunWith(RobolectricTestRunner.class)
public class BattleItemTest {

    @Test
    public void aPotionUsedInBattleHealsAndIsSpent() throws Exception {
        GameRun game = DungeonTest.enterForest();
        // Two potions in the sack (the battle's loading readies the effects of what the sack holds).
        GeneralParameter hero = GeneralParameter.current;
        hero.inventoryItems.set(2, new InventoryItem(InventoryType.ITEM_PT_HealingSmall, 100, 2));
        BattleScene scene = BattleTest.startBattle(game);
        assertTrue(game.runUntil(() -> scene.uiManager.autoBattleReady.get() && BattleParameter.instance.turnIndex == -1
                && !scene.heroActor.isActing(), 30));
        int max = hero.getMaxHitPoint();
        hero.takeDamage(10);
        // The command menu's Item: the sack opens for the battle.
        game.tap(scene.uiManager.commandMenu.item);
        assertTrue(game.runUntil(() -> game.scene() == InventoryOverlayScene.sceneInstance, 10));
        game.run(1);
        InventoryGridScreen grid = InventoryController.instance.sackTab;
        game.tap(((InventorySlot) grid.slots.get(2)).icon);
        assertEquals(CommonButtonType.USE, grid.rightButton.buttonType);
        game.tap(grid.rightButton.sprite);
        // Back in the battle (the inventory's BATTLE return: BattleController.useItem) the hero drinks it: one is
        // spent, the message tells it, the health comes back.
        assertTrue(game.runUntil(() -> hero.inventoryItems.get(2).getAmount() == 1
                && game.texts().contains("battle_info_char_use_item item_0003_name"), 10));
        assertTrue(game.runUntil(() -> hero.getHitPointLeft() == max, 10));
    }

    @Test
    public void aCalmMindPotionCuresTheHerosParalysis() throws Exception {
        GameRun game = DungeonTest.enterForest();
        BattleScene scene = BattleTest.startBattle(game);
        assertTrue(game.runUntil(() -> scene.uiManager.autoBattleReady.get() && BattleParameter.instance.turnIndex == -1
                && !scene.heroActor.isActing(), 30));
        // Paralysed (as an enemy's paralysing hit leaves the hero), the hero drinks a calm-mind potion: its effects as
        // BattleController.useItem collects them (without the turn's own rolls to act and to recover, which are chance).
        scene.heroActor.getStatus().addStatus(ActorStatusType.PARALYZE_INFLICT, ActorStatusDurationType.TURN, 0, 3, null);
        assertTrue(scene.heroActor.getStatus().hasStatus(ActorStatusType.PARALYZE_INFLICT));
        new InventoryItem(InventoryType.ITEM_PT_CalmMind, 100, 1).collectEffects(scene.heroActor, -1, new java.util.LinkedList<>());
        assertFalse(scene.heroActor.getStatus().hasStatus(ActorStatusType.PARALYZE_INFLICT));
    }

    @Test
    public void aBombTakenUpByItemIsThrownAtThePickedEnemyAndUsedUpGivesWayToTheSling() throws Exception {
        GameRun game = GameRun.start();
        BattleScene scene = BattleTargetTest.templeBattle(game, new InventoryItem(InventoryType.ITEM_BM_BombShockBasic, 100, 1));
        GeneralParameter hero = GeneralParameter.current;
        // Item, the bomb, Use: it becomes the active weapon (BattleController.useItem plays the item actor) and the
        // command menu opens again.
        game.tap(scene.uiManager.commandMenu.item);
        assertTrue(game.runUntil(() -> game.scene() == InventoryOverlayScene.sceneInstance, 10));
        game.run(1);
        InventoryGridScreen grid = InventoryController.instance.sackTab;
        game.tap(((InventorySlot) grid.slots.get(2)).icon);
        game.tap(grid.rightButton.sprite);
        assertTrue(game.runUntil(() -> game.scene() == BattleIntroScene.instance && hero.inventoryItems.get(2).isActiveWeapon()
                && game.texts().contains("Attack"), 10));
        // Attack, then a tap on the second enemy: the bomb is thrown at it and used up.
        game.tap(scene.uiManager.commandMenu.attack);
        game.tap(scene.enemyActors.get(1).body);
        assertTrue(game.runUntil(() -> scene.enemyActors.get(1).hp < 1000 && hero.inventoryItems.get(2) == null, 10));
        assertEquals(1000, scene.enemyActors.get(0).hp);
        // The sling is the weapon again, and the battle goes on to the hero's next command, which it throws.
        assertSame(InventoryType.ITEM_WP_SlingWooden, InventoryParameter.getActiveWeapon().getInventoryType());
        assertTrue(game.runUntil(() -> BattleParameter.instance.turnIndex == -1 && !scene.heroActor.isActing()
                && game.texts().contains("Attack"), 30));
        int hp = scene.enemyActors.get(1).hp;
        game.tap(scene.uiManager.commandMenu.attack);
        game.tap(scene.enemyActors.get(1).body);
        assertTrue(game.runUntil(() -> scene.enemyActors.get(1).hp < hp, 10));
    }
}
