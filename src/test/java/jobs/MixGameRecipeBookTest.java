package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.mixgame.MixGameParameter;
import com.torrono.beyondcode.brinolin.mixgame.MixGameScene;
import com.torrono.beyondcode.brinolin.mixgame.MixGameScreen;
import com.torrono.beyondcode.brinolin.mixgame.MixGameStartScene;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The mix game's recipe book, opened by its button: which recipes the sack's stacks can make, in a process of its own. */
@RunWith(RobolectricTestRunner.class)
public class MixGameRecipeBookTest {

    @Test
    public void recipeBookCountsARowFromStacksOfSeveralQualities() throws Exception {
        GameRun game = MiniScenesTest.newGame();
        // Honey shows its quality, so each quality is a stack of its own in the book's planning: 2 + 1 + 1 honey, of which
        // Royal Jelly takes 3 (one amount per slot), so it can be made once. The stack of 2 is smaller than the row's 3.
        InventoryParameter.addToInventory(new InventoryItem(InventoryType.ITEM_FD_Honey, 90, 2));
        InventoryParameter.addToInventory(new InventoryItem(InventoryType.ITEM_FD_Honey, 60, 1));
        InventoryParameter.addToInventory(new InventoryItem(InventoryType.ITEM_FD_Honey, 30, 1));
        // One shock bomb and a mana crystal: the advanced shock bomb needs two shock bombs, so it cannot be made.
        InventoryParameter.addToInventory(new InventoryItem(InventoryType.ITEM_BM_BombShockBasic, 50, 1));
        InventoryParameter.addToInventory(new InventoryItem(InventoryType.ITEM_IN_ManaCrystal, 1));
        int jelly = -1;
        int shock = -1;
        for (int i = 0; i < InventoryType.combinations.length; i++) {
            if (InventoryType.combinations[i].getResultType() == InventoryType.ITEM_FD_RoyalJelly) {
                jelly = i;
            } else if (InventoryType.combinations[i].getResultType() == InventoryType.ITEM_BM_BombShockAdvanced) {
                shock = i;
            }
        }
        GeneralParameter.current.itemCombinationDiscovered.set(jelly, 1);
        GeneralParameter.current.itemCombinationDiscovered.set(shock, 1);
        MixGameStartScene.open();
        assertTrue(game.runUntil(() -> MiniScenesTest.find(game, "button_name_PLAY") != null && !MixGameScene.instance.mixSlots[2].locked && !MixGameScene.instance.isInputEnabled.get(), 10));
        MixGameScene scene = MixGameScene.instance;
        game.tap(scene.recipeButtonSprite);
        assertTrue(game.runUntil(() -> app.book.BookScene.instance != null && app.book.BookScene.instance.informationPanel instanceof com.torrono.beyondcode.brinolin.book.booktype.BookRecipe
                && ((com.torrono.beyondcode.brinolin.book.booktype.BookRecipe) app.book.BookScene.instance.informationPanel).bubbles[2] != null
                && ((com.torrono.beyondcode.brinolin.book.booktype.BookRecipe) app.book.BookScene.instance.informationPanel).bubbles[2].body.visible
                && !app.book.BookScene.instance.inputLocked.get(), 10));
        com.torrono.beyondcode.brinolin.book.booktype.BookRecipe book = (com.torrono.beyondcode.brinolin.book.booktype.BookRecipe) app.book.BookScene.instance.informationPanel;
        app.book.SpeechBubble jellyBubble = null;
        app.book.SpeechBubble shockBubble = null;
        for (app.book.SpeechBubble bubble : book.bubbles) {
            if (bubble.body.visible && bubble.selection == jelly) {
                jellyBubble = bubble;
            } else if (bubble.body.visible && bubble.selection == shock) {
                shockBubble = bubble;
            }
        }
        assertNotNull(jellyBubble);
        assertNotNull(shockBubble);
        // One shock bomb covers only one of the two amounts: the bubble is dimmed and its count is 0.
        assertTrue("the advanced shock bomb is shown makeable from one shock bomb", !shockBubble.active);
        assertEquals(0, book.magicCircle.assignSlots(shockBubble.offsets));
        // Royal Jelly is makeable once (the count the bubble's tap reads).
        assertTrue("Royal Jelly is shown not makeable from honey stacks of 2, 1 and 1", jellyBubble.active);
        assertEquals(1, book.magicCircle.assignSlots(jellyBubble.offsets));
        // Its tap fills the three slots with a honey each and goes back to the mix game.
        game.tap(jellyBubble.shadow);
        assertTrue(game.runUntil(() -> game.scene() instanceof MixGameScreen, 10));
        assertEquals(3, MixGameParameter.instance.mixGameInventorySlots.count());
        for (int slot = 0; slot < 3; slot++) {
            assertEquals(InventoryType.ITEM_FD_Honey, MixGameParameter.instance.mixGameInventorySlots.getItem(slot).getInventoryType());
            assertEquals(1, MixGameParameter.instance.mixGameInventorySlots.getItem(slot).getAmount());
        }
    }
}
