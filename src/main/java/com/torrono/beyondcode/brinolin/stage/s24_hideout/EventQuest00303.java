/*
 * Runs a scripted talk with the thief master on the hideout map, one step per action counter value
 * passed to onEventRun. The stage of quest entry 85 picks the script. At stage 10 the thief master
 * hands over the first required item if it fits in the inventory, and the quest moves to 11 once
 * the item is held. At any other stage he only says random lines. Both scripts end with
 * finishEvent.
 */
package com.torrono.beyondcode.brinolin.stage.s24_hideout;

import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;

import game.GameContext;
import app.hideout.HideoutMainEvent;

import app.event.GameUtils;

public class EventQuest00303 extends EventAbstract
{
	public EventQuest00303()
	{
		super(SceneType.STAGE);
	}
	
	@Override
	public final String getClassName()
	{
		return getClass().getName();
	}
	
	@Override
	public final boolean runEvent()
	{
		return true;
	}
	
	@Override
	public final boolean needsTransition()
	{
		return true;
	}
	
	@Override
	public final void onStart(final String startParam)
	{
	}
	
	@Override
	public final void onEventRun(final int actionCounter, final String eventParam)
	{
		final WalkingStage stage = GameContext.instance.walkingStage;
		
		final QuestStatus twoItemQuest = EventParameter.instance.questStatusList.get(85);
		// The map layer is cast to HideoutMainEvent, so this event needs that layer to be loaded;
		// any other layer throws ClassCastException here.
		final ActorAbstract thiefMaster = ((HideoutMainEvent) GameContext.instance.stageAssets.mapLayer).thiefMaster;
		
		// The quest stage is read again on every step, so each step picks its branch from the
		// current stage; set A changes the stage only in step 8, right before finishEvent.
		if (twoItemQuest.getQuestStage() == 10)
		{
			// Quest at stage 10: dialog set A, with the item hand-over
			switch (actionCounter)
			{
				case 1:
				{
					thiefMaster.startTalk(new CallbackDispatcher(5, this, null));
					return;
				}
				
				case 2:
				{
					thiefMaster.standWaiting(thiefMaster.getTalkFacing());
					
					appendText(ActorType.THIEF_MASTER,
							R.string.event_s24_q00303_A_dialog2A,
							R.string.event_s24_q00303_A_dialog2B,
							R.string.event_s24_q00303_A_dialog2C);
					
					fadeOut(true);
					
					return;
				}
				
				case 3:
				{
					thiefMaster.standFacing(thiefMaster.getTalkFacing());
					
					// Only the first required item is used; canFitInInventory decides between the
					// hand-over path (steps 4 to 8) and the full-inventory path (steps 9 to 11),
					// which is entered through setCounterAndRun(9, null).
					final InventoryItem questItem = twoItemQuest.getRequiredItems()[0];
					
					if (InventoryParameter.instance.canFitInInventory(questItem))
					{
						// He moves 20 units along his talk direction; step 5 retreats the same 20
						// units so he ends back at his starting spot.
						thiefMaster.advanceToward(thiefMaster.getTalkFacing(), 20.0F, new CallbackDispatcher(5, this, null));
					}
					else
					{
						setCounterAndRun(9, null);
					}
					
					return;
				}
				
				case 4:
				{
					stage.statusIcon.showIcon(Integer.MAX_VALUE, null);
					
					final InventoryItem questItem = twoItemQuest.getRequiredItems()[0];
					final String itemName = GameHelper.getStringResource(R.string.event_s24_q00303_item_name);
					
					showItemObtained(itemName, questItem, new CallbackDispatcher(5, this, null));
					
					// The item is added in the same step as the notice, so step 7's quantity check
					// already counts it.
					InventoryParameter.instance.addToInventory(questItem);
					
					return;
				}
				
				case 5:
				{
					// Hides the status icon shown in step 4 with Integer.MAX_VALUE.
					stage.statusIcon.setVisible(false);
					
					thiefMaster.retreatFrom(stage.facing, 20.0F, new CallbackDispatcher(5, this, null));
					
					return;
				}
				
				case 6:
				{
					thiefMaster.standWaiting(thiefMaster.getTalkFacing());
					
					appendText(ActorType.THIEF_MASTER,
							R.string.event_s24_q00303_A_dialog6A,
							R.string.event_s24_q00303_A_dialog6B);
					
					fadeOut(false);
					
					return;
				}
				
				case 7:
				{
					thiefMaster.standFacing(Direction.UP);
					stage.setFacing(Direction.DOWN, true);
					
					final InventoryItem questItem = twoItemQuest.getRequiredItems()[0];
					
					// The held quantity picks the player's line: a positive count gives dialog7A,
					// zero or less gives dialog7B.
					final int itemQuantity = GameUtils.getInventoryParameterValue(questItem, InventoryParameter.instance,
							Integer.MIN_VALUE, Integer.MIN_VALUE);
					
					if (itemQuantity > 0)
					{
						appendText(ActorType.CHAR_SELF,
								R.string.event_s24_q00303_A_dialog7A);
					}
					else
					{
						appendText(ActorType.CHAR_SELF,
								R.string.event_s24_q00303_A_dialog7B);
					}
					
					fadeOut(true);
					
					return;
				}
				
				case 8:
				{
					final InventoryItem questItem = twoItemQuest.getRequiredItems()[0];
					
					final int itemQuantity = GameUtils.getInventoryParameterValue(questItem, InventoryParameter.instance,
							Integer.MIN_VALUE, Integer.MIN_VALUE);
					
					if (itemQuantity > 0)
					{
						// With the item held the quest goes from 10 to 11; otherwise it stays at
						// 10, so talking again replays set A. For example, a count of 1 gives
						// stage 11 and a count of 0 keeps 10.
						twoItemQuest.advanceStage(11);
					}
					else
					{
						twoItemQuest.advanceStage(10);
					}
					
					// Set A ends here, so steps 9 to 11 are reached only through the jump in step
					// 3.
					finishEvent();
					
					return;
				}
				
				case 9:
				{
					thiefMaster.actionBubble.walkNextStep(new CallbackDispatcher(5, this, null));
					
					return;
				}
				
				// Full-inventory path: the thief master's lines, then step 11 closes without
				// changing the quest stage or the inventory.
				case 10:
				{
					thiefMaster.standWaiting(thiefMaster.getTalkFacing());
					
					appendText(ActorType.THIEF_MASTER,
							R.string.event_s24_q00303_A_dialog10A,
							R.string.event_s24_q00303_A_dialog10B);
					
					fadeOut(true);
					
					return;
				}
				
				case 11:
				{
					thiefMaster.standFacing(Direction.UP);
					finishEvent();
					
					return;
				}
			}
		}
		else
		{
			// Any other quest stage: dialog set B
			switch (actionCounter)
			{
				case 1:
				{
					thiefMaster.startTalk(new CallbackDispatcher(5, this, null));
					return;
				}
				
				case 2:
				{
					thiefMaster.standWaiting(thiefMaster.getTalkFacing());
					
					// Four groups of string ids go to showRandomText, holding 2, 4, 3 and 3
					// strings.
					showRandomText(ActorType.THIEF_MASTER,
							// 1.
							new Integer[] {
								R.string.event_s24_q00303_B_dialog2A,
								R.string.event_s24_q00303_B_dialog2B
							},
							// 2.
							new Integer[] {
								R.string.event_s24_q00303_B_dialog2C,
								R.string.event_s24_q00303_B_dialog2D,
								R.string.event_s24_q00303_B_dialog2E,
								R.string.event_s24_q00303_B_dialog2F,
							},
							// 3.
							new Integer[] {
								R.string.event_s24_q00303_B_dialog2G,
								R.string.event_s24_q00303_B_dialog2H,
								R.string.event_s24_q00303_B_dialog2I
							},
							// 4.
							new Integer[] {
								R.string.event_s24_q00303_B_dialog2J,
								R.string.event_s24_q00303_B_dialog2K,
								R.string.event_s24_q00303_B_dialog2L
							}
					);
					
					fadeOut(true);
					
					return;
				}
				
				case 3:
				{
					thiefMaster.standFacing(Direction.UP);
					finishEvent();
					
					return;
				}
			}
		}
	}
}
