/*
 * Runs the stage-scene flow for using an inventory item outside battle, as a numbered step machine
 * in onEventRun. Step 1 reads the item from the slot chosen in InventoryParameter and branches
 * three ways. A stage that disallows items gets a refusal line. ITEM_EF_EscapeDevice2 on a listed
 * outskirt or city stage gets a yes/no prompt (steps 4 to 7). Other items get a stamina check and
 * then immediate use (steps 8 to 11). The fields selectedItem and itemUsed carry the outcome to
 * needsTransition, which moves the player between the two areas after the escape device was used.
 */
package com.torrono.beyondcode.brinolin.event;

import com.torrono.beyondcode.brinolin.battle.actor.DungeonSceneTask;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;
import game.GameContext;
import app.text.GameHelper;

import java.util.Arrays;

public class Event001 extends EventAbstract {

    /**
     * Resolved once when the class loads; case 6 compares the player's reply against answerNo, so
     * any reply other than exactly this string counts as yes.
     */
    public static final String answerYes = GameHelper.getStringResource(R.string.event_d02_answer_yes);
    public static final String answerNo = GameHelper.getStringResource(R.string.event_d02_answer_no);

    /**
     * Membership in these two lists decides where ITEM_EF_EscapeDevice2 works and where it sends
     * the player: from one of these stages to MARKET, from a city stage to TOWN, while a stage in
     * neither list refuses the item.
     */
    public static final StageType[] outskirtStages = {
            StageType.AVENUE, StageType.FARM, StageType.INTERSECTION,
            StageType.JUNKYARD, StageType.LEFT_ROAD, StageType.TOWN
    };
    public static final StageType[] cityStages = {
            StageType.CASTLE_GATE, StageType.MARKET,
            StageType.PLAZA, StageType.TOWER
    };

    /**
     * Null until step 1 reads it from the inventory slot; consumeSelectedItem, needsTransition
     * once itemUsed is set, and steps 4 to 10 all dereference it.
     */
    public InventoryItem selectedItem = null;
    /**
     * Set only in step 7, the escape-prompt path; the stamina path through steps 10 and 11 leaves
     * it false.
     */
    public boolean itemUsed = false;

    public Event001() {
        super(SceneType.STAGE);
    }

    // Removes the used amount; clears the slot when the item is used up or not stackable
    public static void consumeSelectedItem(Event001 event) {
        // Example: a stackable stack of 3 with a use amount of 1 keeps 2 and stays in its slot,
        // while a stack that reaches 0, or any non-stackable item, has its slot set to null.
        event.selectedItem.removeAmount(InventoryParameter.instance.useInventorySlotAmount);
        if (event.selectedItem.getAmount() != 0 && event.selectedItem.getInventoryType().isStackable()) {
            return;
        }
        GeneralParameter.current.inventoryItems.set(InventoryParameter.instance.useInventorySlotIndex, null);
    }

    @Override
    public final String getClassName() {
        return getClass().getName();
    }

    @Override
    public final boolean runEvent() {
        return true;
    }

    @Override
    public final boolean needsTransition() {
        // After an item was used through step 7, no transition is requested; only the escape
        // device also triggers a stage change here.
        if (itemUsed) {
            if (selectedItem.getInventoryType() == InventoryType.ITEM_EF_EscapeDevice2) {
                if (Arrays.asList(cityStages).contains(StageParameter.instance.stageToLoad)) {
                    // City stages send the player to TOWN and outskirt stages to MARKET, each with
                    // its own second argument.
                    GameContext.instance.changeStage(StageType.TOWN, 2);
                } else if (Arrays.asList(outskirtStages).contains(StageParameter.instance.stageToLoad)) {
                    GameContext.instance.changeStage(StageType.MARKET, 1);
                }
            }
            return false;
        }

        GameContext.instance.walkingStage.setFacing(Direction.DOWN, true);
        return true;
    }

    @Override
    public final void onStart(String message) {
    }

