/*
 * Runs the botanist's talk for quest 99 as a numbered state machine. onEventRun receives a state
 * and the player's menu choice, and each case either starts an animation with a
 * CallbackDispatcher, shows dialog, or jumps to another state through setCounterAndRun. State 1
 * records where the cottage actor stood and which way it faced, so needsTransition can put it back
 * afterwards. Depending on the quest stage and whether enough of the first required item is held,
 * the talk ends in one of four ways: a hand-off to EventQuest09903, a refusal, a failed turn-in
 * that parks the quest at stage 3, or a full turn-in that moves it to stage 4 and unlocks the
 * garden. The quest status and its item arrays are fetched once in the constructor and shared by
 * all states.
 */
package com.torrono.beyondcode.brinolin.stage.s33_cottage;

import app.battle.effect.EffectHelper;
import game.GameContext;
import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

public class EventQuest09902 extends EventAbstract
{
	//-----------------------------------------------------
	// PROPERTIES
	//-----------------------------------------------------
	final public static String optionYes = GameHelper.getStringResource(R.string.event_s33_q09902_option_yes);
	/**
	 * The menu labels are loaded once when the class initialises. State 4 compares the chosen
	 * result to them with equals, so the labels shown by positionMessageBox in state 3 must be
	 * these same strings.
	 */
	final public static String optionNo = GameHelper.getStringResource(R.string.event_s33_q09902_option_no);
	final public static String optionTalk = GameHelper.getStringResource(R.string.event_s33_q09902_option_talk);

	final public QuestStatus questStatus;
	final public InventoryItem [] items; // Required quest items
	final public InventoryItem [] rewardItems; // Quest reward items
	/**
	 * Only state 25 sets this class name. needsTransition then starts that event once this one
	 * finishes.
	 */
	public String nextEvent = null;
	/**
	 * Integer.MIN_VALUE means state 1 has not run. After state 1 it holds the actor's pathIndex
	 * from the start of the talk.
	 */
	public int savedX = Integer.MIN_VALUE;
	public Direction savedDirection = null;

	//-----------------------------------------------------
	// CONSTRUCTOR
	//-----------------------------------------------------
	public EventQuest09902()
	{
		super(SceneType.STAGE);
		// Quest status 99 is the same entry that PersistentCottageQuest099 reads to decide where
		// the botanist stands and which event its hotspot opens.
		this.questStatus = EventParameter.instance.questStatusList.get(99);
		this.items = this.questStatus.getRequiredItems();
		this.rewardItems = this.questStatus.getRewardItems();
	}

