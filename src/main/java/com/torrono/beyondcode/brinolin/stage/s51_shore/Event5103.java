/*
 * Runs the shore octopus merchant conversation as a chain of numbered steps. onEventRun receives
 * the step index, and each case either waits for a choice, a dialog or a movement callback, or
 * jumps to another step with setCounterAndRun. The hero walks up in step 1, step 2 picks the
 * greeting, step 3 builds the main menu, and step 4 routes the chosen option text to buying,
 * talking, the fish exchange or leaving. The octopus request counter in QuestFlagManager is shared
 * state: steps 2 and 3 read it and step 45 writes it. The exchange branches claim the fish basket
 * reward through UtilityParameter.
 */
package com.torrono.beyondcode.brinolin.stage.s51_shore;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.utility.UtilityParameter;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.WalkingStage;
import app.text.GameHelper;

import motion.MovePath;

public class Event5103 extends EventAbstract
{
	/**
	 * Menu choices are matched by comparing the returned text with these strings, so the options
	 * of one menu must keep distinct text.
	 */
	public static final String optionBuy = GameHelper.getStringResource(R.string.event_s51_5103_option_buy);
	public static final String optionTalk = GameHelper.getStringResource(R.string.event_s51_5103_option_talk);
	public static final String optionCancel = GameHelper.getStringResource(R.string.event_s51_5103_option_cancel1);

	public static final String optionExchangeFish = GameHelper.getStringResource(R.string.event_s51_5103_option_exchange_fish);
	public static final String optionExchangeFishMeat = GameHelper.getStringResource(R.string.event_s51_5103_option_exchange_fish_meat);
	public static final String optionExchangeFishTicket = GameHelper.getStringResource(R.string.event_s51_5103_option_exchange_fish_ticket);
	/**
	 * Loaded from the same resource as optionCancel; this is the cancel entry of the exchange
	 * submenu that step 12 checks.
	 */
	public static final String optionCancelAlt = GameHelper.getStringResource(R.string.event_s51_5103_option_cancel1);

	public static final String optionYes = GameHelper.getStringResource(R.string.event_s51_5103_option_yes);
	public static final String optionNo = GameHelper.getStringResource(R.string.event_s51_5103_option_no);

	public Event5103()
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
	public final void onStart(String param)
	{

	}

