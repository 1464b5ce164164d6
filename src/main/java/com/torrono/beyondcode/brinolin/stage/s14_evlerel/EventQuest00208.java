/*
 * Runs the steward's offer to exchange the temporary permit for the full one. Declining the yes/no
 * choice goes through steps 5 and 6 and ends with nothing changed. Accepting leads to step 7,
 * which checks for a temporary permit and at least 4000 gold. On success, the screen fades, both
 * characters are placed at fixed spots, step 14 swaps the permit and gold, and the following steps
 * show the exchange. Then the steward walks a fixed path, and step 24 sets quest flags, places a
 * hot spot for Event1408A and ends. On failure, the flow jumps to step 25.
 */
package com.torrono.beyondcode.brinolin.stage.s14_evlerel;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.battle.effect.EffectHelper;
import app.event.GameUtils;
import game.GameContext;
import app.stage.WalkingStage;
import app.text.GameHelper;

import pier.events.DelayedAction;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;

import billing.MultiCallback;

import motion.MovePath;

import org.andengine.util.color.Color;

public class EventQuest00208 extends EventAbstract
{
	/**
	 * Step 4 tests only for yesOption. Any other selection, including the no label, advances to
	 * the decline at step 5.
	 */
	public static final String yesOption = GameHelper.getStringResource(R.string.event_s14_q00208_option_yes);
	public static final String noOption = GameHelper.getStringResource(R.string.event_s14_q00208_option_no);
	
	/**
	 * Only its type and its amount of 1 are read; the amount sets how many are removed in step 14.
	 */
	public static final InventoryItem permitTempItem = new InventoryItem(InventoryType.ITEM_QT_PermitTemp, 1);
	/**
	 * Added to the inventory in step 14 and shown in step 16.
	 */
	public static final InventoryItem permitItem = new InventoryItem(InventoryType.ITEM_QT_Permit, 1);

