/*
 * Runs the bartender's trade in the tavern quest stage as a chain of numbered steps, each handled
 * by one case of onEventRun. The player must hold at least one of quest 81's first required item.
 * Quest stage 1 or 2 then plays the full introduction, while stage 3 or 4 takes a short path that
 * rejoins at step 13. Step 14 compares the player's gold with the amount of the fifth required
 * item, and declining or not affording it moves the quest from stage 1 to 3 or from 2 to 4.
 * Accepting leads to step 35, which swaps the first item and that gold for the sixth required item
 * and sets stage 6; every route ends in step 99.
 */
package com.torrono.beyondcode.brinolin.stage.s07_tavern;

import app.battle.effect.EffectHelper;
import app.event.GameUtils;
import game.GameContext;
import app.stage.WalkingStage;
import app.stage.tavern.TavernQuest3Stage;
import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;
import pier.events.DelayedAction;

public class EventQuest00303 extends EventAbstract
{
	/**
	 * Resolved once when the class is initialized. Step 17 offers these two texts, and step 18
	 * tells the answers apart only by comparing the argument with answerYes.
	 */
	public static final String answerYes = GameHelper.getStringResource(R.string.event_s07_q00303_answer_yes),
			answerNo = GameHelper.getStringResource(R.string.event_s07_q00303_answer_no);
	
	/**
	 * Quest 81's required items, read once at construction. Only indices 0, 4 and 5 are read: 0 is
	 * the item the player gives up, 4 supplies the gold amount and a display name, and 5 is the
	 * item added in step 35. The list must therefore hold at least six entries, or those steps
	 * throw ArrayIndexOutOfBoundsException.
	 */
	public final InventoryItem[] items;
	