	@Override
	public final void onEventRun(int subIndex, String param)
	{
		WalkingStage walkingStage = GameContext.instance.walkingStage;
	
		switch (subIndex)
		{
			case 1:
			{
				// Builds an L-shaped walk: from the hero's position across to x 574 on the same
				// row, then along y to 268, so the hero never moves diagonally.
				MovePath path = new MovePath(3);
				path.addPoint(walkingStage.x, walkingStage.y);
				path.addPoint(574.0f, walkingStage.y);
				path.addPoint(574.0f, 268.0f);
	
				walkingStage.startPath(path, new SceneActionHandler(this, 28));
			} break;
	
			case 2:
			{
				// The hero turns up toward the octopus before any line is shown.
				walkingStage.setFacing(Direction.UP, true);

				// Main message selection logic.
				if (((EventParameter.instance.questStatusList.get(113).isQuestActive()) || (EventParameter.instance.questStatusList.get(113).isQuestCompleted())) &&
					(QuestFlagManager.QuestFlagIntegerType.FISHING_FishItemOctopusRequestCounter.getValue() == Integer.MIN_VALUE))
				{
					// Integer.MIN_VALUE in the request counter marks a request not yet introduced.
					// Once quest 113 is active or completed, the introduction in step 44 plays
					// instead of the greeting.
					setCounterAndRun(44, null);
				}
				else
				{
					// Only the time slot chooses between the two sets of greeting lines;
					// fadeOut(false) then leads on to the menu in step 3.
					if (GeneralParameter.current.getEffectiveTimeSlot() != TimeSlot.NIGHT) // Any time but night
					{
						showRandomText(ActorType.OCTOPUS, R.string.event_s51_5103_dialog2A, R.string.event_s51_5103_dialog2B, R.string.event_s51_5103_dialog2C);
					}
					else // Night message
					{
						showRandomText(ActorType.OCTOPUS, R.string.event_s51_5103_dialog2D, R.string.event_s51_5103_dialog2E, R.string.event_s51_5103_dialog2F);
					}
	
					fadeOut(false);
				}
			} break;
	
			case 3:
			{
				// While the counter is still Integer.MIN_VALUE the exchange entry is left out, so
				// step 4 can only receive buy, talk or cancel. Any other value, such as the 0
				// written in step 45, adds it.
				if (QuestFlagManager.QuestFlagIntegerType.FISHING_FishItemOctopusRequestCounter.getValue() == Integer.MIN_VALUE) // No requests.
				{
					showOptions(optionBuy, optionTalk, optionCancel);
				}
				else
				{
					showOptions(optionBuy, optionExchangeFish, optionTalk, optionCancel);
				}
			} break;
	
			case 4:
			{
				if (param.equals(optionTalk))
				{
					// An active quest 91 selects EventQuest00404; every other case starts
					// EventQuest00410.
					String eventClassName = EventQuest00410.class.getName();

					if (EventParameter.instance.questStatusList.get(91).isQuestActive())
					{
						eventClassName = EventQuest00404.class.getName();
					}
					else eventClassName = EventQuest00410.class.getName();
	
					GameContext.instance.startEvent(1, eventClassName, null);
				}
				else if (param.equals(optionCancel))
				{
					showRandomText(ActorType.OCTOPUS, R.string.event_s51_5103_dialog4C, R.string.event_s51_5103_dialog4D, R.string.event_s51_5103_dialog4E);
					fadeOut(true);
				}
				else if (param.equals(optionBuy))
				{
					// Buying jumps to step 7, which hides the inventory keeper and opens merchant
					// 7 as a buy/sell merchant.
					setCounterAndRun(7, null);
				}
				else if (param.equals(optionExchangeFish))
				{
					// The exchange starts at step 10, whose lines lead into the submenu of step
					// 11.
					setCounterAndRun(10, null);
				}
			} break;
	
			case 5:
			{
				// Step 5 follows the cancel farewell from step 4; the lunge's callback leads to
				// step 6, which ends the event.
				walkingStage.lunge(Direction.DOWN, 20.0f, new CallbackDispatcher(5, this, null));
			} break;
	
			case 6:
			{
				finishEvent();
			} break;
	
			case 7:
			{
				hideInventoryKeeper(false);
				GameContext.instance.stageHud.openMerchant(7, InventoryCallerType.STAGE_BUYSELLMERCHANT);
			} break;
	
			case 8:
			{
				ActorType actorType = ActorType.OCTOPUS;
				
				// The reply depends on whether the parameter is "p".
				if (param.equals(Character.toString('p')))
				{
					appendText(actorType, R.string.event_s51_5103_dialog8A);
				}
				else
				{
					appendText(actorType, R.string.event_s51_5103_dialog8B);
				}

				showRandomText(actorType, R.string.event_s51_5103_dialog8C, R.string.event_s51_5103_dialog8D, R.string.event_s51_5103_dialog8E);
				fadeOut(false);
			} break;
	
			case 9:
			{
				// Steps 9, 23, 25, 36, 38 and 43 all return to the main menu in step 3, so the
				// player can choose again.
				setCounterAndRun(3, null);
			} break;
	
			case 10:
			{
				showRandomText(ActorType.OCTOPUS, R.string.event_s51_5103_dialog10A, R.string.event_s51_5103_dialog10B, R.string.event_s51_5103_dialog10C);
				fadeOut(false);
			} break;
	
			case 11:
			{
				showOptions(optionExchangeFishTicket, optionExchangeFishMeat, optionCancelAlt);
			} break;
	
			case 12:
			{
				// Fish meat continues straight into step 13, the ticket jumps to step 29, and
				// cancel jumps to the farewell at step 42.
				if (param.equals(optionExchangeFishMeat))
				{
					advanceEvent(null);
				}
				else if (param.equals(optionExchangeFishTicket))
				{
					setCounterAndRun(29, null);
				}
				else if (param.equals(optionCancelAlt))
				{
					setCounterAndRun(42, null);
				}
			} break;
	
			case 13:
			{
				// Fish meat reward.
				InventoryItem addItem = UtilityParameter.instance.claimFishBasketReward(true, false);

				// This claim passes false as the second argument; step 20 repeats it with true.
				// Only a non-null result with a positive amount lets the offer go on.
				if ((addItem != null) && (addItem.getAmount() > 0))
				{
					// randomInt(0, 2) supplies the index into a three-entry array of lines, so its
					// result must stay within 0 to 2. The amount, formatted by formatWithCommas,
					// is the single format argument.
					appendText(ActorType.OCTOPUS, String.format(GameHelper.getStringResource(new Integer[] { R.string.event_s51_5103_dialog13A, R.string.event_s51_5103_dialog13B, R.string.event_s51_5103_dialog13C }[CommonUtils.randomInt(0, 2)]), CommonUtils.formatWithCommas((long)addItem.getAmount())));
					fadeOut(false);
				}
				else
				{
					// A null result sends null, and a result with amount 0 or less sends "full".
					// Step 26 passes this on unchanged, so step 27 can choose which set of lines
					// to show.
					setCounterAndRun(26, (addItem != null) ? "full" : null);
				}
			} break;
	
			case 14:
			{
				showOptions(optionYes, optionNo);
			} break;
	
			case 15:
			{
				// Yes continues into step 16 and the hand-over sequence. Any other answer goes to
				// step 24 and then back to the menu.
				if (param.equals(optionYes))
				{
					advanceEvent(null);
				}
				else
				{
					setCounterAndRun(24, null);
				}
			} break;
	
			case 16:
			{
				showRandomText(ActorType.OCTOPUS, R.string.event_s51_5103_dialog16A, R.string.event_s51_5103_dialog16B, R.string.event_s51_5103_dialog16C);
				fadeOut(true);
			} break;
	
			case 17:
			{
				// Inserts a pause between the octopus's line and the hand-over movement of steps
				// 19 to 21.
				closeDialog(new CallbackDispatcher(5, this, null));
			} break;
	
			case 18:
			{
				showRandomText(ActorType.OCTOPUS, R.string.event_s51_5103_dialog18A, R.string.event_s51_5103_dialog18B, R.string.event_s51_5103_dialog18C);
				fadeOut(true);
			} break;
	
			case 19:
			{
				// Step 19 moves the hero 20.0f toward its facing, and step 21 recoils 20.0f the
				// opposite way, so both moves cover the same distance.
				walkingStage.lunge(walkingStage.facing, 20.0f, new CallbackDispatcher(5, this, null));
			} break;
	
			case 20:
			{
				// The bubble shown here stays until step 21 makes the status icon invisible.
				walkingStage.statusIcon.showBubble(Integer.MAX_VALUE, null);
	
				// Fish meat reward.
				InventoryItem[] addItemList = new InventoryItem[] { UtilityParameter.instance.claimFishBasketReward(true, true) };
	
				// The claim is repeated with true as its second argument, and the result is shown
				// as the single received item.
				showReceivedItems(addItemList, 0, new CallbackDispatcher(5, this, null));
			} break;
	
			case 21:
			{
				walkingStage.statusIcon.setVisible(false);
				walkingStage.recoil(walkingStage.facing.getOpposite(), 20.0f, new CallbackDispatcher(5, this, null));
			} break;
	
			case 22:
			{
				showRandomText(ActorType.OCTOPUS, R.string.event_s51_5103_dialog8C, R.string.event_s51_5103_dialog8D, R.string.event_s51_5103_dialog8E);
				fadeOut(false);
			} break;
	
			case 23:
			{
				setCounterAndRun(3, null);
			} break;
	
			case 24:
			{
				showRandomText(ActorType.OCTOPUS, R.string.event_s51_5103_dialog24A, R.string.event_s51_5103_dialog24B, R.string.event_s51_5103_dialog24C);
				fadeOut(false);
			} break;
	
			case 25:
			{
				setCounterAndRun(3, null);
			} break;
	
			case 26:
			{
				advanceEvent(param);
			} break;
	
			case 27:
			{
				if (param != null) // A reward exists but none could be given ("full").
				{
					showRandomText(ActorType.OCTOPUS, R.string.event_s51_5103_dialog27A, R.string.event_s51_5103_dialog27B, R.string.event_s51_5103_dialog27C);
				}
				else // No reward available.
				{
					showRandomText(ActorType.OCTOPUS, R.string.event_s51_5103_dialog27D, R.string.event_s51_5103_dialog27E, R.string.event_s51_5103_dialog27F);
				}
	
				fadeOut(true);
			} break;
	
			case 28:
			{
				finishEvent();
			} break;
	
			case 29:
			{
				// Fish ticket reward.
				InventoryItem addItem = UtilityParameter.instance.claimFishBasketReward(false, false);

				String tokenItemName = GameHelper.getStringResource(R.string.event_s51_5103_dialog29_name_ticket);
	
				// Same rule as step 13: a null result reaches step 39 with null, and a
				// non-positive amount reaches it with "full".
				if ((addItem != null) && (addItem.getAmount() > 0))
				{
					// This line takes two arguments: the amount with comma grouping, and the
					// ticket name passed through textFormatter together with the amount.
					appendText(ActorType.OCTOPUS, String.format(GameHelper.getStringResource(new Integer[] { R.string.event_s51_5103_dialog29A, R.string.event_s51_5103_dialog29B, R.string.event_s51_5103_dialog29C }[CommonUtils.randomInt(0, 2)]), CommonUtils.formatWithCommas((long)addItem.getAmount()), CommonUtils.textFormatter.format(addItem.getAmount(), tokenItemName)));
					fadeOut(false);
				}
				else
				{
					setCounterAndRun(39, (addItem != null) ? "full" : null);
				}
			} break;
	
			case 30:
			{
				showOptions(optionYes, optionNo);
			} break;
	
			case 31:
			{
				// Yes leads to step 32. Any other answer goes to step 37 and then back to the
				// menu.
				if (param.equals(optionYes))
				{
					advanceEvent(null);
				}
				else
				{
					setCounterAndRun(37, null);
				}
			} break;
	
			case 32:
			{
				hideInventoryKeeper(false);
				// Runs the same lunge, claim and recoil sequence as steps 19 to 21. Here
				// claimFishBasketReward gets false as its first argument, where the fish meat path
				// passes true.
				walkingStage.lunge(walkingStage.facing, 20.0f, new CallbackDispatcher(5, this, null));
			} break;
	
			case 33:
			{
				walkingStage.statusIcon.showBubble(Integer.MAX_VALUE, null);
	
				// Fish ticket reward.
				InventoryItem[] addItemList = new InventoryItem[] { UtilityParameter.instance.claimFishBasketReward(false, true) };
	
				showReceivedItems(addItemList, 0, new CallbackDispatcher(5, this, null));
			} break;
	
			case 34:
			{
				walkingStage.statusIcon.setVisible(false);
				walkingStage.recoil(walkingStage.facing.getOpposite(), 20.0f, new CallbackDispatcher(5, this, null));
			} break;
	
			case 35:
			{
				showRandomText(ActorType.OCTOPUS, R.string.event_s51_5103_dialog8C, R.string.event_s51_5103_dialog8D, R.string.event_s51_5103_dialog8E);
				fadeOut(false);
			} break;
	
			case 36:
			{
				setCounterAndRun(3, null);
			} break;
	
			case 37:
			{
				showRandomText(ActorType.OCTOPUS, R.string.event_s51_5103_dialog24A, R.string.event_s51_5103_dialog24B, R.string.event_s51_5103_dialog24C);
				fadeOut(false);
			} break;
	
			case 38:
			{
				setCounterAndRun(3, null);
			} break;
	
			case 39:
			{
				advanceEvent(param);
			} break;
	
			case 40:
			{
				if (param != null) // A reward exists but none could be given ("full").
				{
					showRandomText(ActorType.OCTOPUS, R.string.event_s51_5103_dialog27A, R.string.event_s51_5103_dialog27B, R.string.event_s51_5103_dialog27C);
				}
				else // No reward available.
				{
					ActorType actorType = ActorType.OCTOPUS;
	
					showRandomText(actorType, R.string.event_s51_5103_dialog40A, R.string.event_s51_5103_dialog40B, R.string.event_s51_5103_dialog40C);
	
					String dialog401D = GameHelper.getStringResource(R.string.event_s51_5103_dialog40D);
					// With no reward, the octopus restates the two current requests. Entries 0 and
					// 1 of fishItemOctopusRequestList supply a fish name and a length label each,
					// in the order the four placeholders of the dialog40D line expect, so that
					// list must hold at least two entries here.
					String reqStr1 = EventParameter.instance.fishItemOctopusRequestList[0].getFishType().getName(true);
					String reqStr2 = EventParameter.instance.fishItemOctopusRequestList[0].getLength().getLabel();
					String reqStr3 = EventParameter.instance.fishItemOctopusRequestList[1].getFishType().getName(true);
					String reqStr4 = EventParameter.instance.fishItemOctopusRequestList[1].getLength().getLabel();
	
					appendText(actorType, String.format(dialog401D, reqStr1, reqStr2, reqStr3, reqStr4));
				}
	
				fadeOut(true);
			} break;
	
			case 41:
			{
				finishEvent();
			} break;
	
			case 42:
			{
				// Cancelling the exchange submenu ends here, and step 43 returns to the menu.
				showRandomText(ActorType.OCTOPUS, R.string.event_s51_5103_dialog42A, R.string.event_s51_5103_dialog42B, R.string.event_s51_5103_dialog42C);
				fadeOut(true);
			} break;
	
			case 43:
			{
				setCounterAndRun(3, null);
			} break;
	
			case 44:
			{
				// The six introduction lines are appended in order before the fade leads to step
				// 45.
				appendText(ActorType.OCTOPUS, R.string.event_s51_5103_dialog44A, R.string.event_s51_5103_dialog44B, R.string.event_s51_5103_dialog44C, R.string.event_s51_5103_dialog44D, R.string.event_s51_5103_dialog44E, R.string.event_s51_5103_dialog44F);
				fadeOut(true);
			} break;
	
			case 45:
			{
				// Writing 0 makes the check in step 2 fail on later visits, and it lets step 3
				// offer the exchange entry.
				QuestFlagManager.QuestFlagIntegerType.FISHING_FishItemOctopusRequestCounter.setValue(0);
				finishEvent();
			} break;
		}
	}

	/**
	 * Step 17, between the octopus's two lines: the tree lost this helper's body (no file shows
	 * what it does beyond moving on); the least that works is a short pause (0.5 s, a placeholder),
	 * then the callback.
	 */
	private void closeDialog(final CallbackDispatcher callback) {
		runAfterDelay(0.5f, callback);
	}
}
