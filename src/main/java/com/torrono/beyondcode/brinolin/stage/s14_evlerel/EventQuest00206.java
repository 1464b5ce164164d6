/*
 * Runs the steward's conversation as a counter-driven state machine. Each onEventRun call executes
 * one numbered step, and the flow either continues at the next number or jumps with
 * setCounterAndRun. The constructor looks up temporary-permit slots in the sack once, and that
 * result decides runEvent, needsTransition and the branch at step 2. Without the permit, steps 3
 * and 4 play a short line and end. With it, the player gets a looping menu tour of three guild
 * topics. The trial-member choice enters at 29 and each return choice at 28, so both finish in
 * steps 29 to 34, which hand over to EventQuest00205.
 */
package com.torrono.beyondcode.brinolin.stage.s14_evlerel;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryScreenType;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.battle.effect.EffectHelper;
import game.GameContext;
import app.stage.WalkingStage;
import app.text.GameHelper;

import java.util.ArrayList;

public class EventQuest00206 extends EventAbstract
{

	/**
	 * Only the item's type is read in this class, for the sack lookup in the constructor; its
	 * amount is not used here.
	 */
	public static final InventoryItem permitTempItem = new InventoryItem(InventoryType.ITEM_QT_PermitTemp, 1);
	/**
	 * The option labels are loaded from string resources once, when the class initializes. The
	 * branch steps compare optionSelected against these same fields with equals, so the menus must
	 * be built from them for any branch to match.
	 */
	public static final String guildAccessOption = GameHelper.getStringResource(R.string.event_s14_q00206_option_guild_access);
	public static final String trialMemberOption = GameHelper.getStringResource(R.string.event_s14_q00206_option_trial_member);
	public static final String informationNetworkOption = GameHelper.getStringResource(R.string.event_s14_q00206_option_information_network);
	public static final String portalOption = GameHelper.getStringResource(R.string.event_s14_q00206_option_portal);
	public static final String requestBoardOption = GameHelper.getStringResource(R.string.event_s14_q00206_option_request_board);
	public static final String returnOption = GameHelper.getStringResource(R.string.event_s14_q00206_option_return);
	
	/**
	 * Result of the constructor's sack lookup, fixed for the life of this event instance. Null
	 * means no matching slot was found, and runEvent, needsTransition and step 2 all branch on
	 * that null check.
	 */
	public final ArrayList sackParameters;
	/**
	 * Player facing captured at step 1. Steps 16, 20 and 25 pass it back to
	 * setDirectionAndRefreshActor after steps 15 and 24 turn both characters to the left.
	 */
	public Direction direction;
	
	public EventQuest00206()
	{
		super(SceneType.STAGE);
		// The lookup runs once per event instance. Step 2 therefore reflects the sack as it was at
		// construction, not as it is when that step is reached.
		sackParameters = InventoryParameter.instance
				.findMatchingSlotsOnScreen(InventoryScreenType.SACK, EventQuest00206.permitTempItem.getInventoryType(), Integer.MIN_VALUE, 1);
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
		// True exactly when the sack lookup found nothing.
		return sackParameters == null;
	}

	@Override
	public final boolean needsTransition()
	{
		// Writes status 9 to the quest at index 1 only when the permit was found, as a side effect
		// of this query; it returns true either way.
		if(sackParameters != null)EventParameter.instance.questStatusList.get(1).setStatus(9);
		return true;
	}

