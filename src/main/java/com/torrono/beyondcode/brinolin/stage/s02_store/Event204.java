/*
 * Runs the player's interaction with a store display stand as a series of numbered steps in
 * onEventRun. When the STORE_CanAccessStand quest flag is set, the player can put an inventory
 * item on the stand whose index is event parameter 0, swap it for the item already there, or take
 * that item back. EventParameter.instance.displayStandContent holds each stand's item, and
 * InventoryParameter supplies the chosen inventory slot and amount. Without the flag, one of three
 * random lines is shown instead. Both flows step the player 20 units away from the stand before
 * the event finishes.
 */
package com.torrono.beyondcode.brinolin.stage.s02_store;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import game.GameContext;
import app.stage.WalkingStage;

import app.shore.TaskDispatcher;

import motion.MovePath;

import retrofit2.j_2;

import java.util.ArrayList;

/** Display stand interaction. **/
public class Event204 extends EventAbstract {

    public Event204() {
        super(SceneType.STAGE);
    }

    //-----------------------------------------------------------------------------------------
    // Public Methods
    //-----------------------------------------------------------------------------------------

    @Override
    public final String getClassName() {
        return this.getClass().getName();
    }

    @Override
    public final boolean runEvent() {
        return true;
    }

    @Override
    public final boolean needsTransition() {
        return true;
    }

    @Override
    public final void onStart(String eventName) {
        // Records this event's name in the shared active-event storage when the event starts.
        EventParameter.instance.activeEventParameterStorage.add(eventName);
    }