	//-----------------------------------------------------
	// METHODS
	//-----------------------------------------------------
	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}

	@Override
	public final boolean runEvent()
	{
		return true;
	}

	@Override
	public final void onStart(final String hotSpotId)
	{
	}

	@Override
	public final boolean needsTransition()
	{
		final GameContext gameContext = GameContext.instance;
		final CottageStageAssets stageAssets = (CottageStageAssets)gameContext.stageAssets;
		// If state 1 never ran, savedDirection is also still null when it is passed to
		// standFacing.
		if(this.savedX == Integer.MIN_VALUE)
		{
			// Then we were talking to default actor.
			stageAssets.actor.standFacing(this.savedDirection);
		}
		else
		{
			// We were queued, walk back to queue
			stageAssets.actor.playWalkAnimation(this.savedDirection, this.savedX);
		}
		// When a follow-up event is set, it is started here and false is returned instead of true.
		// For example, after state 25 this launches EventQuest09903.
		if(this.nextEvent != null)
		{
			// Mark script for loading.
			gameContext.startEvent(1, this.nextEvent, null);
			return false;
		}
		return true;
	}

	@Override
	public final void onEventRun(final int state, final String result)
	{
		final GameContext gameContext = GameContext.instance;
		final GridWalker gridWalker = gameContext.walkingStage;
		final CottageStageAssets stageAssets = (CottageStageAssets)gameContext.stageAssets;
		final ActorAbstract actor = stageAssets.actor;

		final String noText = optionNo, talkText = optionTalk, yesText = optionYes;
		final InventoryItem [] items = this.items;
		final QuestStatus questStatus = this.questStatus;
		switch(state)
		{
			case 1:
			{
				// Stop wandering, look player
				this.savedX = actor.pathIndex;
				// Position and facing are captured before pauseWander so needsTransition can
				// return the actor to the spot where it was wandering.
				this.savedDirection = actor.facing;
				actor.pauseWander();
				actor.startTalk(new CallbackDispatcher(5, this, null));
				break;
			}
			case 2:
			{
				// Check to see if we're ready to turn in quest
				if (questStatus.getQuestStage() == 3) {
					// Stage 3 means an earlier turn-in failed in state 10 and went through states
					// 22 to 24. State 30 shows a reminder, and state 31 then retries the turn-in.
					setCounterAndRun(30, null);
				} else {
					// Only items[0] is checked. If it needs 3 of a quality and the inventory holds
					// 2, control goes to state 25 and hands over to EventQuest09903.
					final InventoryParameter inventoryParameter = InventoryParameter.instance;
					if (inventoryParameter.countItems(items[0].getInventoryType(), items[0].getQuality(),
							Integer.MIN_VALUE) >= items[0].getAmount()) {
						actor.standWaiting(actor.getTalkFacing());
						appendText(ActorType.BOTANIST, R.string.event_s33_q09902_dialog2);
						fadeOut(false);
					} else {
						setCounterAndRun(25, null);
					}
				}
				break;
			}
			case 3:
			{
				actor.standFacing(actor.getTalkFacing());
				positionMessageBox(yesText, talkText, noText);
				break;
			}
			case 4:
			{
				// A result that matches none of the three labels falls through with no action.
				if(result.equals(yesText))
				{
					actor.standWaiting(actor.getTalkFacing());
					appendText(ActorType.BOTANIST, R.string.event_s33_q09902_dialog4);
					fadeOut(true);
				}
				else if(result.equals(talkText))
				{
					// Choosing talk ends this event the same way as lacking the item, through
					// state 25.
					setCounterAndRun(25, null);
				}
				else if(result.equals(noText))
				{
					setCounterAndRun(27, null);
				}
				break;
			}
			case 5:
			{
				actor.standFacing(actor.getTalkFacing());
				gridWalker.lunge(gridWalker.facing, 20.0F, new CallbackDispatcher(5, this, null));
				break;
			}
			case 6:
			{
				gridWalker.statusIcon.showExclamation(Integer.MAX_VALUE, null);
				// The turn-in is split over two calls: this one with (true, false) before the
				// hand-over animation, and the one in state 10 with (false, true). The result of
				// the second call chooses between the reward path and the stage 3 path.
				questStatus.tryTurnInItems(true, false);
				giveItemsSequentially(items, 0, true, new CallbackDispatcher(5, this, null));
				break;
			}
			case 7:
			{
				// Hide quest icon
				gridWalker.statusIcon.setVisible(false);
				gridWalker.recoil(gridWalker.facing.getOpposite(), 20.0F, new CallbackDispatcher(5, this, null));
				break;
			}
			case 8:
			{
				actor.actionBubble.showMusic(Integer.MAX_VALUE);
				actor.standWaiting(actor.getTalkFacing());
				// dialog8A is a format string whose placeholder receives the first required item's
				// name.
				appendText(ActorType.BOTANIST, String.format(GameHelper.getStringResource(R.string.event_s33_q09902_dialog8A), items[0].getItemName(true)),
						R.string.event_s33_q09902_dialog8B);
				fadeOut(false);
				break;
			}
			case 9:
			{
				actor.actionBubble.setVisible(false);
				appendText(ActorType.BOTANIST, R.string.event_s33_q09902_dialog9);
				fadeOut(true);
				break;
			}
			case 10:
			{
				// If this second call fails, states 22 to 24 play a surprised reply and set stage
				// 3, so the next talk resumes at state 30.
				if(questStatus.tryTurnInItems(false, true)) {
					actor.advanceToward(actor.getTalkFacing(), 20.0F, new CallbackDispatcher(5, this, null));
				}else {
					setCounterAndRun(22, null);
				}
				break;
			}
			case 11:
			{
				gridWalker.statusIcon.showExclamation(Integer.MAX_VALUE, null);
				final CallbackDispatcher callback = new CallbackDispatcher(5, this, null);
				showItemsObtainedChain(rewardItems, 0, callback);
				break;
			}
			// setVisibleAndGetOpposite is used both to hide the player's status icon and to supply
			// the direction passed to retreatFrom.
			case 12: {
				// Back away
				actor.retreatFrom(EffectHelper.setVisibleAndGetOpposite
								(gridWalker.statusIcon, false, actor), 20.0F,
						new CallbackDispatcher(5, this, null));
				break;
			}
			case 13:
			{
				// States 13 to 20 alternate speakers. The player's lines (13, 15, 17, 19) play an
				// action animation, and the botanist's lines use standWaiting together with
				// setFacing.
				gridWalker.statusIcon.showSweat();
				gridWalker.playActionAnimation(gridWalker.facing);
				appendText(ActorType.CHAR_SELF, R.string.event_s33_q09902_dialog13);
				fadeOut(false);
				break;
			}
			case 14:
			{
				actor.standWaiting(actor.getTalkFacing());
				gridWalker.setFacing(gridWalker.facing, true);
				appendText(ActorType.BOTANIST, R.string.event_s33_q09902_dialog14A,
						R.string.event_s33_q09902_dialog14B, R.string.event_s33_q09902_dialog14C);
				fadeOut(false);
				break;
			}
			case 15: {
				actor.standFacing(actor.getTalkFacing());
				gridWalker.playActionAnimation(gridWalker.facing);
				appendText(ActorType.CHAR_SELF, R.string.event_s33_q09902_dialog15);
				fadeOut(false);
				break;
			}
			case 16:
			{
				actor.standWaiting(actor.getTalkFacing());
				gridWalker.setFacing(gridWalker.facing, true);
				appendText(ActorType.BOTANIST, R.string.event_s33_q09902_dialog16);
				fadeOut(false);
				break;
			}
			case 17:
			{
				actor.standFacing(actor.getTalkFacing());
				gridWalker.statusIcon.showThinking(Integer.MAX_VALUE, null);
				gridWalker.playActionAnimation(gridWalker.facing);
				appendText(ActorType.CHAR_SELF, R.string.event_s33_q09902_dialog17);
				fadeOut(false);
				break;
			}
			case 18:
			{
				actor.standWaiting(actor.getTalkFacing());
				gridWalker.statusIcon.setVisible(false);
				gridWalker.setFacing(gridWalker.facing, true);
				appendText(ActorType.BOTANIST, R.string.event_s33_q09902_dialog18);
				fadeOut(false);
				break;
			}
			case 19:
			{
				actor.standFacing(actor.getTalkFacing());
				gridWalker.playActionAnimation(gridWalker.facing);
				appendText(ActorType.CHAR_SELF, R.string.event_s33_q09902_dialog19);
				fadeOut(false);
				break;
			}
			case 20:
			{
				actor.actionBubble.showHappy(Integer.MAX_VALUE);
				actor.standWaiting(actor.getTalkFacing());
				gridWalker.statusIcon.setVisible(false);
				gridWalker.setFacing(gridWalker.facing, true);
				appendText(ActorType.BOTANIST, R.string.event_s33_q09902_dialog20A,
						R.string.event_s33_q09902_dialog20B, R.string.event_s33_q09902_dialog20C);
				fadeOut(true);
				break;
			}
			case 21:
			{
				actor.actionBubble.setVisible(false);
				actor.resumeWander(true);
				actor.standFacing(actor.getTalkFacing());
				// The hotspot is switched to Event3305 before stage 4 is set, matching the default
				// that PersistentCottageQuest099 attaches at stage 4 or above. hotSpot.directions
				// keeps the turn directions chosen there.
				actor.createHotSpot(Event3305.class.getName(), actor.hotSpot.directions, null);
				questStatus.advanceStage(4);
				QuestFlagManager.QuestFlagBooleanType.FARM_IsGardenUnlocked.setValue(true);
				finishEvent();
				break;
			}
			case 22:
			{
				actor.standFacing(actor.getTalkFacing());
				actor.actionBubble.showSurprise(new CallbackDispatcher(5, this, null));
				break;
			}
			case 23:
			{
				actor.actionBubble.showHeart();
				actor.standWaiting(actor.getTalkFacing());
				appendText(ActorType.BOTANIST,
								R.string.event_s33_q09902_dialog23A,
								R.string.event_s33_q09902_dialog23B);
				fadeOut(true);
				break;
			}
			case 24:
			{
				actor.actionBubble.setVisible(false);
				actor.resumeWander(true);
				actor.standFacing(actor.getTalkFacing());
				// The hotspot stays on this event because PersistentCottageQuest099 only switches
				// away from it at stage 4.
				questStatus.advanceStage(3);
				finishEvent();
				break;
			}
			case 25:
			{
				// Setting nextEvent before finishEvent makes needsTransition start EventQuest09903
				// instead of returning true.
				this.nextEvent = EventQuest09903.class.getName();
				finishEvent();
				break;
			}
			case 26:
			{
				// Resumes wandering and ends without any further dialog.
				actor.resumeWander(true);
				actor.standFacing(actor.getTalkFacing());
				finishEvent();
				break;
			}
			case 27:
			{
				actor.standWaiting(actor.getTalkFacing());
				appendText(ActorType.BOTANIST, R.string.event_s33_q09902_dialog27);
				fadeOut(false);
				break;
			}
			case 28:
			{
				actor.actionBubble.showQuestion(null);
				appendText(ActorType.BOTANIST, R.string.event_s33_q09902_dialog28);
				fadeOut(true);
				break;
			}
			case 29:
			{
				actor.actionBubble.setVisible(false);
				actor.resumeWander(true);
				actor.standFacing(actor.getTalkFacing());
				finishEvent();
				break;
			}
			case 30:
			{
				actor.standWaiting(actor.getTalkFacing());
				appendText(ActorType.BOTANIST, R.string.event_s33_q09902_dialog30);
				fadeOut(true);
				break;
			}
			case 31:
			{
				// Retries the turn-in at state 10 after the stage 3 reminder shown in state 30.
				setCounterAndRun(10, null);
				break;
			}
		}
	}
}
