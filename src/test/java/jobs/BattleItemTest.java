package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.battle.control.BattleScene;
import app.callbacks2.InventoryGridScreen;
import app.inventory.InventoryOverlayScene;
import app.inventory.InventorySlot;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import com.torrono.beyondcode.brinolin.inventory.InventoryController;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** J17's item used in battle; a class of its own: the battle scene and the inventory are statics. */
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
}
