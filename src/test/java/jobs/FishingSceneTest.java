package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torrono.beyondcode.brinolin.common.ChoiceDialog;
import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.EventS08;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.fishing.FishItem;
import com.torrono.beyondcode.brinolin.fishing.FishingRodType;
import com.torrono.beyondcode.brinolin.fishing.FishingScene;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.s35_pier.Event3503;
import com.torrono.beyondcode.brinolin.utility.UtilityScene;
import entity.Entity;
import game.GameContext;
import input.TouchEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.GameRun;

/** The fishing scene's own parts, from the pier angler's "fishing" option (the fishing tutorial done). */
@RunWith(RobolectricTestRunner.class)
public class FishingSceneTest {

    static GameRun atFishing() throws Exception {
        GameRun game = FishingNpcTest.onPier();
        QuestFlagManager.QuestFlagBooleanType.FISHING_IsTutorialDone.setValue(true);
        GameContext.instance.startEvent(1, Event3503.class.getName(), null);
        for (int i = 0; i < 60 && game.scene() != app.fishing.ui.LoadingScene.instance; i++) {
            ChoiceDialog choices = GameContext.instance.stageHud.dungeonPanel;
            if (choices.options != null && !choices.busy.get() && game.label(EventS08.optionFishing) != null) {
                game.tap((Entity) choices.actors.get(java.util.Arrays.asList(choices.options).indexOf(EventS08.optionFishing)));
            } else if (GameContext.instance.stageHud.hotspotPanel.advanceRequested.get()) {
                game.tap(400, 400);
            }
            game.run(0.5);
        }
        assertTrue(game.runUntil(() -> game.scene() == app.fishing.ui.LoadingScene.instance && FishingScene.instance.fishingPhase == 0, 10));
        return game;
    }

    /** In the sack the scene's slot opened: the given item's slot, its USE (one of a stack), and back to fishing. */
    static void pickFromSack(GameRun game, InventoryType type) throws Exception {
        assertTrue(game.runUntil(() -> game.scene() == app.inventory.InventoryOverlayScene.sceneInstance, 5));
        game.run(1);
        java.util.ArrayList<InventoryItem> sack = GeneralParameter.current.inventoryItems;
        int at = 0;
        while (sack.get(at) == null || sack.get(at).getInventoryType() != type) {
            at++;
        }
        app.callbacks2.InventoryGridScreen sackTab = com.torrono.beyondcode.brinolin.inventory.InventoryController.instance.sackTab;
        game.tap(((app.inventory.InventorySlot) sackTab.slots.get(at)).icon);
        game.tap(sackTab.rightButton.sprite);
        game.runUntil(() -> sackTab.amountDialog.okButton.sprite.isVisible() || game.scene() != app.inventory.InventoryOverlayScene.sceneInstance, 3);
        if (sackTab.amountDialog.okButton.sprite.isVisible()) {
            game.tap(sackTab.amountDialog.okButton.sprite);
        }
        assertTrue(game.runUntil(() -> game.scene() == app.fishing.ui.LoadingScene.instance && !FishingScene.instance.pendingResume.get(), 10));
    }

