/*
 * Lets the player take the tower's legend quest item from a shelf hot spot. Tag 1 triggers the
 * shelf. Tag 2 comments on how many legend items are still missing. Tags 3 and 4 offer a take or
 * cancel choice. Tag 5 plays the pick-up animation, or goes to tag 8 when the inventory has no
 * room. Tags 6 and 7 add the item, hide the shelf sprite and update the maze data for the current
 * room. Tags 8 and 9 show the no-room line and end the event.
 */
package com.torrono.beyondcode.brinolin.stage.s59_tower;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stagedungeonmap.StageDungeonMazeGenerator;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import game.GameContext;
import app.interact.ShelfHotSpot;

import app.fishing.ui.ActionCallback;

public class Event5906 extends EventAbstract {
    /**
     * Taken once in the constructor, so every step reads the same tower maze data.
     */
    public final StageDungeonMazeGenerator.StageDungeonMazeData towerData;
    /**
     * One unit of the maze data's quest item type, built when the event is created.
     */
    public final InventoryItem questItem;

    /**
     * The two option labels are resolved once, when the class is initialised, and tag 4 compares
     * the chosen option against takeLabel.
     */
    public static final String takeLabel = GameHelper.getStringResource(R.string.event_s59_5906_option_take);
    public static final String cancelLabel = GameHelper.getStringResource(R.string.event_s59_5906_option_cancel);

    public Event5906() {
        super(SceneType.STAGE);
        towerData = StageParameter.instance.findDungeonMazeData(StageType.TOWER);
        questItem = new InventoryItem(towerData.inventoryTypeQuestItem, 1);
    }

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
    public final void onStart(final String optionTag) {
    }

    @Override
    public final void onEventRun(final int actionTag, final String optionTag) {
        TowerStageAssets stageAssets = (TowerStageAssets)GameContext.instance.stageAssets;

        ShelfHotSpot shelfItem = stageAssets.questItemLabel;

        switch(actionTag) {
            case 1:
                // The shelf is triggered facing UP, with the callback that continues this event.
                shelfItem.triggerAction(Direction.UP, null, new CallbackDispatcher(5, this, null));
                break;
            case 2:
                boolean itemsLeftToFind[] = towerData.legendQuestItemStatusList;
                int itemsRemaining = 0;

                // A false entry counts as a legend item still missing. For example, a list of four
                // with one true entry gives 3 remaining, and 3 + 1 == 4 selects dialog2C.
                for(boolean b : itemsLeftToFind) {
                    if(b == false)
                        itemsRemaining++;
                }
                // comment depending on how many items are still missing
                if(itemsRemaining == 0)
                    appendText(ActorType.CHAR_SELF, R.string.event_s59_5906_dialog2A, R.string.event_s59_5906_dialog2B);
                else if(itemsRemaining + 1 == towerData.legendQuestItemStatusList.length) {
                    // only one item found so far
                    appendText(ActorType.CHAR_SELF, R.string.event_s59_5906_dialog2C, R.string.event_s59_5906_dialog2B);
                } else {
                    appendText(ActorType.CHAR_SELF, R.string.event_s59_5906_dialog2D);
                }

                fadeOut(false);
                break;
            case 3:
                // Shows the take and cancel options. Their text comes back as optionTag in tag 4.
                this.positionMessageBox(takeLabel, cancelLabel);
                break;
            case 4:
                setTextBoxVisible(false);

                // Any option other than takeLabel, including cancel, ends the event without taking
                // the item.
                if(optionTag.equals(takeLabel)) {
                    // take legend item
                    advanceEvent(null);
                } else {
                    // cancel item harvesting
                    finishEvent();
                }

                break;
            case 5:
                stageAssets.questItemSound.play();

                // The fit check comes before the animation, so a full inventory never plays the
                // pick-up frames.
                if(InventoryParameter.instance.canFitInInventory(questItem)) {
                    ActionCallback itemObtainedCallback = new ActionCallback(this, 16);
                    // Plays the listed frame indexes with 250 per frame. The ActionCallback built
                    // with this event and 16 is run when the animation ends.
                    shelfItem.animate(250, new int[] {0, 3, 4, 5, 6, 7, 8, 9}, 0, itemObtainedCallback);
                    // This break skips the jump to tag 8 below, which is reached only when the
                    // item does not fit.
                    break;
                }

                // no room in inventory
                setCounterAndRun(8, null);
                break;
            case 6:
                InventoryParameter.instance.addToInventory(questItem);
                showItemObtained(questItem.getItemName(false), questItem, new CallbackDispatcher(5, this, null));
                break;
            case 7:
                shelfItem.setVisible(false);
                // Records the legend item as taken for the maze position the player is standing
                // in, then the event ends.
                towerData.updateLegendQuestItemHarvestableStatus(StageParameter.instance.stageDungeonMazeCurrPosition);
                finishEvent();
                break;
            case 8:
                appendText(ActorType.CHAR_SELF, R.string.event_s59_5906_dialog8);
                // After the no-room line, tag 9 ends the event.
                fadeOut(true);
                break;
            case 9:
                finishEvent();
                break;
        }
    }
}