	@Override
	public final void onEventRun(final int latestCounter, final String optionSelected)
	{
		final GameContext context = GameContext.instance;
		final WalkingStage stage = context.walkingStage;
		final ActorAbstract actor = ((EvleRelStageAssets) context.stageAssets).stewardActor;
		// Steps 31 and 32 format this one value through formatLong, so both lines always show the
		// same amount.
		final Integer goldAmount = 4000;

		switch (latestCounter)
		{
			//Initiate
			case 1:
				// Saved before anything turns the player, so the later restore steps return to the
				// facing the player had when the talk began.
				direction = stage.facing;
				actor.startTalk(new CallbackDispatcher(5, this, null));
				break;
				
			case 2:
				// With the permit found, the short refusal in steps 3 and 4 is skipped and the
				// flow continues at 5; otherwise advanceEvent moves on to step 3.
				if(sackParameters != null)setCounterAndRun(5, null);
				else advanceEvent(null);
				break;

			case 3:
				actor.standWaiting(actor.getTalkFacing());
				appendText(ActorType.STEWARD, 
						R.string.event_s14_q00206_dialog3A,
						R.string.event_s14_q00206_dialog3B);
				// Step 4 follows and ends the event, so the permit-less path is only steps 1 to 4.
				fadeOut(true);
				break;

			case 4:
				actor.standFacing(actor.getTalkFacing());
				finishEvent();
				break;

			case 5:
				actor.standFacing(actor.getTalkFacing());
				// The bubble's callback carries the flow on to step 6 once it finishes.
				actor.actionBubble.play(new CallbackDispatcher(5, this, null));
				break;

			case 6:
				actor.standWaiting(actor.getTalkFacing());
				appendText(ActorType.STEWARD, 
						R.string.event_s14_q00206_dialog6);
				fadeOut(false);
				break;

			case 7:
				EffectHelper.setDirectionAndRefresh(stage.facing, actor, stage);
				appendText(ActorType.CHAR_SELF, 
						R.string.event_s14_q00206_dialog7);
				fadeOut(false);
				break;

			case 8:
				EffectHelper.setDirectionAndRefreshActor(stage, stage.facing, true, actor);
				appendText(ActorType.STEWARD, 
						R.string.event_s14_q00206_dialog8A,
						R.string.event_s14_q00206_dialog8B,
						R.string.event_s14_q00206_dialog8C);
				fadeOut(false);
				break;

			case 9:
				actor.standFacing(actor.getTalkFacing());
				// These two labels are the only values that step 10 tests for.
				this.positionMessageBox(EventQuest00206.guildAccessOption, EventQuest00206.trialMemberOption);
				break;

			case 10:
				// optionSelected must be non-null here. Guild access continues at 11, while trial
				// member skips the whole tour and jumps to 29.
				if(optionSelected.equals(EventQuest00206.guildAccessOption))advanceEvent(null);
				else if(optionSelected.equals(EventQuest00206.trialMemberOption))setCounterAndRun(29, null);
				break;

			case 11:
				actor.standWaiting(actor.getTalkFacing());
				appendText(ActorType.STEWARD, 
						R.string.event_s14_q00206_dialog11A,
						R.string.event_s14_q00206_dialog11B);
				fadeOut(false);
				break;
				
			case 12:
				actor.standFacing(actor.getTalkFacing());
				// First topic menu. The menus at steps 17, 21 and 26 each offer the other two
				// topics plus return, so topics can be visited in any order and repeated.
				this.positionMessageBox(EventQuest00206.informationNetworkOption, EventQuest00206.portalOption, EventQuest00206.requestBoardOption);
				break;

			case 13:
				// Each topic has a fixed block ending in its own menu and branch step: information
				// network is 14 to 18, portal is 19 to 22, and request board is 23 to 27.
				if(optionSelected.equals(EventQuest00206.informationNetworkOption))advanceEvent(null);
				else if(optionSelected.equals(EventQuest00206.portalOption))setCounterAndRun(19, null);
				else if(optionSelected.equals(EventQuest00206.requestBoardOption))setCounterAndRun(23, null);
				break;

			case 14:
				actor.standWaiting(actor.getTalkFacing());
				appendText(ActorType.STEWARD, 
						R.string.event_s14_q00206_dialog14A,
						R.string.event_s14_q00206_dialog14B,
						R.string.event_s14_q00206_dialog14C);
				fadeOut(false);
				break;

			case 15:
				actor.standWaiting(Direction.LEFT);
				// Both the steward and the player turn left here; step 16 then restores the saved
				// direction.
				stage.setFacing(Direction.LEFT, true);
				appendText(ActorType.STEWARD, 
						R.string.event_s14_q00206_dialog15);
				fadeOut(false);
				break;

			case 16:
				EffectHelper.setDirectionAndRefreshActor(stage, direction, true, actor);
				appendText(ActorType.STEWARD, 
						R.string.event_s14_q00206_dialog16);
				fadeOut(false);
				break;

			case 17:
				actor.standFacing(actor.getTalkFacing());
				this.positionMessageBox(EventQuest00206.portalOption, EventQuest00206.requestBoardOption, EventQuest00206.returnOption);
				break;

			case 18:
				// Return jumps to 28, which rejoins the trial-member tail one step earlier than
				// step 10 does.
				if(optionSelected.equals(EventQuest00206.portalOption))advanceEvent(null);
				else if(optionSelected.equals(EventQuest00206.requestBoardOption))setCounterAndRun(23, null);
				else if(optionSelected.equals(EventQuest00206.returnOption))setCounterAndRun(28, null);
				break;

			case 19:
				actor.standWaiting(actor.getTalkFacing());
				appendText(ActorType.STEWARD, 
						R.string.event_s14_q00206_dialog19A,
						R.string.event_s14_q00206_dialog19B,
						R.string.event_s14_q00206_dialog19C,
						R.string.event_s14_q00206_dialog19D);
				fadeOut(false);
				break;

			case 20:
				EffectHelper.setDirectionAndRefreshActor(stage, direction, true, actor);
				appendText(ActorType.STEWARD, 
						R.string.event_s14_q00206_dialog20);
				fadeOut(false);
				break;

			case 21:
				actor.standFacing(actor.getTalkFacing());
				this.positionMessageBox(EventQuest00206.informationNetworkOption, EventQuest00206.requestBoardOption, EventQuest00206.returnOption);
				break;

			case 22:
				// Choosing information network again jumps back to 14, so the tour can loop any
				// number of times until return is chosen.
				if(optionSelected.equals(EventQuest00206.informationNetworkOption))setCounterAndRun(14, null);
				else if(optionSelected.equals(EventQuest00206.requestBoardOption))advanceEvent(null);
				else if(optionSelected.equals(EventQuest00206.returnOption))setCounterAndRun(28, null);
				break;

			case 23:
				actor.standWaiting(actor.getTalkFacing());
				appendText(ActorType.STEWARD, 
						R.string.event_s14_q00206_dialog23A,
						R.string.event_s14_q00206_dialog23B,
						R.string.event_s14_q00206_dialog23C);
				fadeOut(false);
				break;

			case 24:
				actor.standWaiting(Direction.LEFT);
				stage.setFacing(Direction.LEFT, true);
				appendText(ActorType.STEWARD, 
						R.string.event_s14_q00206_dialog24);
				fadeOut(false);
				break;

			case 25:
				EffectHelper.setDirectionAndRefreshActor(stage, direction, true, actor);
				appendText(ActorType.STEWARD, 
						R.string.event_s14_q00206_dialog25);
				fadeOut(false);
				break;

			case 26:
				actor.standFacing(actor.getTalkFacing());
				this.positionMessageBox(EventQuest00206.informationNetworkOption, EventQuest00206.portalOption, EventQuest00206.returnOption);
				break;

			case 27:
				if(optionSelected.equals(EventQuest00206.informationNetworkOption))setCounterAndRun(14, null);
				else if(optionSelected.equals(EventQuest00206.portalOption))setCounterAndRun(19, null);
				else if(optionSelected.equals(EventQuest00206.returnOption))setCounterAndRun(28, null);
				break;

			// Reached only from a return choice in steps 18, 22 or 27.
			case 28:
				EffectHelper.setDirectionAndRefresh(stage.facing, actor, stage);
				appendText(ActorType.CHAR_SELF, 
						R.string.event_s14_q00206_dialog28);
				fadeOut(false);
				break;

			case 29:
				EffectHelper.setDirectionAndRefreshActor(stage, stage.facing, true, actor);
				appendText(ActorType.STEWARD, 
						R.string.event_s14_q00206_dialog29A,
						R.string.event_s14_q00206_dialog29B);
				fadeOut(false);
				break;

			case 30:
				EffectHelper.setDirectionAndRefresh(stage.facing, actor, stage);
				appendText(ActorType.CHAR_SELF, 
						R.string.event_s14_q00206_dialog30A,
						R.string.event_s14_q00206_dialog30B);
				fadeOut(false);
				break;

			case 31:
				EffectHelper.setDirectionAndRefreshActor(stage, stage.facing, true, actor);
				appendText(ActorType.STEWARD, 
						String.format(GameHelper.getStringResource(R.string.event_s14_q00206_dialog31A), EffectHelper.formatLong(goldAmount)),
						R.string.event_s14_q00206_dialog31B);
				fadeOut(false);
				break;

			case 32:
				EffectHelper.setDirectionAndRefresh(stage.facing, actor, stage);
				appendText(ActorType.CHAR_SELF, 
						String.format(GameHelper.getStringResource(R.string.event_s14_q00206_dialog32), EffectHelper.formatLong(goldAmount)));
				fadeOut(false);
				break;

			case 33:
				EffectHelper.setDirectionAndRefreshActor(stage, stage.facing, true, actor);
				appendText(ActorType.STEWARD, 
						R.string.event_s14_q00206_dialog33);
				// fadeOut gets true here, as in step 3, where the next step ends the event.
				fadeOut(true);
				break;

			case 34:
				actor.standFacing(actor.getTalkFacing());
				// Starts EventQuest00205 on the steward before this event finishes, so the talk
				// carries on into that event.
				actor.startEvent(EventQuest00205.class.getName(), null);
				finishEvent();
				break;
		}
	}
}
