/*
 * Runs a step-by-step conversation with one stage actor that moves quest 107 through stages 0 to
 * 4. Each call to onEventRun handles one step. The step picks dialogue from quest 107's stage, and
 * for some lines from quest 87's progress, and offers yes/no choices. It then either jumps with
 * setCounterAndRun or hands a CallbackDispatcher to an animation. Declining the offer, or lacking
 * the required items, ends at STEP_EXIT, which lets the actor wander again. Accepting moves the
 * quest to stage 2 and then 3. The last visit turns in the required items, unlocks the quest's
 * stand types and finishes the quest.
 */
package com.torrono.beyondcode.brinolin.stage.s53_desert_clearing_goblin;

import app.stage.binding.SceneBinding;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.dialog.QuestHelper;

import app.battle.effect.EffectHelper;


import motion.MovePath;

import scripting.ActorCallback;

import game.GameContext;
import app.stage.WalkingStage;

import app.text.GameHelper;


public class EventQuest00407 extends EventAbstract
{
	@Override
	public final boolean needsTransition()
	{
		return true;
	}

	@Override
	public final String getClassName()
	{
		return this.getClass().getName();
	}

	/**
	 * Each branch's steps are numbered one after another. The CALL_ steps only jump with
	 * setCounterAndRun to a shared step (STEP_EXIT or STEP_OPTIONS1), so several branches can end
	 * the same way.
	 */
	private static final int STEP_START						= 1;
	private static final int STEP_DIALOG2					= 2;
	private static final int STEP_DIALOG3					= 3;
	private static final int STEP_DIALOG5					= 4;
	private static final int STEP_OPTIONS1					= 5;
	private static final int STEP_DIALOG6					= 6;
	private static final int STEP_ADVANCE2					= 7;
	private static final int STEP_EXIT						= 8;
	private static final int STEP_DIALOG9					= 9;
	private static final int STEP_ADVANCE1					= 10;
	private static final int STEP_CALL_EXIT					= 11;
	private static final int STEP_DIALOG12					= 12;
	private static final int STEP_CALL_OPTIONS1				= 13;
	private static final int STEP_DIALOG14					= 14;
	private static final int STEP_CALL_EXIT2				= 15;
	private static final int STEP_DIALOG16					= 16;
	private static final int STEP_OPTIONS2					= 17;
	private static final int STEP_DIALOG18					= 18;
	private static final int STEP_DIALOG19					= 19;
	private static final int STEP_LUNGE						= 20;
	private static final int STEP_DIALOG21					= 21;
	private static final int STEP_TURN_TOWARD				= 22;
	private static final int STEP_DIALOG23					= 23;
	private static final int STEP_DIALOG24					= 24;
	private static final int STEP_DIALOG25					= 25;
	private static final int STEP_ADVANCE3					= 26;
	private static final int STEP_DIALOG27					= 27;
	private static final int STEP_CALL_EXIT3				= 28;
	private static final int STEP_DIALOG29					= 29;
	private static final int STEP_CALL_EXIT4				= 30;
	private static final int STEP_DIALOG31					= 31;
	private static final int STEP_OPTIONS3					= 32;
	private static final int STEP_LUNGE2					= 33;
	private static final int STEP_TURNIN					= 34;
	private static final int STEP_BOUNCE					= 35;
	private static final int STEP_DIALOG36					= 36;
	private static final int STEP_DIALOG37					= 37;
	private static final int STEP_APPROACH					= 38;
	private static final int STEP_UNLOCK					= 39;
	private static final int STEP_RETREAT					= 40;
	private static final int STEP_DIALOG41					= 41;
	private static final int STEP_RUN_OFF					= 42;
	private static final int STEP_FINISH					= 43;
	private static final int STEP_DIALOG44					= 44;
	private static final int STEP_CALL_EXIT5				= 45;

	// Save references to quest statuses and required items that are used frequently:
	public final QuestStatus quest87Status					= EventParameter.instance.questStatusList.get(87);
	/**
	 * This must stay declared before inventoryItems. Field initializers run in textual order and
	 * inventoryItems reads this field, so swapping them would dereference null during
	 * construction.
	 */
	public final QuestStatus quest107Status					= EventParameter.instance.questStatusList.get(107);
	/**
	 * Only element 0 is read one by one, for the item name in dialogue and the amount in
	 * STEP_DIALOG25. STEP_TURNIN hands over the whole array.
	 */
	public final InventoryItem[] inventoryItems				= this.quest107Status.getRequiredItems();