	public EventQuest00303()
	{
		super(SceneType.STAGE);
		
		this.items = EventParameter.instance.questStatusList.get(81).getRequiredItems();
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
	public final void onStart(String argument)
	{
	
	}

	@Override
	public final void onEventRun(int eventID, String argument)
	{
		GameContext context = GameContext.instance;
		WalkingStage stage = context.walkingStage;
		// The cast assumes the current map layer is the tavern quest stage. These locals are
		// rebuilt on every call, so any other layer makes every step throw ClassCastException.
		TavernQuest3Stage tavern = (TavernQuest3Stage)context.stageAssets.mapLayer;
		ActorAbstract actor = tavern.bartender;
		
		switch(eventID)
		{
			case 1:
			{
				QuestStatus status = EventParameter.instance.questStatusList.get(81);
				InventoryParameter inventoryParameter = InventoryParameter.instance;
				// Entry gate: when the value looked up for items[0] is below 1, the event jumps
				// straight to step 99 and ends.
				if (GameUtils.getInventoryParameterValue(items[0], inventoryParameter, Integer.MIN_VALUE, Integer.MIN_VALUE) >= 1)
				{
					// Stages 1 and 2 continue into the full introduction from step 2. Stages 3 and
					// 4, which only steps 16 and 37 set after a refusal, jump to step 38 for a
					// shorter offer.
					if(status.getQuestStage() == 1 || status.getQuestStage() == 2)
					{
						actor.standFacing(actor.getTalkFacing());
						stage.statusIcon.playAnimation(new CallbackDispatcher(5, this, null));
					}
					else if (status.getQuestStage() == 3 || status.getQuestStage() == 4)
					{
						setCounterAndRun(38, null);
					}
				}
				else
				{
					setCounterAndRun(99, null);
				}
				break;
			}
			case 2:
			{
				actor.standFacing(actor.getTalkFacing());
				stage.playActionAnimation(stage.facing);
				appendText(ActorType.CHAR_SELF, R.string.event_s07_q00303_dialog2A, R.string.event_s07_q00303_dialog2B);
				fadeOut(false);
				break;
			}
			case 3:
			{
				actor.standWaiting(actor.getTalkFacing());
				stage.setFacing(stage.facing, true);
				appendText(ActorType.BARTENDER, R.string.event_s07_q00303_dialog3);
				fadeOut(true);
				break;
			}
			case 4:
			{
				actor.standFacing(actor.getTalkFacing());
				// When the player faces down, the lunge is skipped and the chain advances at once.
				// Steps 6, 8, 10, 19, 22, 28 and 30 apply the same rule to their movement.
				if (stage.facing == Direction.DOWN)
				{
					advanceEvent(null);
				}
				else
				{
					stage.lunge(stage.facing, 10.0f, new CallbackDispatcher(5, this, null));
				}
				break;
			}
			case 5:
			{
				stage.statusIcon.startAnimation(Integer.MAX_VALUE, null);
				giveItemOfType(this.items[0].getInventoryType(), 1, true);
				break;
			}
			case 6:
			{
				stage.statusIcon.setVisible(false);
				if (stage.facing == Direction.DOWN)
				{
					advanceEvent(null);
				}
				else
				{
					stage.recoil(stage.facing.getOpposite(), 10.0f, new CallbackDispatcher(5, this, null));
				}
				break;
			}
			case 7:
			{
				actor.playWalkAnimation(Direction.DOWN, 0);
				actor.actionBubble.resetAnimation();
				appendText(ActorType.BARTENDER, R.string.event_s07_q00303_dialog7A, R.string.event_s07_q00303_dialog7B);
				fadeOut(true);
				break;
			}
			case 8:
			{
				actor.actionBubble.setVisible(false);
				if (stage.facing == Direction.DOWN)
				{
					advanceEvent(null);
				}
				else
				{
					actor.advanceToward(actor.getTalkFacing(), 10.0f, new CallbackDispatcher(5, this, null));
				}
				break;
			}
			case 9:
			{
				stage.statusIcon.startAnimation(Integer.MAX_VALUE, null);
				InventoryItem[] temp = new InventoryItem[1];
				temp[0] = this.items[0];
				// Wraps items[0] in a one-element array because showItemsGivenChain takes an
				// array; step 29 does the same for items[5].
				showItemsGivenChain(temp, 0, new CallbackDispatcher(5, this, null));
				break;
			}
			case 10:
			{
				stage.statusIcon.setVisible(false);
				if (stage.facing == Direction.DOWN)
				{
					advanceEvent(null);
				}
				else
				{
					actor.retreatFrom(actor.getTalkFacing().getOpposite(), 10.0f, new CallbackDispatcher(5, this, null));
				}
				break;
			}
			case 11:
			{
				stage.playActionAnimation(stage.facing);
				appendText(ActorType.CHAR_SELF, R.string.event_s07_q00303_dialog11);
				fadeOut(false);
				break;
			}
			case 12:
			{
				EffectHelper.setDirectionAndRefreshActor(stage, stage.facing, true, actor);
				appendText(ActorType.BARTENDER, R.string.event_s07_q00303_dialog12A, R.string.event_s07_q00303_dialog12B, R.string.event_s07_q00303_dialog12C);
				fadeOut(false);
				break;
			}
			case 13:
			{
				String dialog13 = GameHelper.getStringResource(R.string.event_s07_q00303_dialog13);
				// dialog13 is a format string, and items[4]'s display name fills its placeholder.
				appendText(ActorType.BARTENDER, String.format(dialog13, items[4].getDisplayName(false)));
				fadeOut(false);
				break;
			}
			case 14:
			{
				// Enough gold jumps to the yes/no offer at step 17, and too little falls through
				// to step 15's dialogue and step 16's stage change. For example, with an amount of
				// 50, holding 50 gold reaches step 17, while holding 49 reaches step 15.
				if (GeneralParameter.current.getGoldAmount() >= this.items[4].getAmount())
				{
					setCounterAndRun(17, null);
				}
				else
				{
					advanceEvent(null);
				}
				break;
			}
			case 15:
			{
				appendText(ActorType.BARTENDER, R.string.event_s07_q00303_dialog15);
				fadeOut(true);
				break;
			}
			case 16:
			{
				// Records the refusal: stage 1 becomes 3 and stage 2 becomes 4, so the next visit
				// takes the short path from step 38. Any other stage is left unchanged. Step 37
				// repeats this for the declined offer.
				if (EventParameter.instance.questStatusList.get(81).getQuestStage() == 1)
				{
					EventParameter.instance.questStatusList.get(81).advanceStage(3);
				}
				else if (EventParameter.instance.questStatusList.get(81).getQuestStage() == 2)
				{
					EventParameter.instance.questStatusList.get(81).advanceStage(4);
				}
				setCounterAndRun(99, null);
				break;
			}
			case 17:
			{
				actor.standFacing(actor.getTalkFacing());
				positionMessageBox(answerYes, answerNo);
				break;
			}
			case 18:
			{
				// argument is expected to be the text of the option picked at step 17. Anything
				// other than answerYes, including answerNo, goes to the decline dialogue at step
				// 36, and a null argument throws NullPointerException.
				if(argument.equals(answerYes))
				{
					actor.standWaiting(actor.getTalkFacing());
					appendText(ActorType.BARTENDER, R.string.event_s07_q00303_dialog18);
					fadeOut(true);
				}
				else
				{
					setCounterAndRun(36, null);
				}
				break;
			}
			case 19:
			{
				if (stage.facing == Direction.DOWN)
				{
					advanceEvent(null);
				}
				else
				{
					stage.lunge(stage.facing, 10.0f, new CallbackDispatcher(5, this, null));
				}
				break;
			}
			case 20:
			{
				// The status icon started here keeps running through step 21 and is hidden in step
				// 22.
				stage.statusIcon.startAnimation(Integer.MAX_VALUE, null);
				giveItem(this.items[0], false);
				break;
			}
			case 21:
			{
				giveItem(this.items[4], true);
				break;
			}
			case 22:
			{
				stage.statusIcon.setVisible(false);
				if (stage.facing == Direction.DOWN)
				{
					advanceEvent(null);
				}
				else
				{
					stage.recoil(stage.facing.getOpposite(), 10.0f, new CallbackDispatcher(5, this, null));
				}
				break;
			}
			case 23:
			{
				// Picks the bartender's line by the effective time slot: NIGHT gets 23A, and every
				// other slot gets 23B.
				if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT)
				{
					appendText(ActorType.BARTENDER, R.string.event_s07_q00303_dialog23A);
				}
				else
				{
					appendText(ActorType.BARTENDER, R.string.event_s07_q00303_dialog23B);
				}
				fadeOut(true);
				break;
			}
			case 24:
			{
				actor.standFacing(actor.getTalkFacing());
				// No case handles step ids 25 or 26, so nothing in this switch runs for them.
				DelayedAction action = new DelayedAction(this, 27, 6);
				bounceEffect(action);
				break;
			}
			case 27:
			{
				actor.standWaiting(actor.getTalkFacing());
				appendText(ActorType.BARTENDER, R.string.event_s07_q00303_dialog27);
				fadeOut(true);
				break;
			}
			case 28:
			{
				actor.actionBubble.setVisible(false);
				if (stage.facing == Direction.DOWN)
				{
					advanceEvent(null);
				}
				else
				{
					actor.advanceToward(actor.getTalkFacing(), 10.0f, new CallbackDispatcher(5, this, null));
				}
				break;
		    }
			case 29:
			{
				stage.statusIcon.startAnimation(Integer.MAX_VALUE, null);
				InventoryItem[] temp = new InventoryItem[1];
				temp[0] = this.items[5];
				showItemsGivenChain(temp, 0, new CallbackDispatcher(5, this, null));
				break;
			}
			case 30:
			{
				stage.statusIcon.setVisible(false);
				if (stage.facing == Direction.DOWN)
				{
					advanceEvent(null);
				}
				else
				{
					actor.retreatFrom(actor.getTalkFacing().getOpposite(), 10.0f, new CallbackDispatcher(5, this, null));
				}
				break;
			}
			case 31:
			{
				stage.playActionAnimation(stage.facing);
				appendText(ActorType.CHAR_SELF, R.string.event_s07_q00303_dialog31A, R.string.event_s07_q00303_dialog31B);
				fadeOut(false);
				break;
			}
			case 32:
			{
				actor.standWaiting(actor.getTalkFacing());
				stage.setFacing(stage.facing, true);
				appendText(ActorType.BARTENDER, R.string.event_s07_q00303_dialog32A, R.string.event_s07_q00303_dialog32B);
				fadeOut(false);
				break;
			}
			case 33:
			{
				actor.standFacing(actor.getTalkFacing());
				stage.playActionAnimation(stage.facing);
				appendText(ActorType.CHAR_SELF, R.string.event_s07_q00303_dialog33);
				fadeOut(false);
				break;
			}
			case 34:
			{
				actor.standWaiting(actor.getTalkFacing());
				actor.actionBubble.setVisible(false);
				stage.setFacing(stage.facing, true);
				appendText(ActorType.BARTENDER, R.string.event_s07_q00303_dialog34);
				fadeOut(true);
				break;
			}
			case 35:
			{
				InventoryParameter inventoryParameter = InventoryParameter.instance;
				// Performs the trade in this order. It removes one item of items[0]'s type from
				// the SACK screen and spends gold equal to items[4]'s amount, the same value step
				// 14 checked. It then adds items[5] and sets quest 81 to stage 6.
				inventoryParameter.removeItemsFromScreen(InventoryScreenType.SACK, this.items[0].getInventoryType(), Integer.MIN_VALUE, 1);
				GeneralParameter generalParameter = GeneralParameter.current;
				generalParameter.spendGold(this.items[4].getAmount());
				inventoryParameter = InventoryParameter.instance;
				inventoryParameter.addToInventory(this.items[5]);
				EventParameter.instance.questStatusList.get(81).advanceStage(6);
				setCounterAndRun(99, null);
				break;
			}
			case 36:
			{
				actor.standWaiting(actor.getTalkFacing());
				appendText(ActorType.BARTENDER, R.string.event_s07_q00303_dialog36);
				fadeOut(true);
				break;
			}
			case 37:
			{
				if (EventParameter.instance.questStatusList.get(81).getQuestStage() == 1)
				{
					EventParameter.instance.questStatusList.get(81).advanceStage(3);
				}
				else if (EventParameter.instance.questStatusList.get(81).getQuestStage() == 2)
				{
					EventParameter.instance.questStatusList.get(81).advanceStage(4);
				}
				setCounterAndRun(99, null);
				break;
			}
			case 38:
			{
				// Short path for stages 3 and 4: one line of dialogue, then step 39 jumps back to
				// the offer at step 13, skipping steps 2 to 12.
				appendText(ActorType.BARTENDER, R.string.event_s07_q00303_dialog38);
				fadeOut(false);
				break;
			}
			case 39:
			{
				setCounterAndRun(13, null);
				break;
			}
			case 99:
			{
				// Return the bartender to his idle behaviour and end the event
				actor.resumeWander(true);
				// At night the bartender plays his downward walk animation; otherwise he only
				// stands facing down.
				if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT)
				{
					actor.playWalkAnimation(Direction.DOWN, 1);
				}
				else
				{
					actor.standFacing(Direction.DOWN);
				}
				finishEvent();
				break;
			}
		}
	}

}
