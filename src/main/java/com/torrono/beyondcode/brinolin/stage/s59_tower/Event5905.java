/*
 * Harvests an item from one of the tower's harvestable sprites into the inventory. Tag 1 picks the
 * sprite named by the option tag, applies the tower proficiency bonus to its item, and either
 * shows a sack-full message (tag 2 then ends the event) or moves on to tag 3. Tags 3 to 5 fire the
 * sprite's hot spot trigger, play the harvest motion, and then add the item and mark the
 * harvestable as used in the tower maze data. Tag 6 hides the sprite and ends the event. The two
 * fields carry the chosen sprite and item across these separate calls.
 */
package com.torrono.beyondcode.brinolin.stage.s59_tower;

import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.mapping.DungeonType;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.inventory.InventoryCategory;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.crunchybit.alchemica.R;

import app.hotspot.HotSpotTrigger;

import game.GameContext;
import app.sprite.InteractiveSprite;

public class Event5905 extends EventAbstract {

    /**
     * Chosen in tag 1 and read again in tags 3 to 6.
     */
    public InteractiveSprite harvestable;
    /**
     * Refers to the same object as the sprite's held item, so the bonus and amount changes apply
     * to that item itself.
     */
    public InventoryItem selectedItem;

    public Event5905() {
        super(SceneType.STAGE);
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
        GameContext gameContext = GameContext.instance;
        final GridWalker gridWalker = gameContext.walkingStage;
        final TowerStageAssets stageAssets = (TowerStageAssets)gameContext.stageAssets;

        switch(actionTag) {
            case 1:
                // The option tag is the sprite's index into harvestableSprites as a decimal
                // string. For example, "2" selects the third sprite.
                harvestable = stageAssets.harvestableSprites[Integer.parseInt(optionTag)];
                InventoryItem item = harvestable.heldItem;
                // The bonus depends on the player's proficiency level for the tower dungeon type.
                DungeonParameter.applyProficiencyBonus(item, DungeonParameter.instance.getProficiencyLevel(DungeonType.TOWER));
                selectedItem = item;

                // Only ingredients keep their amount. Any other category is cut to a single unit
                // before the space check.
                if(selectedItem.getInventoryType().inventoryCategory != InventoryCategory.INGREDIENT)
                    selectedItem.setAmount(1);

                // When the item does not fit, a fail effect and the sack-full message are shown.
                // Otherwise setCounterAndRun is given tag 3, the branch that fires the hot spot.
                if(selectedItem == null || !InventoryParameter.instance.canFitInInventory(selectedItem))
                    showInventoryMessage(R.string.info_sack_full, null, null, 1, CommonAssets.getEffect(CommonEffectType.FAIL), new CallbackDispatcher(5, this, null));
                else
                    setCounterAndRun(3, null);

                break;
            case 2:
                finishEvent();
                break;
            case 3:
                final CallbackDispatcher callback = new CallbackDispatcher(5, this, null);
                final HotSpotTrigger trigger = harvestable.hotSpotTrigger;
                // Without a trigger, the same callback is completed directly, so the harvest
                // continues either way.
                if(trigger != null)
                    trigger.activate(gridWalker.facing, null, callback);
                else
                    callback.onComplete();
                break;
            case 4:
                stageAssets.harvestSound.play();
                // The sprite moves toward the opposite of the player's facing while the player's
                // special animation plays.
                harvestable.moveWithCallback(gridWalker.facing.getOpposite(), 1f, 0f, new CallbackDispatcher(5, this, null));
                gridWalker.playSpecialAnimation(Integer.MAX_VALUE, null);
                break;
            case 5:
                stageAssets.harvestSound.stop();
                showItemObtained(null, selectedItem, null);
                // The item is added to the inventory after the obtained notice is shown with it.
                InventoryParameter.instance.addToInventory(selectedItem);
                // Setting the entry at the sprite's trigger index to false records that this
                // harvestable has been taken.
                StageParameter.instance.findDungeonMazeData(StageType.TOWER).harvestableStatusList[harvestable.triggerIndex] = false;
                advanceEvent(null);
                break;
            case 6:
                harvestable.setVisible(false);
                // The sprite is hidden and the walker is stopped in its current facing before the
                // event closes.
                gridWalker.setFacing(gridWalker.facing, true);
                finishEvent();
                break;
        }
    }
}
