/*
 * Runs a talk with the girl. Below stage 40, with the clock flag still -1, she waits at the door:
 * she faces up, her bubble animates and door lines play. Otherwise the talk goes ahead only when
 * she stands at x 126 or at x 514 or beyond, and its lines depend on the quest stage and the time
 * slot. Step 1 sets waitingAtDoor, steps 2 and 3 read it, and step 3 undoes what step 1 changed.
 */
package com.torrono.beyondcode.brinolin.stage.s64_homestead_house;

import app.dialog.QuestHelper;
import game.GameContext;
import app.stage.homesteadhouse.QuestActorSet;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

// Quest005: talking to the girl in the homestead house.
public class EventQuest00502 extends EventAbstract {
	/**
	 * The time slot is read once at construction, so a change during the talk does not alter the
	 * lines.
	 */
	public final TimeSlot timeSlot;
	public final QuestStatus questStatus;
	public boolean waitingAtDoor;

	public EventQuest00502() {
		super(SceneType.STAGE);
		this.timeSlot = GeneralParameter.current.getEffectiveTimeSlot();
		this.questStatus = EventParameter.instance.questStatusList.get(4);
		this.waitingAtDoor = false;
	}
	@Override
	public final boolean runEvent() {
		return true;
	}

	@Override
	public final String getClassName() {
		return getClass().getName();
	}


	@Override
	public final void onStart(String arg) {
	}





	@Override
	public final boolean needsTransition() {
		return true;
	}



	@Override
	public final void onEventRun(int moveIndex, String arg) {
		Integer name = R.string.event_s64_q00502_actor;
		GameContext gameContext = GameContext.instance;
		ActorAbstract actor = ((QuestActorSet) gameContext.stageAssets.mapLayer).girlActor;
		QuestStatus questStatus = this.questStatus;

		switch (moveIndex) {
			case 1:
				// Stage 39 with the flag at -1 leads to waiting at the door. Stage 40 and above,
				// or any flag value other than -1, leads to the normal talk.
				if (questStatus.getQuestStage() > 39 || QuestFlagManager.QuestFlagIntegerType.QUEST005_Homestead_ClockPuzzleInputValue1.getValue() != -1) {
					// Wandering is paused only at exactly x 126. At x 514 or beyond she is talked
					// to without pausing, and step 3 resumes wandering in both of these cases.
					if (actor.x == 126F) {
						actor.pauseWander();
						actor.standFacing(actor.getTalkFacing());
					} else {
						// When she is neither at 126 nor at x 514 or beyond, the event ends early.
						// No talk is started in that case.
						if (actor.x < 514F) {
							finishEvent();
							return;
						}
					}
				} else {
					this.waitingAtDoor = true;
					actor.standFacing(Direction.UP);
				}

				if (this.waitingAtDoor) {
					// At the door her action is triggered with RIGHT and DOWN. Otherwise startTalk
					// is used, and both calls dispatch index 5.
					actor.triggerAction(Direction.RIGHT, Direction.DOWN, new CallbackDispatcher(5, this, null));
				} else {
					actor.startTalk(new CallbackDispatcher(5, this, null));
				}
				break;
			case 2:
				if (this.waitingAtDoor) {
					// The bubble animation is played with Integer.MAX_VALUE as its count.
					actor.actionBubble.playAnimation(Integer.MAX_VALUE, null);
					showRandomText(name, R.string.event_s64_q00502_A_dialog2A,
							R.string.event_s64_q00502_A_dialog2B, R.string.event_s64_q00502_A_dialog2C);
				} else {
					// Either a pair of alternative lines or a single line, depending on quest progress
					Object dialogA;
					// A stage below 53 offers a pair of lines in the first group, and 53 or above
					// offers a single line.
					if (QuestHelper.resolveQuestStage(actor, questStatus) < 53) {
						dialogA = new Integer[]{R.string.event_s64_q00502_B_dialog2A, R.string.event_s64_q00502_B_dialog2B};
					} else {
						dialogA = Integer.valueOf(R.string.event_s64_q00502_B_dialog2C);
					}

					Integer[] dialogB = new Integer[]{R.string.event_s64_q00502_B_dialog2D, R.string.event_s64_q00502_B_dialog2E};

					Integer[] dialogC;
					if (this.timeSlot != TimeSlot.NIGHT) {
						dialogC = new Integer[]{R.string.event_s64_q00502_B_dialog2F, R.string.event_s64_q00502_B_dialog2G};
					} else {
						dialogC = new Integer[]{R.string.event_s64_q00502_B_dialog2H, R.string.event_s64_q00502_B_dialog2I};
					}

					showRandomText(name, dialogA, dialogB, dialogC);
				}
				fadeOut(true);
				break;
			case 3:
				if (this.waitingAtDoor) {
					// At the door only the bubble is hidden. In the normal talk she turns back and
					// wanders again.
					actor.actionBubble.setVisible(false);
				} else {
					actor.standFacing(actor.getTalkFacing());
					actor.resumeWander(true);
				}

				finishEvent();
				break;

		}
	}


}