    @Override
    public final void onEventRun(int step, String message) {
        final GameContext game = GameContext.instance;
        final GridWalker walker = game.walkingStage;

        switch (step) {
            case 1:
                selectedItem = GeneralParameter.current.inventoryItems.get(InventoryParameter.instance.useInventorySlotIndex);
                // A stage that forbids item use skips the prompt and continues through
                // advanceEvent instead of jumping, leading to the refusal text of case 2 and the
                // finish in case 3.
                if (!EventParameter.instance.canStageUsePotion) {
                    advanceEvent(null);
                } else if (selectedItem.getInventoryType() == InventoryType.ITEM_EF_EscapeDevice2) {
                    // Example: with stageToLoad FARM the device is usable and the flow jumps to
                    // the prompt at step 4; a stage in neither list takes the refusal path.
                    boolean canUse = Arrays.asList(outskirtStages).contains(StageParameter.instance.stageToLoad) || Arrays.asList(cityStages).contains(StageParameter.instance.stageToLoad);
                    if (!canUse) {
                        advanceEvent(null);
                    } else {
                        setCounterAndRun(4, null);
                    }
                } else {
                    setCounterAndRun(8, null);
                }
                break;

            case 2:
                walker.setFacing(Direction.DOWN, true);
                appendText(ActorType.CHAR_SELF, R.string.event_001_dialog2A, R.string.event_001_dialog2B);
                fadeOut(true);
                break;

            case 3:
                finishEvent();
                break;

            case 4:
                walker.setFacing(Direction.DOWN, true);
                if (Arrays.asList(outskirtStages).contains(StageParameter.instance.stageToLoad)) {
                    appendText(ActorType.CHAR_SELF, R.string.event_004_dialog4B);
                } else if (Arrays.asList(cityStages).contains(StageParameter.instance.stageToLoad)) {
                    appendText(ActorType.CHAR_SELF, R.string.event_004_dialog4A);
                }
                fadeOut(false);
                break;

            case 5:
                positionMessageBox(answerYes, answerNo);
                break;

            case 6:
                setTextBoxVisible(false);
                // message must be non-null here; only an exact match with answerNo cancels, and
                // anything else uses the device through a DungeonSceneTask tagged 23.
                if (message.equals(answerNo)) {
                    finishEvent();
                } else {
                    walker.useEscapeItem(game.character, selectedItem, new DungeonSceneTask(this, 23));
                }
                break;

            case 7:
                itemUsed = true;
                GeneralParameter.current.onDungeonExit(true);

                // The time slot stays put for an escape device used from an outskirt stage and for
                // any item on a city stage; elsewhere, for example a stage in neither list, one
                // slot is advanced.
                if (selectedItem.getInventoryType() == InventoryType.ITEM_EF_EscapeDevice2 && Arrays.asList(outskirtStages).contains(StageParameter.instance.stageToLoad)) {
                    // No advancement of time slot for this instance
                } else if (Arrays.asList(cityStages).contains(StageParameter.instance.stageToLoad)) {
                    // No advancement of time slot for this instance
                } else {
                    GeneralParameter.current.advanceTimeSlot();
                }

                finishEvent();
                break;

            case 8:
                // An item type without enough stamina shows one of three random lines and fades
                // out, with case 9 ending the event; otherwise the flow jumps to step 10.
                if (!selectedItem.getInventoryType().hasEnoughStamina()) {
                    walker.setFacing(Direction.DOWN, true);
                    showRandomText(ActorType.CHAR_SELF, R.string.event_d02_dialog1A, R.string.event_d02_dialog1B, R.string.event_d02_dialog1C);
                    fadeOut(true);
                } else {
                    setCounterAndRun(10, null);
                }
                break;

            case 9:
                finishEvent();
                break;

            case 10:
                final InventoryParameter inventoryParams = InventoryParameter.instance;
                // The item is consumed from the inventory before the escape starts; selectedItem
                // still holds the reference read in step 1.
                InventoryParameter.useItem(inventoryParams.useInventorySlotIndex, inventoryParams.useInventorySlotAmount, SceneType.STAGE);
                walker.useEscapeItem(game.character, selectedItem, new SceneActionHandler(this, 27));
                break;

            case 11:
                // Player input is turned off as the event ends on this path; itemUsed stays false
                // here, so needsTransition faces the walker down and returns true.
                game.character.inputEnabled = false;
                finishEvent();
                break;

            default:
                break;
        }
    }
}
