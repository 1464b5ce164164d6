package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.callbacks2.InventoryGridScreen;
import app.inventory.InventoryOverlayScene;
import app.inventory.InventorySlot;
import app.inventory.InventoryScene2;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import com.torrono.beyondcode.brinolin.inventory.EquippedType;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.inventory.InventoryController;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import entity.Entity;
import java.util.ArrayList;
import java.util.List;
import label.TextLabel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/**
 * The inventory, opened through InventoryScene2.show, the call the stage HUD's inventory button makes
 * (raldarix.ActionDispatcher kind 11): the stage is not reached from a new game yet, so each test starts
 * from the main menu and the state the main menu's new-game code sets (GeneralParameter.initNewGame).
 */
@RunWith(RobolectricTestRunner.class)
public class InventoryTest {

    static GameRun newGame() throws Exception {
        GameRun game = GameRun.start();
        assertTrue(game.runUntil(() -> game.label("mainmenu_new") != null, 60));
        GeneralParameter.initNewGame(CharacterClass.ALCHEMIST, false);
        return game;
    }

    /** The texts of the visible labels under a node (top layers are the camera's HUD, not the scene). */
    static List<String> texts(Entity node) {
        List<String> texts = new ArrayList<>();
        if (node.isVisible()) {
            if (node instanceof TextLabel) {
                texts.add(String.valueOf(((TextLabel) node).getText()).trim());
            }
            for (int i = 0; i < node.getChildCount(); i++) {
                if (node.getChildByIndex(i) instanceof Entity) {
                    texts.addAll(texts((Entity) node.getChildByIndex(i)));
                }
            }
        }
        return texts;
    }

    static List<String> hud() {
        return texts(InventoryController.instance.root);
    }

    @Test
    public void stageHudOpensStatsThenSackTab() throws Exception {
        GameRun game = newGame();
        InventoryScene2.show(SceneType.STAGE, InventoryScreenType.STATS, InventoryCallerType.STAGE_OPENINVENTORY);
        assertTrue(game.runUntil(() -> game.scene() == InventoryOverlayScene.sceneInstance, 5));
        game.run(1);
        assertEquals(InventoryScreenType.STATS, InventoryParameter.instance.activeInventoryScreenType);
        assertTrue(hud().contains("inv_stat_level 1"));
        assertTrue(hud().contains("inv_stat_point_left 3"));
        // The full menu without the store: STATS, SACK, QUEST, SYSTEM; the fifth slot stays hidden.
        assertEquals(InventoryScreenType.SACK, InventoryController.instance.slots[1].screenType);
        assertEquals(InventoryScreenType.QUEST, InventoryController.instance.slots[2].screenType);
        assertFalse(InventoryController.instance.slots[4].sprite.isVisible());
        // A tap on the sack's tab switches the screen after the tab fade: the stats go, the item grid shows.
        game.tap(InventoryController.instance.slots[1].sprite);
        game.run(2);
        assertEquals(InventoryScreenType.SACK, InventoryParameter.instance.activeInventoryScreenType);
        assertFalse(hud().contains("inv_stat_point_left 3"));
        assertTrue(InventoryController.instance.sackTab.container.isVisible());
    }

    @Test
    public void sackItemIsUnequippedAndEquippedThroughItsActionButton() throws Exception {
        GameRun game = newGame();
        InventoryScene2.show(SceneType.STAGE, InventoryScreenType.SACK, InventoryCallerType.STAGE_OPENINVENTORY);
        assertTrue(game.runUntil(() -> game.scene() == InventoryOverlayScene.sceneInstance, 5));
        game.run(1);
        InventoryGridScreen sack = InventoryController.instance.sackTab;
        InventoryItem jacket = GeneralParameter.current.inventoryItems.get(0); // the new game's worn jacket
        // A tap on the item: its actions show (worn: unequip, no discard); a tap on the action button acts.
        game.tap(((InventorySlot) sack.slots.get(0)).icon);
        assertEquals(CommonButtonType.UNEQUIP, sack.rightButton.buttonType);
        assertEquals(CommonButtonType.DISABLED, sack.leftButton.buttonType);
        game.tap(sack.rightButton.sprite);
        assertNull(jacket.getEquippedType());
        assertEquals(CommonButtonType.EQUIP, sack.rightButton.buttonType);
        assertEquals(CommonButtonType.DISCARD, sack.leftButton.buttonType);
        game.tap(sack.rightButton.sprite);
        assertEquals(EquippedType.ARMOR, jacket.getEquippedType());
    }
}
