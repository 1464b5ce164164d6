package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.battle.control.BattleScene;
import app.callbacks2.InventoryGridScreen;
import app.inventory.InventoryOverlayScene;
import app.inventory.InventorySlot;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager.ActorStatusType;
import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import com.torrono.beyondcode.brinolin.inventory.InventoryController;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** A stat-up potion used in battle; a class of its own (battle statics). */
@RunWith(RobolectricTestRunner.class)
public class BattleStatItemTest {

    @Test
    public void anAttackPotionUsedInBattleRaisesTheHerosAttack() throws Exception {
        GameRun game = DungeonTest.enterForest();
        GeneralParameter hero = GeneralParameter.current;
        // Two attack potions in the sack (the battle's loading readies the effects of what the sack holds).
        hero.inventoryItems.set(2, new InventoryItem(InventoryType.ITEM_PT_ATKUpSmall, 100, 2));
        BattleScene scene = BattleTest.startBattle(game);
        assertTrue(game.runUntil(() -> scene.uiManager.autoBattleReady.get() && BattleParameter.instance.turnIndex == -1
                && !scene.heroActor.isActing(), 30));
        float attack = scene.heroActor.getAttack();
        // The command menu's Item, as in BattleItemTest.
        game.tap(scene.uiManager.commandMenu.item);
        assertTrue(game.runUntil(() -> game.scene() == InventoryOverlayScene.sceneInstance, 10));
        game.run(1);
        InventoryGridScreen grid = InventoryController.instance.sackTab;
        game.tap(((InventorySlot) grid.slots.get(2)).icon);
        assertEquals(CommonButtonType.USE, grid.rightButton.buttonType);
        game.tap(grid.rightButton.sprite);
        // Back in the battle the hero drinks it: its CHANCE_ATK_UP_BATTLE (20 at quality 100) lands as the status the
        // effect maps to, ATK_UP_PERCENT_INVENTORY 20, and the attack getter scales by (100 + 20) / 100.
        assertTrue(game.runUntil(() -> hero.inventoryItems.get(2).getAmount() == 1, 10));
        assertEquals(20, hero.characterStatusManager.sumParameter1(ActorStatusType.ATK_UP_PERCENT_INVENTORY));
        assertEquals(attack * 1.2f, scene.heroActor.getAttack(), 0.001f);
    }
}
