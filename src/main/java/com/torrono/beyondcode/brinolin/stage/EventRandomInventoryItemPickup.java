/*
 * Runs the pickup of a randomly placed inventory item on the stage. onStart maps a slot index,
 * read from data, to an entry of StageParameter's questRandomInventoryItemList through the
 * persistent assets' itemIndexList; a null mapping leaves randomItem null, so runEvent declines.
 * onEventRun then brings the player to the item, shows an optional pickup line and, if the item
 * fits, adds it, hides its entity and removes it from the shared list while keeping itemIndexList
 * consistent. When it doesn't fit, a random self line is shown instead.
 */
package com.torrono.beyondcode.brinolin.stage;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.hotspot.Entity;

import game.GameContext;
import app.stage.WalkingStage;

import geometry.Drawing;

public class EventRandomInventoryItemPickup extends EventAbstract
{
	/**
	 * Slot in the persistent assets' itemList and itemIndexList, parsed from the event data.
	 */
	public int itemIndex;
	public QuestRandomItemPosition.QuestRandomInventoryItem randomItem;
	/**
	 * Used only on the highlight path, to turn the walker at step 2.
	 */
	public Direction direction;
	
	public EventRandomInventoryItemPickup()
	{
		super(SceneType.STAGE);
	}
	
	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}

	@Override
	public final boolean runEvent()
	{
		// Only runs when an item is present; a full inventory is handled at step 3.
		if (this.randomItem != null)
		{
			return true;
		}

		return false;
	}

	@Override
	public final boolean needsTransition()
	{
		return true;
	}
	
	@Override
	public final void onStart(String data)
	{
		final QuestRandomInventoryItemPersistentAssets assets = (QuestRandomInventoryItemPersistentAssets)GameContext.instance.stageAssets.getAssetByName(QuestRandomInventoryItemPersistentAssets.class.getName());
		// parseInt throws NumberFormatException on non-numeric data, and the index must lie within
		// itemIndexList.
		this.itemIndex = Integer.parseInt(data);
		
		QuestRandomItemPosition.QuestRandomInventoryItem actualItem = null;
		// A null slot means its item was already picked up, and randomItem then stays null.
		if (assets.itemIndexList.get(this.itemIndex) != null)
		{
			actualItem = StageParameter.instance.questRandomInventoryItemList.get(assets.itemIndexList.get(this.itemIndex));
		}
		
		this.randomItem = actualItem;
	}
	
	@Override
	public final void onEventRun(int eventStep, String data)
	{
		final GameContext context = GameContext.instance;
		final WalkingStage self = context.walkingStage;
		final QuestRandomInventoryItemPersistentAssets assets = (QuestRandomInventoryItemPersistentAssets)context.stageAssets.getAssetByName(QuestRandomInventoryItemPersistentAssets.class.getName());
		
		switch (eventStep)
		{
			case 1:
				final Entity item = assets.itemList.get(this.itemIndex);
				// Items flagged useInventoryIcon talk in place. Others get a highlight drawn from
				// the walker's bounds to the item's bounds with each edge moved by 20, driven by a
				// QuestItemPickupMover for this event and walker.
				if (this.randomItem.useInventoryIcon)
				{
					item.startTalk(new CallbackDispatcher(5, this, null));
				}
				else
				{
					Drawing.drawHighlight(self.getTop(), self.getBottom(), self.getRight(), self.getLeft(), item.getTop() - 20.0f, item.getBottom() + 20.0f, item.getRight() - 20.0f, item.getLeft() + 20.0f, new QuestItemPickupMover(this, self));
				}
				
				break;
			case 2:
				if (!this.randomItem.useInventoryIcon)
				{
					self.setFacing(this.direction, true);
				}
				
				if (this.randomItem.stringPickupDialog != null)
				{
					// stringPickupDialog is a format string filled with the item's name from
					// getItemName(false). When it is null, advanceEvent skips the line.
					appendText(ActorType.CHAR_SELF, String.format(this.randomItem.stringPickupDialog, this.randomItem.inventoryItem.getItemName(false)));
					this.fadeOut(true);
				}
				else
				{
					advanceEvent(null);
				}
				
				break;
			case 3:
				if (InventoryParameter.instance.canFitInInventory(this.randomItem.inventoryItem))
				{
					assets.harvestSound.play();
					
					if (this.randomItem.useInventoryIcon)
					{
						// Each path creates one CallbackDispatcher: on this path it goes to the
						// item entity's move, which uses the reverse of the walker's facing, and
						// on the other path it goes to the animation.
						self.playSpecialAnimation(Integer.MAX_VALUE, null);
						assets.itemList.get(this.itemIndex).moveWithCallback(self.facing.getOpposite(), 1.0f, 0.0f, new CallbackDispatcher(5, this, null));
					}
					else
					{
						self.playSpecialAnimation(3, new CallbackDispatcher(5, this, null));
					}
				}
				else
				{
					// Step 6 shows one of three random self lines, and step 7 then ends the event.
					setCounterAndRun(6, null);
				}
				
				break;
			case 4:
				assets.harvestSound.stop();
				
				self.setFacing(self.facing, true);
				// The item is added only after step 3 confirmed that it fits.
				InventoryParameter.instance.addToInventory(this.randomItem.inventoryItem);
				
				showItemObtained(null, this.randomItem.inventoryItem, new CallbackDispatcher(5, this, null));
				assets.itemList.get(this.itemIndex).setVisible(false);
				
				final Integer actualIndex = assets.itemIndexList.get(this.itemIndex);
				// Example: itemIndexList [2, 0, null, 1] and slot 1, so actualIndex is 0. Entries
				// above 0 drop by one, giving [1, 0, null, 0]. Shared entry 0 is removed and slot
				// 1 is set to null, giving [1, null, null, 0], which again points at the right
				// shared entries.
				if (actualIndex != null)
				{
					// shift the indices of the items after the removed one
					for (int u = 0; u < assets.itemIndexList.size(); u++)
					{
						if (assets.itemIndexList.get(u) != null && assets.itemIndexList.get(u) > actualIndex)
						{
							assets.itemIndexList.set(u, assets.itemIndexList.get(u) - 1);
						}
					}
					
					// The int cast makes this a removal by position rather than by an Integer
					// value.
					StageParameter.instance.questRandomInventoryItemList.remove((int)actualIndex);
					// Nulling the slot makes a later onStart for it leave randomItem null, so
					// runEvent returns false.
					assets.itemIndexList.set(this.itemIndex, null);
				}
				
				break;
			case 5:
				this.finishEvent();
				break;
			case 6:
				showRandomText(ActorType.CHAR_SELF, 
						R.string.event_quest_random_inventory_item_pickup_dialog6A, 
						R.string.event_quest_random_inventory_item_pickup_dialog6B, 
						R.string.event_quest_random_inventory_item_pickup_dialog6C);
				this.fadeOut(true);
				break;
			case 7:
				this.finishEvent();
				break;
			default:
				break;
		}
	}
}
