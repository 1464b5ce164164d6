/*
 * Runs a dialogue event for quest entry 92 in the fighter market. The quest's current stage (2, 3
 * or 4) picks a branch, and triggerCounter picks a step within that branch. onEventRun performs
 * one step per call: it shows text, fades, or starts an animation or delay that is handed a
 * CallbackDispatcher. setCounterAndRun jumps to another step when the player lacks items or
 * declines. Steps set finishRequested or refuseRequested, and needsTransition reads those flags to
 * move the quest to another stage. The code casts the stage map layer to FighterMarketQuest3Stage
 * to reach the female fighter actor.
 */
package com.torrono.beyondcode.brinolin.stage.s20_fightermarket;

import app.dialog.QuestHelper;

import app.event.GameUtils;

import app.battle.effect.EffectHelper;

import app.scene.fightermarket.FighterMarketQuest3Stage;

import game.GameContext;
import app.stage.WalkingStage;

import app.text.GameHelper;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import org.andengine.util.color.Color;

public class EventQuest09201 extends EventAbstract {

	/**
	 * These are the two answers offered by the stage-3 prompt; case 4 compares the returned
	 * triggerArg with FINISH_ANSWER_TEXT to tell which one the player picked.
	 */
	public static final String FINISH_ANSWER_TEXT = GameHelper.getStringResource(R.string.event_s31_q09201_answer_finish);
	public static final String WAIT_ANSWER_TEXT = GameHelper.getStringResource(R.string.event_s31_q09201_answer_wait);

	/**
	 * These flags are set during onEventRun and read by needsTransition. finishRequested is
	 * checked first, so when both are set the refusal has no effect.
	 */
	public boolean finishRequested;
	public boolean refuseRequested;

	/**
	 * This is entry 92 of the shared quest list. Its stage selects the branch in onEventRun, and
	 * its required and reward items are captured in the next two fields when the event is
	 * constructed.
	 */
	public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(92);
	/**
	 * questItems are handed over in stage-3 case 7; otherItems are shown as received in the reward
	 * steps (stage-3 case 15 and stage-4 case 4).
	 */
	public final InventoryItem[] questItems = this.questStatus.getRequiredItems();
	public final InventoryItem[] otherItems = this.questStatus.getRewardItems();