    @Override
    public final void onEventRun(int eventID, String messageId) {
        GameContext gameContext = GameContext.instance;

        // The whole stand flow is gated on this flag, and the fallback switch after the return
        // runs otherwise, so the same eventID means a different step in each switch.
        if (QuestFlagManager.QuestFlagBooleanType.STORE_CanAccessStand.getValue()) {
            // The cast needs the current stage assets to be StoreStageAssets, otherwise it throws
            // ClassCastException.
            StoreStageAssets stageAssets = (StoreStageAssets)gameContext.stageAssets;
            WalkingStage       walkingStage  = gameContext.walkingStage;
            final String       optionTake    = Event204.optionTake;
            final String       optionReplace = Event204.optionReplace;

            switch (eventID) {
                case 1:
                    // Parameter 0 is parsed as the stand index, so a non-numeric parameter throws
                    // NumberFormatException and an index outside displayStandContent throws
                    // ArrayIndexOutOfBoundsException.
                    int standIndex = Integer.parseInt(getParameter(0));

                    // An empty stand opens the inventory directly; a filled one offers replace or take.
                    if (EventParameter.instance.displayStandContent[standIndex] != null) {
                        // Case 3 shows the dialog that leads to the replace, take or cancel menu
                        // in case 4.
                        setCounterAndRun(3, null);
                        break;
                    }

                    // Case 6 later reads the chosen slot and amount from InventoryParameter.
                    gameContext.stageHud.openInventory(InventoryCallerType.STAGE_STORECHANGEDISPLAY);
                    break;
                case 2:
                    // Check to make sure there's still an inventory item being used.
                    if (InventoryParameter.instance.useInventorySlotIndex < 0) {
                        // A negative slot index means no item is in use, so the player is simply
                        // stepped away in case 10.
                        setCounterAndRun(10, null);
                        break;
                    }

                    setCounterAndRun(6, null);
                    break;
                case 3:
                    appendText(
                            ActorType.CHAR_SELF,
                            R.string.event_s02_204_A_dialog1);

                    fadeOut(false);
                    break;
                case 4:
                    // The label the player picks comes back as messageId in case 5.
                    positionMessageBox(
                            optionReplace,
                            optionTake,
                            Event204.optionCancel);
                    break;
                case 5:
                    setTextBoxVisible(false);

                    // messageId must be non-null here. It is matched by equals against the same
                    // static strings that were passed to the menu.
                    if (messageId.equals(optionReplace)) {
                        gameContext.stageHud.openInventory(InventoryCallerType.STAGE_STORECHANGEDISPLAY);
                        break;
                    }

                    if (messageId.equals(optionTake)) {
                        setCounterAndRun(8, null);
                        break;
                    }

                    // Any other answer, including cancel, leads to the step-away in case 10.
                    setCounterAndRun(10, null);
                    break;
                case 6:
                    // Check if an item to use was chosen while the inventory panel was open.
                    if (InventoryParameter.instance.useInventorySlotIndex < 0) {
                        setCounterAndRun(10, null);
                        break;
                    }

                    // Example: the slot holds 5 of a stackable item and 3 are used.
                    // consumeAmount(3) leaves 2, the stand gets a new item with amount 3, and the
                    // slot is kept because its amount is not 0.
                    int              standIndex2          = Integer.parseInt(getParameter(0));
                    ArrayList<InventoryItem> targetInventory     = GeneralParameter.current.inventoryItems;
                    InventoryItem    itemToReplace        = targetInventory.get(InventoryParameter.instance.useInventorySlotIndex);
                    int              useItemAmount        = InventoryParameter.instance.useInventorySlotAmount;
                    InventoryItem    itemToPutInInventory = EventParameter.instance.displayStandContent[standIndex2];

                    // Remove the item that is being put on the stand.
                    itemToReplace.consumeAmount(useItemAmount);

                    // Check if there'll be room in the inventory for the item being taken off the stand.
                    if (itemToPutInInventory != null  && !InventoryParameter.canFitInList(itemToPutInInventory, targetInventory)) {
                        // Give back the amount taken from the inventory item.
                        itemToReplace.addAmount(useItemAmount);
                        // The amount was consumed before canFitInList ran, so the check sees the
                        // inventory with the outgoing amount already removed. That amount has now
                        // been restored, and the no-room line is shown.
                        appendText(
                                ActorType.CHAR_SELF,
                                R.string.event_s02_204_A_dialog4);

                        fadeOut(true);
                        break;
                    }

                    if (itemToPutInInventory != null) {
                        // The stand's old item goes into the inventory before its array entry is
                        // overwritten below. Without this, the reference would be lost.
                        InventoryParameter.addToInventory(itemToPutInInventory);
                    }

                    // The stand gets a newly built InventoryItem rather than the slot's own
                    // object, so the stand amount and the amount left in the inventory are tracked
                    // on separate objects.
                    EventParameter.instance.displayStandContent[standIndex2] = new InventoryItem(itemToReplace);
                    EventParameter.instance.displayStandContent[standIndex2].setAmount(useItemAmount);

                    // Remove the item from the inventory if all the quantity was added to the stand.
                    if (itemToReplace.getAmount() == 0 || !itemToReplace.getInventoryType().isStackable())  {
                        // Non-stackable items clear the slot even when getAmount is not 0.
                        targetInventory.set(InventoryParameter.instance.useInventorySlotIndex, null);
                    }

                    setTextBoxVisible(false);
                    // standIndex2 indexes both displayStandContent and bookshelfThreeTexture, so
                    // the two arrays must line up stand for stand.
                    stageAssets.bookshelfThreeTexture[standIndex2].triggerItemAction(standIndex2, true, new j_2(this, 8));
                    break;
                case 7:
                    setCounterAndRun(10, null);
                    break;
                case 8:
                    int standIndex3 = Integer.parseInt(getParameter(0));

                    // The fit test runs on a copy of the stand item, and then the stand's own item
                    // is added and the stand entry is cleared. If it does not fit, the stand keeps
                    // its item and the no-room line is shown.
                    if (InventoryParameter.canFitInInventory(new InventoryItem(EventParameter.instance.displayStandContent[standIndex3]))) {
                        InventoryParameter.addToInventory(EventParameter.instance.displayStandContent[standIndex3]);
                        EventParameter.instance.displayStandContent[standIndex3] = null;
                        stageAssets.bookshelfThreeTexture[standIndex3].triggerItemAction(standIndex3, false, new TaskDispatcher(this, 13));
                        break;
                    }

                    appendText(
                            ActorType.CHAR_SELF,
                            R.string.event_s02_204_A_dialog5);

                    fadeOut(true);
                    break;
                case 9:
                    setCounterAndRun(10, null);
                    break;
                case 10:
                    // Step the player away from the stand.
                    MovePath mp = new MovePath(2);
                    mp.addPoint(gameContext.walkingStage.x, gameContext.walkingStage.y);
                    // The second point moves 20 units along y, up when facing UP and down
                    // otherwise. Example: facing UP at y = 300, the path ends at y = 320, with x
                    // unchanged.
                    mp.addPoint(walkingStage.x, (walkingStage.facing == Direction.UP ? gameContext.walkingStage.y + 20.0f : gameContext.walkingStage.y - 20.0f));

                    walkingStage.startPath(mp, new SceneActionHandler(this, 28));
                    break;
                case 11:
                    finishEvent();
                    break;
            }

            // Returning here stops the locked-stand switch below from also running for the same
            // eventID.
            return;
        }

        // Locked-stand flow: a random line, then the same 20-unit step-away, then finish.
        switch (eventID) {
            case 1:
                showRandomText(
                        ActorType.CHAR_SELF,
                        R.string.event_s02_204_B_dialog1A,
                        R.string.event_s02_204_B_dialog1B,
                        R.string.event_s02_204_B_dialog1C);
                fadeOut(true);
                break;
            case 2:
                MovePath mp = new MovePath(2);
                mp.addPoint(gameContext.walkingStage.x, gameContext.walkingStage.y);
                mp.addPoint(gameContext.walkingStage.x, (gameContext.walkingStage.facing == Direction.UP ? gameContext.walkingStage.y + 20.0f : gameContext.walkingStage.y - 20.0f));

                gameContext.walkingStage.startPath(mp, new SceneActionHandler(this, 28));
                break;
            case 3:
                finishEvent();
                break;
        }
    }

    //-----------------------------------------------------------------------------------------
    // Globals.
    //-----------------------------------------------------------------------------------------

    public static final String optionReplace = GameHelper.getStringResource(R.string.event_s02_204_option_replace);
    /**
     * The labels load once when the class is initialised. Case 5 tells the answers apart by
     * comparing messageId with these strings, so they must all differ.
     */
    public static final String optionTake    = GameHelper.getStringResource(R.string.event_s02_204_option_take);
    public static final String optionCancel  = GameHelper.getStringResource(R.string.event_s02_204_option_cancel);
}