	public EventQuest00208()
	{
		super(SceneType.STAGE);
	}

	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}

	@Override
	public final void onStart(String blockName)
	{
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
	public final void onEventRun(final int latestCounter, final String optionSelected)
	{
		final GameContext context = GameContext.instance;
		final WalkingStage stage = context.walkingStage;
		final ActorAbstract actor = ((EvleRelStageAssets) context.stageAssets).stewardActor;

		switch (latestCounter)
		{
			//Initiate
			case 1:
				actor.startTalk(new CallbackDispatcher(5, this, null));
				break;

			case 2:
				actor.standWaiting(actor.getTalkFacing());
				appendText(ActorType.STEWARD, 
						R.string.event_s14_q00208_dialog2A,
						R.string.event_s14_q00208_dialog2B);
				fadeOut(false);
				break;

			case 3:
				actor.standFacing(actor.getTalkFacing());
				this.positionMessageBox(EventQuest00208.yesOption, EventQuest00208.noOption);
				break;

			case 4:
				if(optionSelected.equals(EventQuest00208.yesOption))setCounterAndRun(7, null);
				else advanceEvent(null);
				break;			

			case 5:
				actor.standWaiting(actor.getTalkFacing());
				appendText(ActorType.STEWARD, 
						R.string.event_s14_q00208_dialog5);
				fadeOut(true);
				break;

			case 6:
				actor.standFacing(actor.getTalkFacing());
				finishEvent();
				break;

			// The test is inclusive: with a permit and exactly 4000 gold it passes, while with
			// 3999 gold the flow jumps to 25.
			case 7:
				/* the temporary permit is in the inventory, and the 4000 gold */
				if(GameUtils.getInventoryParameterValue(
						EventQuest00208.permitTempItem,
						InventoryParameter.instance,
						Integer.MIN_VALUE,
						Integer.MIN_VALUE) > 0 && GeneralParameter.current.getGoldAmount() >= 4000)
				{
					actor.standWaiting(actor.getTalkFacing());
					appendText(ActorType.STEWARD, 
							R.string.event_s14_q00208_dialog7);
					fadeOut(true);
				}
				else setCounterAndRun(25, null); /* no temporary permit, or short of the gold */
				break;

			case 8:
				actor.standFacing(actor.getTalkFacing());
				// The fade's callback drives step 9, which moves both characters while the screen
				// is faded.
				GameContext.instance.stageHud.fadeTo(1.15F, true, Color.b, new CallbackDispatcher(5, this, null));
				break;

			case 9:
				// Fixed coordinates place the steward at 340,640 facing right and the player at
				// 400,660 facing left, so the two face each other for the exchange.
				actor.setPosition(340.0F, 640.0F);
				actor.standFacing(Direction.RIGHT);
				stage.setPosition(400.0F, 660.0F);
				stage.setFacing(Direction.LEFT, true);
				// The DelayedAction is built with 11, and no case 10 exists, so the flow continues
				// at step 11 after the 1.25 delay.
				runAfterDelay(1.25F, new DelayedAction(this, 11, 6));
				break;

			case 11:
				context.stageHud.fadeFrom(1.15F, Color.b, new CallbackDispatcher(5, this, null));
				break;

			case 12:
				actor.standWaiting(Direction.RIGHT);
				appendText(ActorType.STEWARD, 
						R.string.event_s14_q00208_dialog12A,
						R.string.event_s14_q00208_dialog12B);
				fadeOut(true);
				break;

			case 13:
				// The steward steps 10 toward the player before the exchange; step 17 moves back
				// by the same 10.
				actor.advanceToward(Direction.RIGHT, 10.0F, new CallbackDispatcher(5, this, null));
				break;

			case 14:
				stage.statusIcon.playCounted(Integer.MAX_VALUE, null);
				// All inventory and gold changes for the exchange are made in this one step,
				// without a second check; they rely on the test in step 7.
				InventoryParameter.instance
					.removeItemsFromScreen(
							InventoryScreenType.SACK, 
							EventQuest00208.permitTempItem.getInventoryType(), 
							Integer.MIN_VALUE, 
							EventQuest00208.permitTempItem.getAmount());
				// This is the same 4000 that step 7 required the player to hold.
				GeneralParameter.current.spendGold(4000);
				InventoryParameter.addToInventory(EventQuest00208.permitItem);

				giveItemOfType(EventQuest00208.permitTempItem.getInventoryType(), EventQuest00208.permitTempItem.getAmount(), false);
				break;

			case 15:
				giveItemOfType(InventoryType.GOLD, 4000, true);
				break;

			case 16:
				// Index 0 starts the chain at the first and only item.
				showItemsGivenChain(new InventoryItem[] { EventQuest00208.permitItem }, 0, new CallbackDispatcher(5, this, null));
				break;

			case 17:
				actor.retreatFrom(Direction.LEFT, 10.0F, new CallbackDispatcher(5, this, null));
				break;

			case 18:
				EffectHelper.showAndRefreshActor(stage.statusIcon, false, actor);
				appendText(ActorType.STEWARD, 
						R.string.event_s14_q00208_dialog18);
				fadeOut(false);
				break;

			case 19:
				EffectHelper.setDirectionAndRefresh(Direction.LEFT, actor, stage);
				appendText(ActorType.CHAR_SELF, 
						R.string.event_s14_q00208_dialog19);
				fadeOut(false);
				break;

			case 20:
				EffectHelper.setDirectionAndRefreshActor(stage, Direction.LEFT, true, actor);
				appendText(ActorType.STEWARD, 
						R.string.event_s14_q00208_dialog20);
				fadeOut(false);
				break;

			case 21:
				stage.setFacing(Direction.UP, true);
				actor.standWaiting(Direction.UP);
				appendText(ActorType.STEWARD, 
						R.string.event_s14_q00208_dialog21);
				fadeOut(false);
				break;

			case 22:
				EffectHelper.setDirectionAndRefreshActor(stage, Direction.LEFT, true, actor);
				appendText(ActorType.STEWARD, 
						R.string.event_s14_q00208_dialog22A,
						R.string.event_s14_q00208_dialog22B,
						R.string.event_s14_q00208_dialog22C);
				fadeOut(true);
				break;

			case 23:
				// A capacity of 7 matches the seven points added below. The route drops 20 below
				// the steward and runs across to the player's x, then past it by the player's
				// width. It then comes back to x 504, climbs to the player's y and ends at
				// 504,512.
				final MovePath stewardInitialPath = new MovePath(7);
				stewardInitialPath.addPoint(actor.x, actor.y);
				stewardInitialPath.addPoint(actor.x, actor.y + 20.0F);
				stewardInitialPath.addPoint(stage.x, actor.y + 20.0F);
				stewardInitialPath.addPoint(stage.x + stage.getWidth(), actor.y + 20.0F);
				stewardInitialPath.addPoint(504.0F, actor.y + 20.0F);
				stewardInitialPath.addPoint(504.0F, stage.y);
				stewardInitialPath.addPoint(504.0F, 512.0F);
				// The MultiCallback carries the stage as well as this event. Step 24 follows the
				// path and turns both characters down.
				actor.followPath(stewardInitialPath, new MultiCallback(5, this, stage));
				break;

			case 24:
				stage.setFacing(Direction.DOWN, true);
				actor.standFacing(Direction.DOWN);

				// Unlocks the request board and moves the quest at index 1 to status 11, past the
				// 9 that EventQuest00206 sets.
				QuestFlagManager.QuestFlagBooleanType.GUILD_TOWN_IsRequestBoardUnlocked.setValue(true);
				EventParameter.instance.questStatusList.get(1).setStatus(11);

				// The new hot spot on the steward, facing up or left, names Event1408A as the
				// event to start.
				actor.createHotSpot(Event1408A.class.getName(), new Direction[] { Direction.UP, Direction.LEFT }, null);

				// Both unlock flags and the status change are set before finishEvent, so they are
				// in place when the event ends.
				QuestFlagManager.QuestFlagBooleanType.STORE_IsStoreTabUnlocked.setValue(true);
				finishEvent();
				break;

			case 25:
				appendText(ActorType.CHAR_SELF, 
						R.string.event_s14_q00208_dialog25A,
						R.string.event_s14_q00208_dialog25B);
				fadeOut(true);
				break;

			case 26:
				// On the failure path the player walks 20 while the steward turns to face down.
				stage.walkDistance(20.0F, new SceneActionHandler(this, 28));
				actor.standFacing(Direction.DOWN);
				break;

			case 27:
				// Ends the failure path; no item or gold has changed on it.
				finishEvent();
				break;
		}
	}
}
