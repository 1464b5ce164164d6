/*
 * Runs a talk with the rune smith that may give the hero one random bomb item. Step 2 scans the
 * inventory and picks one of three branches. With no bomb and a free slot, the smith speaks, and
 * steps 3 to 7 move him aside, add the item, add its value to a repayment counter, move him back,
 * speak again and finish. With no bomb and no free slot, it jumps to the dialog at step 8 and
 * then, through step 9, to step 7. With a bomb already held, it jumps to the random dialog at step
 * 10 and then, through step 11, to step 7.
 */
package com.torrono.beyondcode.brinolin.stage.s36_desert_town;

import app.zalnoBex.ZalnoBexQuestStage;
import app.battle.effect.EffectHelper;
import game.GameContext;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.inventory.CurrencyType;
import com.torrono.beyondcode.brinolin.inventory.InventoryCategory;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest00402 extends EventAbstract
{	
	public EventQuest00402()
	{
		super(SceneType.STAGE);
	}

	@Override
	public final boolean needsTransition()
	{
		return true;
	}
	@Override
	public final boolean runEvent()
	{
		return true;
	}

	@Override
	public final void onStart(String previousEvent)
	{
	
	}

	@Override
	public final void onEventRun(int stepCount, String previousEvent)
	{
		/////////////////////////////////////////////////////////////////////////
		////					 DECLARATION AND SETUPS						////
		/////////////////////////////////////////////////////////////////////////
		GameContext gameContext = GameContext.instance;
		ZalnoBexQuestStage layer = ((ZalnoBexQuestStage)gameContext.stageAssets.mapLayer);
		ActorAbstract smithActor = layer.runeSmithActor;
		GridWalker walker = gameContext.walkingStage;
		switch (stepCount)
		{
		case 1:
			smithActor.startTalk(new CallbackDispatcher(5, this, null));
			return;
		case 2:
		{
			boolean hasBombItem = false;
			boolean hasEmptySlot = false;
			// The loop stops at the first bomb, so hasEmptySlot only reflects slots before it. A
			// null entry counts as an empty slot.
			for (int x = 0; x < GeneralParameter.current.inventoryItems.size() && !hasBombItem; x++)
			{
				InventoryItem item = GeneralParameter.current.inventoryItems.get(x);
				if (item != null && item.getInventoryType().inventoryCategory == InventoryCategory.BOMB)
				{
					hasBombItem = true;
				}
				if (item == null)
				{
					hasEmptySlot = true;
				}
			}
			smithActor.standWaiting(smithActor.getTalkFacing());
			// For example, slots [null, potion] give the gift dialog, [potion, potion] goes to
			// step 8, and any bomb goes to step 10 whether or not a slot is free.
			if (!hasBombItem && hasEmptySlot)
			{
				appendText(ActorType.RUNE_SMITH, R.string.event_s36_q00402_dialog2A, R.string.event_s36_q00402_dialog2B);
				fadeOut(true);
				return;
			}
			else if (!hasBombItem)
			{
				this.setCounterAndRun(8, null);
				return;
			}
			else
			{
				this.setCounterAndRun(10, null);
				return;
			}
		}
		case 3:
			//Scoot smith to side
			smithActor.advanceToward(smithActor.getTalkFacing(), 20, new CallbackDispatcher(5, this, null));
			return;
		case 4:
		{
			//Get item
			walker.statusIcon.showBubbleIcon(Integer.MAX_VALUE, null);
			InventoryItem item;
			// The default case makes item definitely assigned for the compiler and gives the same
			// basic shock bomb as case 3. The third constructor argument is 15 for the splash,
			// advanced splash and bubble bombs, 25 for the advanced shock bomb and 30 for the
			// basic one.
			switch (CommonUtils.randomInt(0, 4))
			{
			case 0:
				item = new InventoryItem(InventoryType.ITEM_BM_BombSplash, 100, 15);
				break;
			default:
				item = new InventoryItem(InventoryType.ITEM_BM_BombShockBasic, 100, 30);
				break;
			case 1:
				item = new InventoryItem(InventoryType.ITEM_BM_BombSplashAdvanced, 100, 15);
				break;
			case 2:
				item = new InventoryItem(InventoryType.ITEM_BM_BombBubble, 100, 15);
				break;
			case 3:
				item = new InventoryItem(InventoryType.ITEM_BM_BombShockBasic, 100, 30);
				break;
			case 4:
				item = new InventoryItem(InventoryType.ITEM_BM_BombShockAdvanced, 100, 25);
				break;
			}
			InventoryParameter.instance.addToInventory(item);
			// The item is added to the inventory before showItemObtained runs with the dispatcher
			// as its callback.
			this.showItemObtained(null, item, new CallbackDispatcher(5, this, null));
			
			QuestFlagManager.QuestFlagIntegerType paidValue = QuestFlagManager.QuestFlagIntegerType.QUEST098_RepayRuneSmith;
			int currentCost = paidValue.getValue();
			// Adds amount times the gold sell price to the stored repayment total. For example, an
			// amount of 30 at 4 gold each adds 120.
			int newCost = item.getAmount() * item.getSellPrice(CurrencyType.GOLD);
			currentCost += newCost;
			paidValue.setValue(currentCost);
			return;
		}
		case 5:
			//Scoot smith, but first hide bubble
			smithActor.retreatFrom(EffectHelper.setVisibleAndGetOpposite(walker.statusIcon, false, smithActor),
					20, new CallbackDispatcher(5, this, null));
			return;
		case 6:
			smithActor.standWaiting(smithActor.getTalkFacing());
			appendText(ActorType.RUNE_SMITH, R.string.event_s36_q00402_dialog6);
			fadeOut(true);
			return;
		case 7:
			smithActor.playWalkAnimation(Direction.LEFT, 2);
			this.finishEvent();
			return;
		case 8:
			//No empty slot
			appendText(ActorType.RUNE_SMITH, R.string.event_s36_q00402_dialog2A, R.string.event_s36_q00402_dialog2B,
					R.string.event_s36_q00402_dialog8);
			fadeOut(true);
			return;
		case 9:
			// Jumps to step 7 so the no-slot branch ends with the same walk animation and
			// finishEvent as the gift branch.
			this.setCounterAndRun(7, null);
			return;
		case 10:
			//You have bombs
			showRandomText(ActorType.RUNE_SMITH, new Integer[]{R.string.event_s36_q00402_dialog10A, R.string.event_s36_q00402_dialog10B},
					R.string.event_s36_q00402_dialog10C, new Integer[]{R.string.event_s36_q00402_dialog10D, R.string.event_s36_q00402_dialog10E});
			fadeOut(true);
			return;
		case 11:
			this.setCounterAndRun(7, null);
			return;
		default:
			return;
		}
	}

	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}
}