    /** Casts and waits for the bite (phase 2); taps (down, up) once the bite's flash has shrunk to the given scale (the mark: 1). */
    static void castAndTapTheBite(GameRun game, float scale) throws Exception {
        FishingScene fishing = FishingScene.instance;
        game.tap(fishing.castButton.sprite);
        assertEquals(1, fishing.fishingPhase);
        assertTrue(game.runUntil(() -> fishing.fishingPhase == 2, 6));
        while (fishing.fishingPhase == 2 && fishing.foregroundSprite.scaleX > scale) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        }
        game.touch(TouchEvent.ACTION_DOWN, 400, 240);
        game.touch(TouchEvent.ACTION_UP, 400, 240);
    }

    @Test
    public void baitAndRodArePickedThroughTheScenesButtons() throws Exception {
        GameRun game = atFishing();
        FishingScene fishing = FishingScene.instance;
        InventoryParameter.addToInventory(new InventoryItem(InventoryType.ITEM_BT_GlowWorm, 50, 3));
        InventoryParameter.addToInventory(new InventoryItem(InventoryType.ITEM_RD_RodRegular, 50, 1));
        game.tap(fishing.baitSlotButton.actor);
        assertTrue(game.runUntil(() -> InventoryParameter.instance.inventoryCallerType == InventoryCallerType.FISHING_SELECT_BAIT, 5));
        pickFromSack(game, InventoryType.ITEM_BT_GlowWorm);
        assertEquals(InventoryType.ITEM_BT_GlowWorm, GeneralParameter.current.activeBaitType);
        game.tap(fishing.rodSlotButton.actor);
        assertTrue(game.runUntil(() -> InventoryParameter.instance.inventoryCallerType == InventoryCallerType.FISHING_SELECT_FISHING_ROD, 5));
        pickFromSack(game, InventoryType.ITEM_RD_RodRegular);
        assertEquals(FishingRodType.REGULAR_ROD, fishing.fishingRod);
        // Both chosen, the cast goes out.
        game.tap(fishing.castButton.sprite);
        assertEquals(1, fishing.fishingPhase);
    }

    /** A tap within 2 % of the bite's mark hooks the fish; a late one loses it and the next cast may go out. */
    @Test
    public void aLateTapLosesTheFishAWellTimedOneHooksItAndTheFishAttacks() throws Exception {
        GameRun game = atFishing();
        FishingScene fishing = FishingScene.instance;
        GeneralParameter.current.activeBaitType = InventoryType.ITEM_BT_GlowWorm;
        castAndTapTheBite(game, 0.8F);
        assertEquals(2, fishing.qteResult);
        assertEquals(0, fishing.fishingPhase);
        assertEquals(CommonButtonType.PLAY, fishing.castButton.buttonType);
        castAndTapTheBite(game, 1.01F);
        assertTrue(fishing.qteResult < 2 && fishing.fishingPhase >= 3);
        if (fishing.currentFish.getFishItem().getFishType().isGarbage()) {
            return; // a garbage catch has no fight: it is landed at once
        }
        // The fish attacks (FishingTickTask 0): its attack flies in on the gauge (where one meets the rod's knob: FishingRodTest).
        assertTrue(game.runUntil(() -> fishing.spriteBatch.getChildCount() > 0, 10));
    }

    /** The catch's result closes with its keep button (the fish into the basket), and the next cast goes out. */
    @Test
    public void theCatchsResultClosesAndTheNextCastGoesOut() throws Exception {
        GameRun game = atFishing();
        FishingScene fishing = FishingScene.instance;
        GeneralParameter.current.activeBaitType = InventoryType.ITEM_BT_GlowWorm;
        castAndTapTheBite(game, 1.01F);
        FishingRodTest.reelInClearOfTheAttacks(game, fishing, new java.util.IdentityHashMap<>());
        assertTrue(game.runUntil(() -> fishing.sceneLayer.getResultShown(), 150));
        assertEquals(4, fishing.fishingPhase);
        FishItem caught = fishing.sceneLayer.caughtFish.getFishItem();
        // The keep button shows once the result has opened; the fish goes into the basket and the result closes.
        assertTrue(game.runUntil(() -> fishing.sceneLayer.continueButton.isVisible(), 2));
        game.tap(fishing.sceneLayer.continueButton);
        assertTrue(game.runUntil(() -> !fishing.sceneLayer.visible && fishing.fishingPhase == 0, 5));
        assertTrue(GeneralParameter.current.fishBasketList.contains(caught));
        game.tap(fishing.castButton.sprite);
        assertEquals(1, fishing.fishingPhase);
    }

    /** The fish basket's octopus tab (opened from the scene's basket button) lists the octopus's requested fish. */
    @Test
    public void basketsOctopusTabListsTheRequestedFish() throws Exception {
        GameRun game = atFishing();
        // The octopus has asked (Event5103) and its requests are in the game (made as a loaded save makes them).
        QuestFlagManager.QuestFlagIntegerType.FISHING_FishItemOctopusRequestCounter.setValue(0);
        EventParameter.instance.fishItemOctopusRequestList = com.torrono.beyondcode.brinolin.fishing.FishType.getFishItemOctopusRequestList();
        game.tap(FishingScene.instance.basketOpener.button);
        assertTrue(game.runUntil(() -> UtilityScene.instance != null && game.scene() == fishing.ui.FishingScene.instance
                && !UtilityScene.instance.controller.busy.get(), 10));
        game.tap(UtilityScene.instance.controller.wrappers[2].touchArea);
        game.run(2);
        // The tab shows on the utility scene's HUD layer: a row per requested fish, its name.
        Entity rows = UtilityScene.instance.controller.fishRequestScreen.content;
        assertTrue(rows.isVisible());
        FishItem[] requested = EventParameter.instance.fishItemOctopusRequestList;
        assertEquals(requested.length, rows.getChildCount());
        for (int i = 0; i < requested.length; i++) {
            assertEquals(requested[i].getFishType().getName(false), String.valueOf(((label.TextLabel) rows.getChildByIndex(i)).getText()));
        }
    }
}