	// Save frequently used strings for option names:
	public final String yes1Option							= GameHelper.getStringResource(R.string.event_s53_q00407_option_yes1);
	/**
	 * The answer text given to onEventRun is compared with these option strings, so each yes/no
	 * pair must resolve to different texts. If a pair matched, the yes branch would always win
	 * because it is tested first.
	 */
	public final String no1Option							= GameHelper.getStringResource(R.string.event_s53_q00407_option_no1);
	public final String yes2Option							= GameHelper.getStringResource(R.string.event_s53_q00407_option_yes2);
	public final String no2Option							= GameHelper.getStringResource(R.string.event_s53_q00407_option_no2);
	public final String yes3Option							= GameHelper.getStringResource(R.string.event_s53_q00407_option_yes3);
	public final String no3Option							= GameHelper.getStringResource(R.string.event_s53_q00407_option_no3);

	public EventQuest00407()
	{
		super(SceneType.STAGE);
	}

	@Override
	public final boolean runEvent()
	{
		return true;
	}
	@Override
	public final void onStart(String answerText)
	{
	}
	/**
	 * The actor and player are read again from GameContext on every call rather than kept in
	 * fields. answerText is read only in the steps that follow a choice: STEP_DIALOG6,
	 * STEP_DIALOG18 and STEP_LUNGE2.
	 */
	@Override
	public final void onEventRun(int step, String answerText)
	{
		// Initialize required references:
		final ActorAbstract actor = ((SceneBinding) GameContext.instance.stageAssets.mapLayer).actor;
		final WalkingStage stage = GameContext.instance.walkingStage;

		// Perform the appropriate actions:
		switch(step)
		{
			case STEP_START:
				// Wandering stops for the whole talk. STEP_EXIT is the only step that resumes it.
				actor.pauseWander();
				actor.startTalk(new CallbackDispatcher(5, this, null));
				break;
			case STEP_DIALOG2:
				actor.standWaiting(actor.getTalkFacing());
				// The opening depends on quest 107. An inactive quest at stage 0 gets the offer,
				// and stages 1, 2 and 3 jump to STEP_DIALOG12, STEP_DIALOG14 and STEP_DIALOG29.
				// Any other combination, such as active at stage 0 or stage 4, matches no branch
				// and shows nothing.
				if(!this.quest107Status.isActive() && this.quest107Status.getQuestStage() == 0)
				{
					// If quest 87 is not completed and is at stage 0 or below, the actor shows
					// dialog2C instead of dialog2A and dialog2B. STEP_DIALOG5 makes the same test.
					if(!this.quest87Status.isQuestCompleted() && this.quest87Status.getQuestStage() <= 0)
					{
						this.appendText(R.string.event_s53_q00407_actor, R.string.event_s53_q00407_dialog2C);
					}
					else
					{
						this.appendText(R.string.event_s53_q00407_actor, R.string.event_s53_q00407_dialog2A, R.string.event_s53_q00407_dialog2B);
					}
					this.appendText(R.string.event_s53_q00407_actor, R.string.event_s53_q00407_dialog2E, R.string.event_s53_q00407_dialog2F);
					this.fadeOut(false);
				}
				else if(this.quest107Status.getQuestStage() == 1)
				{
					this.setCounterAndRun(STEP_DIALOG12, null);
				}
				else if(this.quest107Status.getQuestStage() == 2)
				{
					this.setCounterAndRun(STEP_DIALOG14, null);
				}
				else if(this.quest107Status.getQuestStage() == 3)
				{
					this.setCounterAndRun(STEP_DIALOG29, null);
				}
				break;
			case STEP_DIALOG3:
				actor.actionBubble.placeAtPixel();
				this.appendText(R.string.event_s53_q00407_actor, R.string.event_s53_q00407_dialog3);
				this.fadeOut(false);
				break;
			case STEP_DIALOG5:
				actor.actionBubble.setVisible(false);
				if(!this.quest87Status.isQuestCompleted() && this.quest87Status.getQuestStage() <= 0)
				{
					this.appendText(R.string.event_s53_q00407_actor, R.string.event_s53_q00407_dialog5B);
				}
				else
				{
					this.appendText(R.string.event_s53_q00407_actor, R.string.event_s53_q00407_dialog5A);
				}
				this.appendText(R.string.event_s53_q00407_actor, R.string.event_s53_q00407_dialog5C, R.string.event_s53_q00407_dialog5D);
				this.fadeOut(false);
				break;
			case STEP_OPTIONS1:
				actor.standFacing(actor.getTalkFacing());
				this.positionMessageBox(this.yes1Option, this.no1Option);
				break;
			case STEP_DIALOG6:
				// Yes leads on to STEP_ADVANCE2 and No jumps to STEP_DIALOG9. Any other answer
				// matches neither branch, and the step does nothing.
				if(answerText.equals(this.yes1Option))
				{
					actor.actionBubble.showExcited(Integer.MAX_VALUE, null);

					actor.standWaiting(actor.getTalkFacing());
					this.appendText(R.string.event_s53_q00407_actor, R.string.event_s53_q00407_dialog6A, R.string.event_s53_q00407_dialog6B);
					this.fadeOut(true);
				}
				else if(answerText.equals(this.no1Option))
				{
					this.setCounterAndRun(STEP_DIALOG9, null);
				}
				break;
			case STEP_ADVANCE2:
				// Only acceptance marks the quest active. The decline path in STEP_ADVANCE1 moves
				// to stage 1 without it, and a later visit at stage 1 asks the same question again
				// through STEP_DIALOG12 and STEP_CALL_OPTIONS1.
				this.quest107Status.setActive(true);
				this.quest107Status.advanceStage(2);
				this.advanceEvent(null);
				break;
			case STEP_EXIT:
				// Every branch but the final turn-in ends here. The step hides the bubble, turns
				// the actor back to its talk direction, resumes wandering and finishes the event.
				actor.actionBubble.setVisible(false);
				actor.standFacing(actor.getTalkFacing());
				actor.resumeWander(true);
				this.finishEvent();
				break;
			case STEP_DIALOG9:
				actor.actionBubble.placeAtPixel();
				actor.standWaiting(actor.getTalkFacing());
				this.appendText(R.string.event_s53_q00407_actor, R.string.event_s53_q00407_dialog9A, R.string.event_s53_q00407_dialog9B);
				this.fadeOut(true);
				break;
			case STEP_ADVANCE1:
				this.quest107Status.advanceStage(1);
				this.advanceEvent(null);
				break;
			case STEP_CALL_EXIT:
				this.setCounterAndRun(STEP_EXIT, null);
				break;
			case STEP_DIALOG12:
				this.appendText(R.string.event_s53_q00407_actor, R.string.event_s53_q00407_dialog12A, R.string.event_s53_q00407_dialog12B);
				this.fadeOut(false);
				break;
			case STEP_CALL_OPTIONS1:
				this.setCounterAndRun(STEP_OPTIONS1, null);
				break;
			case STEP_DIALOG14:
				// For example, with a counter of 4 one of three random lines plays and the talk
				// ends through STEP_CALL_EXIT2. At 5 or more it goes on to STEP_DIALOG16 and the
				// second offer.
				if(this.quest107Status.getQuestCounter() < 5)
				{
					this.showRandomText(R.string.event_s53_q00407_actor, R.string.event_s53_q00407_dialog14A, R.string.event_s53_q00407_dialog14B, R.string.event_s53_q00407_dialog14C);
					this.fadeOut(true);
				}
				else
				{
					this.setCounterAndRun(STEP_DIALOG16, null);
				}
				break;
			case STEP_CALL_EXIT2:
				this.setCounterAndRun(STEP_EXIT, null);
				break;
			case STEP_DIALOG16:
				this.appendText(R.string.event_s53_q00407_actor, R.string.event_s53_q00407_dialog16);
				this.fadeOut(false);
				break;
			case STEP_OPTIONS2:
				actor.standFacing(actor.getTalkFacing());
				this.positionMessageBox(this.yes2Option, this.no2Option);
				break;
			case STEP_DIALOG18:
				// Yes is tested through QuestHelper.matchesChoice with the actor, while No uses
				// plain equals. Yes continues to STEP_DIALOG19 and No jumps to STEP_DIALOG27.
				if(QuestHelper.matchesChoice(actor, answerText, this.yes2Option))
				{
					actor.actionBubble.showExcited(Integer.MAX_VALUE, null);

					this.appendText(R.string.event_s53_q00407_actor, R.string.event_s53_q00407_dialog18);
					this.fadeOut(false);
				}
				else if(answerText.equals(this.no2Option))
				{
					this.setCounterAndRun(STEP_DIALOG27, null);
				}
				break;
			case STEP_DIALOG19:
				actor.actionBubble.setVisible(false);
				this.appendText(R.string.event_s53_q00407_actor, R.string.event_s53_q00407_dialog19);
				this.fadeOut(true);
				break;
			case STEP_LUNGE:
				// The actor's bubble and the player's status icon both show excitement while the
				// player plays its action animation. The next step waits on the bounce effect's
				// callback.
				actor.actionBubble.showExcited(Integer.MAX_VALUE, null);
				stage.statusIcon.showExcited(Integer.MAX_VALUE, null);
				stage.playActionAnimation(stage.facing);
				this.bounceEffect(new CallbackDispatcher(5, this, null));
				break;
			case STEP_DIALOG21:
				actor.actionBubble.showWorried(Integer.MAX_VALUE);
				stage.statusIcon.setVisible(false);
				stage.setFacing(stage.facing, true);
				this.appendText(R.string.event_s53_q00407_actor, R.string.event_s53_q00407_dialog21);
				this.fadeOut(true);
				break;
			case STEP_TURN_TOWARD:
				actor.actionBubble.showHappy(0, new CallbackDispatcher(5, this, null));
				actor.standFacing(actor.getTalkFacing());
				break;
			case STEP_DIALOG23:
				actor.standWaiting(actor.getTalkFacing());
				// The dialogue's format placeholder is filled with the first required item's name
				// from getItemName(2). STEP_DIALOG24, STEP_DIALOG31 and STEP_DIALOG44 use the same
				// call.
				this.appendText(R.string.event_s53_q00407_actor, 
					String.format(GameHelper.getStringResource(R.string.event_s53_q00407_dialog23), this.inventoryItems[0].getInventoryType().getItemName(2)));
				this.fadeOut(false);
				break;
			case STEP_DIALOG24:
				actor.standFacing(actor.getTalkFacing());
				stage.playActionAnimation(stage.facing);
				this.appendText(ActorType.CHAR_SELF, 
					String.format(GameHelper.getStringResource(R.string.event_s53_q00407_dialog24A), this.inventoryItems[0].getInventoryType().getItemName(2)), 
					R.string.event_s53_q00407_dialog24B);
				this.fadeOut(false);
				break;
			case STEP_DIALOG25:
				actor.standWaiting(actor.getTalkFacing());
				stage.setFacing(stage.facing, true);
				// The middle line embeds the first required item's amount, formatted by
				// EffectHelper.formatLong.
				this.appendText(R.string.event_s53_q00407_actor,
					R.string.event_s53_q00407_dialog25A,
					String.format(GameHelper.getStringResource(R.string.event_s53_q00407_dialog25B), 
						EffectHelper.formatLong(this.inventoryItems[0].getAmount())),
					R.string.event_s53_q00407_dialog25C);
				this.fadeOut(true);
				break;
			case STEP_ADVANCE3:
				// At stage 3 the next talk opens at STEP_DIALOG29, where the required items are
				// checked.
				this.quest107Status.advanceStage(3);
				this.setCounterAndRun(STEP_EXIT, null);
				break;
			case STEP_DIALOG27:
				this.appendText(R.string.event_s53_q00407_actor, R.string.event_s53_q00407_dialog27);
				this.fadeOut(true);
				break;
			case STEP_CALL_EXIT3:
				this.setCounterAndRun(STEP_EXIT, null);
				break;
			case STEP_DIALOG29:
				// Without the items, the actor names the first one through getItemName(1) and the
				// talk ends through STEP_CALL_EXIT4. With them, it goes on to the turn-in offer.
				if(!this.quest107Status.hasRequiredItems())
				{
					this.appendText(R.string.event_s53_q00407_actor, 
						R.string.event_s53_q00407_dialog29A, 
						String.format(GameHelper.getStringResource(R.string.event_s53_q00407_dialog29B), this.inventoryItems[0].getInventoryType().getItemName(1)));
					this.fadeOut(true);
				}
				else
				{
					this.setCounterAndRun(STEP_DIALOG31, null);
				}
				break;
			case STEP_CALL_EXIT4:
				this.setCounterAndRun(STEP_EXIT, null);
				break;
			case STEP_DIALOG31:
				this.appendText(R.string.event_s53_q00407_actor, 
					String.format(GameHelper.getStringResource(R.string.event_s53_q00407_dialog31), this.inventoryItems[0].getInventoryType().getItemName(2)));
				this.fadeOut(false);
				break;
			case STEP_OPTIONS3:
				actor.standFacing(actor.getTalkFacing());
				this.positionMessageBox(this.yes3Option, this.no3Option);
				break;
			case STEP_LUNGE2:
				// Yes hides the text box and lunges the player 20 units along its facing.
				// STEP_BOUNCE later recoils the same 20 units in the opposite direction.
				if(answerText.equals(this.yes3Option))
				{
					this.setTextBoxVisible(false);
					stage.lunge(stage.facing, 20.0f, new CallbackDispatcher(5, this, null));
				}
				else if(answerText.equals(this.no3Option))
				{
					this.setCounterAndRun(STEP_DIALOG44, null);
				}
				break;
			case STEP_TURNIN:
				stage.statusIcon.showHappy(Integer.MAX_VALUE, null);
				// The items are turned in on the quest status before giveItemsSequentially walks
				// the array from index 0. The next step waits on that call's callback.
				this.quest107Status.tryTurnInItems(true, false);
				this.giveItemsSequentially(this.inventoryItems, 0, true, new CallbackDispatcher(5, this, null));
				break;
			case STEP_BOUNCE:
				stage.statusIcon.setVisible(false);
				stage.recoil(stage.facing.getOpposite(), 20.0f, new CallbackDispatcher(5, this, null));
				break;
			case STEP_DIALOG36:
				actor.actionBubble.placeAtPixel();
				actor.standWaiting(actor.getTalkFacing());
				this.appendText(R.string.event_s53_q00407_actor, R.string.event_s53_q00407_dialog36);
				this.fadeOut(false);
				break;
			case STEP_DIALOG37:
				actor.actionBubble.setVisible(false);
				this.appendText(R.string.event_s53_q00407_actor, R.string.event_s53_q00407_dialog37A, R.string.event_s53_q00407_dialog37B);
				this.fadeOut(true);
				break;
			case STEP_APPROACH:
				actor.advanceToward(actor.getTalkFacing(), 20.0f, new CallbackDispatcher(5, this, null));
				break;
			case STEP_UNLOCK:
				actor.actionBubble.showHappy(Integer.MAX_VALUE, null);
				// The same getStandTypes result is first unlocked in EventParameter and then shown
				// from index 0 by showDecorUnlocked, whose callback moves on.
				EventParameter.unlockStandTypes(this.quest107Status.getStandTypes());
				this.showDecorUnlocked(this.quest107Status.getStandTypes(), 0, new CallbackDispatcher(5, this, null));
				break;
			case STEP_RETREAT:
				// retreatFrom takes its direction from EffectHelper.setVisibleAndGetOpposite,
				// which is also handed the action bubble. The 20-unit distance matches
				// STEP_APPROACH.
				actor.retreatFrom(EffectHelper.setVisibleAndGetOpposite(actor.actionBubble, false, actor), 20.0f, new CallbackDispatcher(5, this, null));
				break;
			case STEP_DIALOG41:
				this.appendText(R.string.event_s53_q00407_actor, 
					QuestHelper.resolveText(actor, R.string.event_s53_q00407_dialog41));
				this.fadeOut(true);
				break;
			case STEP_RUN_OFF:
				MovePath path;
				// The points are absolute and start at the actor's current spot. For LEFT, the
				// path moves 20 along y first: from (500, 300) it visits (500, 320), (440, 320)
				// and (280, 320). UP and RIGHT go straight to x - 220. Other facings build no
				// path, but the bounce effect below still runs.
				switch(actor.getTalkFacing())
				{
					case LEFT:
						path = new MovePath(4);
						path.addPoint(actor.x, actor.y);
						path.addPoint(actor.x, actor.y + 20);
						path.addPoint(actor.x - 60, actor.y + 20);
						path.addPoint(actor.x - 220, actor.y + 20);
						actor.followPath(path, new app.actor.path.ActorCallback(stage, 7));
						break;
					case UP:
					case RIGHT:
						path = new MovePath(3);
						path.addPoint(actor.x, actor.y);
						path.addPoint(actor.x - 60, actor.y);
						path.addPoint(actor.x - 220, actor.y);
						actor.followPath(path, new app.actor.path.ActorCallback(stage, 7));
						break;
				}
				this.bounceEffect(new ActorCallback(this, stage, actor, 19, false));
				break;
			case STEP_FINISH:
				// The player faces down, then quest 107 moves to stage 4 and is finished.
				// STEP_EXIT is not used, so the actor's wandering is not resumed here.
				stage.setFacing(Direction.DOWN, true);
				this.quest107Status.advanceStage(4);
				this.quest107Status.finish(true);
				this.finishEvent();
				break;
			case STEP_DIALOG44:
				this.appendText(R.string.event_s53_q00407_actor, 
					QuestHelper.resolveText(actor, R.string.event_s53_q00407_dialog44A), 
					String.format(GameHelper.getStringResource(R.string.event_s53_q00407_dialog44B), this.inventoryItems[0].getInventoryType().getItemName(2)));
				this.fadeOut(true);
				break;
			case STEP_CALL_EXIT5:
				this.setCounterAndRun(STEP_EXIT, null);
				break;
		}
	}

}
