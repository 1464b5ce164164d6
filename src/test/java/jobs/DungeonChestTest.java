package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.music.MusicTrack;
import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.dungeon.ChestLootDialog;
import com.torrono.beyondcode.brinolin.dungeon.DungeonController;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.DungeonWalker;
import com.torrono.beyondcode.brinolin.dungeon.props.ChestDungeonProp;
import com.torrono.beyondcode.brinolin.event.EventD07;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.crunchybit.alchemica.R;
import entity.Entity;
import input.TouchEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import map.DungeonMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import start.GameRun;

/** Dungeon chests: a class of its own (the dungeon's statics from DungeonTest's runs would stay in its JVM). */
@RunWith(RobolectricTestRunner.class)
public class DungeonChestTest {

    static long held(InventoryType type) {
        return type == InventoryType.GOLD ? GeneralParameter.current.getGold() : InventoryParameter.countItems(type, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    /**
     * On the on-screen control: down past the chest's row, right to below it, then up until the walker bumps into the
     * chest: its feet stand in the chest's spot (the band at its foot) and the use button shows.
     */
    static void walkToChest(GameRun game, DungeonWalker walker, DungeonController hud) throws Exception {
        float[][] legs = {{0.5f, 0.9f}, {0.9f, 0.5f}, {0.5f, 0.1f}};
        java.util.function.BooleanSupplier[] until = {() -> walker.y >= 672, () -> walker.x >= 400, () -> hud.pauseButton.visible};
        for (int leg = 0; leg < 3; leg++) {
            assertTrue(hold(game, hud, legs[leg][0], legs[leg][1], until[leg], leg == 2 ? 1 : 0));
        }
        game.run(0.5);
    }

    /** Holds the on-screen control at a point of it until the condition holds (at most 10 s), then a while more. */
    static boolean hold(GameRun game, DungeonController hud, float fx, float fy, java.util.function.BooleanSupplier until, double more) throws Exception {
        Entity base = hud.rootNode.primaryControl;
        float[] p = game.screenPoint(base, base.getWidth() * fx, base.getHeight() * fy);
        game.touch(TouchEvent.ACTION_DOWN, p[0], p[1]);
        boolean held = game.runUntil(until, 10);
        game.run(more);
        p = game.screenPoint(base, base.getWidth() * fx, base.getHeight() * fy); // the same point on screen: the HUD follows the camera
        game.touch(TouchEvent.ACTION_UP, p[0], p[1]);
        return held;
    }

    @Test
    public void chestOpensIntoTheSackOnce() throws Exception {
        GameRun game = DungeonTest.enterForest();
        DungeonWalker walker = DungeonScene.instance.playerSprite;
        DungeonController hud = DungeonScene.instance.uiRoot;
        ChestDungeonProp chest = DungeonScene.instance.chestProp;
        assertTrue(game.runUntil(() -> !walker.paused.get() && !hud.dungeonVisible.get(), 10));
        DungeonParameter.instance.isEncounterDisabled = true;
        // The floor's chest stands two tiles right of and three below the entry; its tile blocks the walk, its rolled
        // items wait in the chest item manager, and the use button is hidden away from it.
        assertEquals("CHEST_BOTTOM", DungeonMap.getChestDirection(4, 5));
        assertFalse(DungeonMap.isWalkable(4, 5));
        List<InventoryItem> loot = DungeonParameter.instance.chestInventoryItemManager.getItemsAt(0);
        assertFalse(loot.isEmpty());
        Map<InventoryType, Long> expected = new HashMap<>();
        for (InventoryItem item : loot) {
            expected.merge(item.getInventoryType(), held(item.getInventoryType()) + item.getAmount(), (a, b) -> a + b - held(item.getInventoryType()));
        }
        assertFalse(hud.pauseButton.visible);
        walkToChest(game, walker, hud);
        assertTrue(hud.pauseButton.visible);
        assertSame(chest, hud.propHandle);
        // The use button starts the chest's event (EventD07): the walker steps to the chest's open side, the chest
        // opens and its loot box lists the items; each row's take button puts its item into the sack.
        game.tap(hud.pauseButton);
        ChestLootDialog box = hud.lootDialog;
        assertTrue(game.runUntil(() -> EventD07.class.getName().equals(EventParameter.instance.activeEventClassName) && box.takeButtons[0].visible && !box.busy.get(), 20));
        for (int i = 0; i < 20 && !chest.isEmpty(); i++) {
            if (!box.busy.get() && box.takeButtons[0].visible) {
                game.tap(box.takeButtons[0]);
            }
            game.run(0.5);
        }
        assertTrue(chest.isEmpty());
        for (Map.Entry<InventoryType, Long> entry : expected.entrySet()) {
            assertEquals((long) entry.getValue(), held(entry.getKey()));
        }
        // Closing the emptied box ends the event: the chest stays open, is no longer offered, and gives nothing twice.
        assertTrue(game.runUntil(() -> box.closeButton.visible && !box.busy.get(), 10));
        game.tap(box.closeButton);
        assertTrue(game.runUntil(() -> EventParameter.instance.activeEventClassName == null && !hud.dungeonVisible.get(), 10));
        assertTrue(chest.isTriggered(0));
        assertNull(chest.getPropAt(walker, (Integer) chest.hotspotIds.get(0)));
        assertFalse(hud.pauseButton.visible);
        chest.activateNext();
        for (Map.Entry<InventoryType, Long> entry : expected.entrySet()) {
            assertEquals((long) entry.getValue(), held(entry.getKey()));
        }
    }

    @Test
    public void walkerStepsAwayAfterTheChest() throws Exception {
        GameRun game = DungeonTest.enterForest();
        DungeonWalker walker = DungeonScene.instance.playerSprite;
        DungeonController hud = DungeonScene.instance.uiRoot;
        assertTrue(game.runUntil(() -> !walker.paused.get() && !hud.dungeonVisible.get(), 10));
        DungeonParameter.instance.isEncounterDisabled = true;
        walkToChest(game, walker, hud);
        game.tap(hud.pauseButton);
        ChestLootDialog box = hud.lootDialog;
        assertTrue(game.runUntil(() -> EventD07.class.getName().equals(EventParameter.instance.activeEventClassName) && box.closeButton.visible && !box.busy.get(), 20));
        game.tap(box.closeButton);
        assertTrue(game.runUntil(() -> EventParameter.instance.activeEventClassName == null && !hud.dungeonVisible.get(), 10));
        // EventD07 left him at the chest's open side, below its body: a hold right, then up, moves him.
        float x = walker.x, y = walker.y;
        assertTrue(hold(game, hud, 0.9f, 0.5f, () -> walker.x > x, 0));
        assertTrue(hold(game, hud, 0.5f, 0.1f, () -> walker.y < y, 0));
    }

    /**
     * The loot box's take-all (ButtonAction kind 15) puts every item that fits into the sack. With one
     * free slot the bread and the gold go in, the silk strands stay in the box and the sack is marked full; with room
     * again, a second take-all puts them in too, the emptied box closes and the chest is opened.
     */
    @Test
    public void takeAllPutsEveryItemThatFitsIntoTheSack() throws Exception {
        GameRun game = DungeonTest.enterForest();
        DungeonWalker walker = DungeonScene.instance.playerSprite;
        DungeonController hud = DungeonScene.instance.uiRoot;
        ChestDungeonProp chest = DungeonScene.instance.chestProp;
        assertTrue(game.runUntil(() -> !walker.paused.get() && !hud.dungeonVisible.get(), 10));
        DungeonParameter.instance.isEncounterDisabled = true;
        // The chest's items (its list in the chest item manager) and a sack with one free slot (wooden slings in the rest).
        List<InventoryItem> loot = DungeonParameter.instance.chestInventoryItemManager.getItemsAt(0);
        loot.clear();
        loot.add(new InventoryItem(InventoryType.ITEM_FD_Bread, 1));
        loot.add(new InventoryItem(InventoryType.ITEM_IN_SilkStrands, 2));
        loot.add(new InventoryItem(InventoryType.GOLD, 5));
        List<InventoryItem> sack = GeneralParameter.current.inventoryItems;
        for (int i = sack.indexOf(null) + 1; i < sack.size(); i++) {
            if (sack.get(i) == null) {
                sack.set(i, new InventoryItem(InventoryType.ITEM_WP_SlingWooden, 1));
            }
        }
        long bread = held(InventoryType.ITEM_FD_Bread), silk = held(InventoryType.ITEM_IN_SilkStrands), gold = held(InventoryType.GOLD);
        walkToChest(game, walker, hud);
        game.tap(hud.pauseButton);
        ChestLootDialog box = hud.lootDialog;
        assertTrue(game.runUntil(() -> EventD07.class.getName().equals(EventParameter.instance.activeEventClassName) && box.takeAllButton.visible && !box.busy.get(), 20));
        game.tap(box.takeAllButton);
        assertTrue(game.runUntil(() -> held(InventoryType.ITEM_FD_Bread) == bread + 1 && !box.busy.get(), 10));
        assertEquals(gold + 5, held(InventoryType.GOLD));
        assertEquals(silk, held(InventoryType.ITEM_IN_SilkStrands));
        assertFalse(sack.contains(null));
        assertTrue(box.sackFull);
        assertNotNull(game.label(GameHelper.getStringResource(R.string.info_sack_full)));
        assertTrue(box.isVisible() && box.takeButtons[1].isVisible() && !box.takeButtons[0].isVisible() && !box.takeButtons[2].isVisible());
        // A sling dropped: the second take-all puts the strands in, the box closes by itself and the chest is opened.
        sack.set(sack.indexOf(sack.stream().filter(item -> item.getInventoryType() == InventoryType.ITEM_WP_SlingWooden).findFirst().get()), null);
        game.tap(box.takeAllButton);
        assertTrue(game.runUntil(() -> EventParameter.instance.activeEventClassName == null && !hud.dungeonVisible.get(), 10));
        assertEquals(silk + 2, held(InventoryType.ITEM_IN_SilkStrands));
        assertTrue(chest.isTriggered(0));
        assertNull(chest.getPropAt(walker, (Integer) chest.hotspotIds.get(0)));
    }

    /**
     * Each take from a chest box opens the sack (its sound, frames 0, 1, 2) and closes it after (frames 2, 1,
     * 0; CallbackDispatcher kind 2 marks it closed); the box opened again shows it closed; a take-all with a full sack
     * flashes it (frames 0 and 4) beside the notice.
     */
    @Test
    public void eachTakeOpensTheSackAndClosesItAfter() throws Exception {
        // The host's media players get a length, so the sack's sound loads and plays for a while.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        GameRun game = DungeonTest.enterForest();
        DungeonWalker walker = DungeonScene.instance.playerSprite;
        DungeonController hud = DungeonScene.instance.uiRoot;
        ChestDungeonProp chest = DungeonScene.instance.chestProp;
        assertTrue(game.runUntil(() -> !walker.paused.get() && !hud.dungeonVisible.get(), 10));
        DungeonParameter.instance.isEncounterDisabled = true;
        List<InventoryItem> loot = DungeonParameter.instance.chestInventoryItemManager.getItemsAt(0);
        loot.clear();
        loot.add(new InventoryItem(InventoryType.ITEM_FD_Bread, 1));
        loot.add(new InventoryItem(InventoryType.ITEM_IN_SilkStrands, 2));
        loot.add(new InventoryItem(InventoryType.GOLD, 5));
        walkToChest(game, walker, hud);
        game.tap(hud.pauseButton);
        ChestLootDialog box = hud.lootDialog;
        assertTrue(game.runUntil(() -> EventD07.class.getName().equals(EventParameter.instance.activeEventClassName) && box.takeButtons[0].visible && !box.busy.get(), 20));
        MusicTrack sound = CommonAssets.getEffect(CommonAssets.CommonEffectType.SACK_OPEN);
        // The bread (row 0), then the gold (row 1 after it): each take sounds and opens the sack, and closes it after.
        for (int row = 0; row < 2; row++) {
            assertFalse(box.sackOpen);
            assertEquals(0, box.sackButton.getCurrentTileIndex());
            List<Integer> frames = new ArrayList<>(List.of(0));
            boolean[] sounded = {false};
            game.tap(box.takeButtons[row]);
            assertTrue(game.runUntil(() -> {
                sounded[0] |= sound.isPlaying();
                if (box.sackButton.getCurrentTileIndex() != frames.get(frames.size() - 1)) {
                    frames.add(box.sackButton.getCurrentTileIndex());
                }
                return !box.sackOpen && !box.busy.get() && !box.sackButton.isAnimationRunning();
            }, 5));
            assertTrue(sounded[0]);
            assertEquals(Arrays.asList(0, 1, 2, 1, 0), frames);
        }
        // Closed with the strands left, stepped off and back: the box opens again with the sack closed.
        game.tap(box.closeButton);
        assertTrue(game.runUntil(() -> EventParameter.instance.activeEventClassName == null && !hud.dungeonVisible.get(), 10));
        float y = walker.y;
        assertTrue(hold(game, hud, 0.5f, 0.9f, () -> walker.y > y + 40, 0));
        assertTrue(hold(game, hud, 0.5f, 0.1f, () -> hud.pauseButton.visible, 1));
        game.tap(hud.pauseButton);
        assertTrue(game.runUntil(() -> EventD07.class.getName().equals(EventParameter.instance.activeEventClassName) && box.takeAllButton.visible && !box.busy.get(), 20));
        assertFalse(box.sackOpen);
        assertEquals(0, box.sackButton.getCurrentTileIndex());
        // A full sack (wooden slings in every free slot): the take-all leaves the strands, and the sack flashes frames 0
        // and 4 beside the notice.
        List<InventoryItem> sack = GeneralParameter.current.inventoryItems;
        for (int i = 0; i < sack.size(); i++) {
            if (sack.get(i) == null) {
                sack.set(i, new InventoryItem(InventoryType.ITEM_WP_SlingWooden, 1));
            }
        }
        game.tap(box.takeAllButton);
        assertTrue(game.runUntil(() -> game.label(GameHelper.getStringResource(R.string.info_sack_full)) != null && !box.busy.get(), 10));
        boolean[] shown = new boolean[5];
        assertTrue(game.runUntil(() -> (shown[box.sackButton.getCurrentTileIndex()] = true) && shown[0] && shown[4], 2));
        assertFalse(box.sackOpen || shown[1] || shown[2] || shown[3]);
        assertTrue(box.isVisible() && box.takeButtons[0].isVisible() && !box.takeButtons[1].isVisible());
        assertEquals(2, chest.getItems().get(0).getAmount());
        game.tap(box.closeButton);
        assertTrue(game.runUntil(() -> EventParameter.instance.activeEventClassName == null && !hud.dungeonVisible.get(), 10));
    }
}