	public EventQuest09201() {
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

	/**
	 * A finish at stage 2 moves the quest to 3, and a finish at stage 3 or 4 moves it to 5. A
	 * refusal with no finish moves it to 4, and with neither flag the stage is unchanged. Example:
	 * at stage 3 with a failed reward turn-in, only refuseRequested is set, so the quest goes to
	 * 4. Always returns true.
	 */
	@Override
	public final boolean needsTransition() {
		if (this.finishRequested) {
			if (this.questStatus.getQuestStage() == 2) {
				this.questStatus.advanceStage(3);

			} else if (this.questStatus.getQuestStage() == 3 || this.questStatus.getQuestStage() == 4) {
				this.questStatus.advanceStage(5);
			}
		}
		else
		if (refuseRequested) {
			this.questStatus.advanceStage(4);
		}
		
		return true;
	}

	@Override
	public final void onStart(final String triggerArg) {
		// do nothing
	}

	@Override
	public final void onEventRun(final int triggerCounter, final String triggerArg) {

		// initialize local variables that are used in multiple quest stages
		final GameContext gameContext = GameContext.instance;
		// The cast throws ClassCastException unless the current map layer is the
		// FighterMarketQuest3Stage variant.
		final ActorAbstract inquirerActor = ((FighterMarketQuest3Stage) gameContext.stageAssets.mapLayer).femaleFighterActor;
		final WalkingStage stageLayer = gameContext.walkingStage;

		// advance quest based on current quest stage
		if (this.questStatus.getQuestStage() == 2) {
			switch (triggerCounter) {
				case 1:
					inquirerActor.pauseWander();
					inquirerActor.startTalk(new CallbackDispatcher(5, this, null));
					return;
					
				case 2:
					EffectHelper.setDirectionAndRefresh(stageLayer.facing, inquirerActor, stageLayer);
					this.appendText(ActorType.CHAR_SELF, R.string.event_s20_q09201_A_dialog2);
					this.fadeOut(false);
					return;
					
				case 3:
					// The inquirer's line is whatever moveAndFaceActor returns for the given
					// dialog resource; the same pattern appears in later steps.
					this.appendText(R.string.event_s20_q09201_actor, GameUtils.moveAndFaceActor(stageLayer, stageLayer.facing, true, inquirerActor, R.string.event_s20_q09201_A_dialog3));
					this.fadeOut(false);
					return;
					
				case 4:
					EffectHelper.setDirectionAndRefresh(stageLayer.facing, inquirerActor, stageLayer);
					this.appendText(ActorType.CHAR_SELF, R.string.event_s20_q09201_A_dialog4A, R.string.event_s20_q09201_A_dialog4B);
					this.fadeOut(false);
					return;
					
				case 5:
					this.appendText(R.string.event_s20_q09201_actor, GameUtils.moveAndFaceActor(stageLayer, stageLayer.facing, true, inquirerActor, R.string.event_s20_q09201_A_dialog5A),
						R.string.event_s20_q09201_A_dialog5B, R.string.event_s20_q09201_A_dialog5C, R.string.event_s20_q09201_A_dialog5D);
					this.fadeOut(true);
					return;
					
				case 6:
					inquirerActor.advanceToward(inquirerActor.getTalkFacing(), 10f, new CallbackDispatcher(5, this, null));
					return;
					
				case 7:
					// The icon animates during the 1.2-second delay; case 8 hides it through
					// setVisibleAndGetOpposite, whose result gives the direction of the retreat.
					stageLayer.statusIcon.animate(Integer.MAX_VALUE, null);
					runAfterDelay(1.2f, new CallbackDispatcher(5, this, null));
					return;
					
				case 8:
					inquirerActor.retreatFrom(EffectHelper.setVisibleAndGetOpposite(stageLayer.statusIcon, false, inquirerActor), 10f, new CallbackDispatcher(5, this, null));
					return;
					
				case 9:
					EffectHelper.setDirectionAndRefresh(stageLayer.facing, inquirerActor, stageLayer);
					this.appendText(ActorType.CHAR_SELF, R.string.event_s20_q09201_A_dialog9);
					this.fadeOut(true);
					return;
					
				case 10:
					stageLayer.setFacing(stageLayer.facing, true);
					// Setting this flag makes needsTransition advance the quest from stage 2 to 3.
					this.finishRequested = true;
					this.finishEvent();
					return;
					
				// Any counter without a case does nothing, in every branch.
				default:
					return;
			}
		}
		else
		if (this.questStatus.getQuestStage() == 3) {

			// initialize local variables specific to this quest stage
			final String FINISH_ANSWER_TEXT = EventQuest09201.FINISH_ANSWER_TEXT;
			
			// Stage 3 is the hand-in. If the required items are missing, or the player picks the
			// wait answer, flow jumps to case 20. That path closes through cases 21 and 19 without
			// setting either flag, so the quest stays at stage 3.
			switch (triggerCounter) {
				case 1:
					inquirerActor.pauseWander();
					inquirerActor.startTalk(new CallbackDispatcher(5, this, null));
					return;
					
				case 2:
					this.appendText(R.string.event_s20_q09201_actor, GameUtils.moveAndFaceActor(stageLayer, stageLayer.facing, true, inquirerActor, R.string.event_s20_q09201_B_dialog2));
					this.fadeOut(false);
					return;
					
				case 3:
					// have inquirer actor turn to face player
					inquirerActor.standFacing(inquirerActor.getTalkFacing());
					
					// check if player has all of the necessary items
					if (this.questStatus.hasRequiredItems()) {
						// prompt player to give items
						this.positionMessageBox(FINISH_ANSWER_TEXT, WAIT_ANSWER_TEXT);
						
					} else {
						// otherwise, skip ahead to the player's reply
						this.setCounterAndRun(20, null);
					}
					return;
					
				case 4:
					// triggerArg here carries the answer chosen in the case 3 prompt.
					if (triggerArg.equals(FINISH_ANSWER_TEXT)) {
						stageLayer.playActionAnimation(stageLayer.facing);
						this.appendText(ActorType.CHAR_SELF, R.string.event_s20_q09201_B_dialog4);
						this.fadeOut(false);
					} else {
						this.setCounterAndRun(20, null);
					}
					return;
					
				case 5:
					this.appendText(R.string.event_s20_q09201_actor, GameUtils.moveAndFaceActor(stageLayer, stageLayer.facing, true, inquirerActor, R.string.event_s20_q09201_B_dialog5));
					this.fadeOut(true);
					return;
					
				case 6:
					inquirerActor.standFacing(inquirerActor.getTalkFacing());
					stageLayer.lunge(stageLayer.facing, 10f, new CallbackDispatcher(5, this, null));
					return;
					
				case 7:
					stageLayer.statusIcon.animate(Integer.MAX_VALUE, null);
					// Items are turned in with (true, false) before the give animation. Case 14
					// calls again with (false, true) and branches on the result.
					this.questStatus.tryTurnInItems(true, false);
					// The hand-over walks questItems from index 0.
					giveItemsSequentially(this.questItems, 0, true, new CallbackDispatcher(5, this, null));
					return;
					
				case 8:
					stageLayer.statusIcon.setVisible(false);
					stageLayer.recoil(stageLayer.facing.getOpposite(), 10f, new CallbackDispatcher(5, this, null));
					return;
					
				case 9:
					this.appendText(R.string.event_s20_q09201_actor, QuestHelper.formatText(inquirerActor, R.string.event_s20_q09201_B_dialog9A), R.string.event_s20_q09201_B_dialog9B);
					this.fadeOut(true);
					return;
					
				case 10:
					inquirerActor.standFacing(inquirerActor.getTalkFacing());
					// The fade, the one-second wait in case 11 and fadeColor in case 12 run one
					// after another through callbacks before the inquirer's next line.
					GameContext.instance.stageHud.fadeWithCallback(0.75f, true, Color.b, new CallbackDispatcher(5, this, null));
					return;
					
				case 11:
					runAfterDelay(1f, new CallbackDispatcher(5, this, null));
					return;
					
				case 12:
					GameContext.instance.stageHud.fadeColor(0.5f, Color.b, new CallbackDispatcher(5, this, null));
					return;
					
				case 13:
					this.appendText(R.string.event_s20_q09201_actor, QuestHelper.formatText(inquirerActor, R.string.event_s20_q09201_B_dialog13));
					this.fadeOut(false);
					return;
					
				case 14:
					// If this turn-in fails, the flow jumps to case 22. That case sets
					// refuseRequested, so the quest drops to stage 4, where stage-4 case 3 retries
					// the same call.
					if (this.questStatus.tryTurnInItems(false, true)) {
						this.setTextBoxVisible(false);
						inquirerActor.advanceToward(inquirerActor.getTalkFacing(), 10f, new CallbackDispatcher(5, this, null));
					} else {
						this.setCounterAndRun(22, null);
					}
					return;
					
				case 15:
					stageLayer.statusIcon.animate(Integer.MAX_VALUE, null);
					showItemsGivenChain(this.otherItems, 0, new CallbackDispatcher(5, this, null));
					return;
					
				case 16:
					inquirerActor.retreatFrom(EffectHelper.setVisibleAndGetOpposite(stageLayer.statusIcon, false, inquirerActor), 10f, new CallbackDispatcher(5, this, null));
					return;
					
				case 17:
					stageLayer.playActionAnimation(stageLayer.facing);
					this.appendText(ActorType.CHAR_SELF, R.string.event_s20_q09201_B_dialog17);
					this.fadeOut(false);
					return;
					
				case 18:
					stageLayer.setFacing(stageLayer.facing, true);
					inquirerActor.actionBubble.startAnimation(Integer.MAX_VALUE, null);
					inquirerActor.standWaiting(inquirerActor.getTalkFacing());
					this.appendText(R.string.event_s20_q09201_actor, R.string.event_s20_q09201_B_dialog18A, R.string.event_s20_q09201_B_dialog18B, R.string.event_s20_q09201_B_dialog18C);
					this.fadeOut(true);
					// Touching the inquirer is rebound to EventQuest00402. finishRequested then
					// lets needsTransition move the quest to stage 5, and case 19 ends the event.
					inquirerActor.setTouchEvent(EventQuest00402.class.getName(), null);
					this.finishRequested = true;
					return;
					
				case 19:
					inquirerActor.standFacing(inquirerActor.getTalkFacing());
					inquirerActor.actionBubble.setVisible(false);
					inquirerActor.resumeWander(true);
					this.finishEvent();
					return;
					
				case 20:
					EffectHelper.setDirectionAndRefresh(stageLayer.facing, inquirerActor, stageLayer);
					this.appendText(ActorType.CHAR_SELF, R.string.event_s20_q09201_B_dialog20);
					this.fadeOut(true);
					return;
					
				case 21:
					stageLayer.setFacing(stageLayer.facing, true);
					// Both the missing-items path (20, 21) and the refusal path (22, 23) end in
					// case 19, which restores wandering and finishes the event.
					this.setCounterAndRun(19, null);
					return;
					
				case 22:
					this.refuseRequested = true;
					inquirerActor.actionBubble.show(null);
					this.appendText(R.string.event_s20_q09201_actor, R.string.event_s20_q09201_B_dialog22A, R.string.event_s20_q09201_B_dialog22B);
					this.fadeOut(true);
					return;
					
				case 23:
					this.setCounterAndRun(19, null);
					return;
									
				default:
					return;
			}
		}
		else
		if (this.questStatus.getQuestStage() == 4) {
			// Stage 4 only retries the reward. Cases 3 to 8 repeat stage-3 cases 14 to 19, and
			// case 9 repeats case 22, so another failed turn-in sets refuseRequested and the quest
			// stays at stage 4.
			switch (triggerCounter) {
				case 1:
					inquirerActor.pauseWander();
					inquirerActor.startTalk(new CallbackDispatcher(5, this, null));
					return;
					
				case 2:
					this.appendText(R.string.event_s20_q09201_actor, GameUtils.moveAndFaceActor(stageLayer, stageLayer.facing, true, inquirerActor, R.string.event_s20_q09201_C_dialog2));
					this.fadeOut(false);
					return;
					
				case 3:
					if (this.questStatus.tryTurnInItems(false, true)) {
						this.setTextBoxVisible(false);
						inquirerActor.advanceToward(inquirerActor.getTalkFacing(), 10f, new CallbackDispatcher(5, this, null));
					} else {
						this.setCounterAndRun(9, null);
					}
					return;
					
				case 4:
					stageLayer.statusIcon.animate(Integer.MAX_VALUE, null);
					showItemsGivenChain(this.otherItems, 0, new CallbackDispatcher(5, this, null));
					return;
					
				case 5:
					inquirerActor.retreatFrom(EffectHelper.setVisibleAndGetOpposite(stageLayer.statusIcon, false, inquirerActor), 10f, new CallbackDispatcher(5, this, null));
					return;
					
				case 6:
					stageLayer.playActionAnimation(stageLayer.facing);
					this.appendText(ActorType.CHAR_SELF, R.string.event_s20_q09201_B_dialog17);
					this.fadeOut(false);
					return;
					
				case 7:
					stageLayer.setFacing(stageLayer.facing, true);
					inquirerActor.actionBubble.startAnimation(Integer.MAX_VALUE, null);
					inquirerActor.standWaiting(inquirerActor.getTalkFacing());
					this.appendText(R.string.event_s20_q09201_actor, R.string.event_s20_q09201_B_dialog18A, R.string.event_s20_q09201_B_dialog18B, R.string.event_s20_q09201_B_dialog18C);
					this.fadeOut(true);
					inquirerActor.setTouchEvent(EventQuest00402.class.getName(), null);
					this.finishRequested = true;
					return;
					
				case 8:
					inquirerActor.standFacing(inquirerActor.getTalkFacing());
					inquirerActor.actionBubble.setVisible(false);
					inquirerActor.resumeWander(true);
					this.finishEvent();
					return;
					
				case 9:
					this.refuseRequested = true;
					inquirerActor.actionBubble.show(null);
					this.appendText(R.string.event_s20_q09201_actor, R.string.event_s20_q09201_B_dialog22A, R.string.event_s20_q09201_B_dialog22B);
					this.fadeOut(true);
					return;
					
				case 10:
					this.setCounterAndRun(8, null);
					return;
					
				default:
					return;
			}
		}
	}
	
}
