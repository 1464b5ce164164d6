/*
 * Runs the talk with the elder man, branching on the quest stage and on the first clock-puzzle
 * input flag. Step 1 turns him to talk and triggers his action. Step 2 then picks a path. At stage
 * 39 or 41 with the flag at -1, it continues into the first talk. With the flag at 0, it jumps to
 * the random lines of step 8. Outside those stages, it jumps to the lines of step 10. At stage 39
 * the girl walks up, speaks, and walks off toward x 126 while the elder talks. Step 7 then sets
 * the flag to 0 and updates the clock display. questStatus is read by every branch and is fixed at
 * construction.
 */
package com.torrono.beyondcode.brinolin.stage.s64_homestead_house;

import app.dialog.QuestHelper;
import app.zalnoBex.ActorScript;
import game.GameContext;
import app.stage.homesteadhouse.QuestActorSet;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.crunchybit.alchemica.R;

import motion.MovePath;

// Quest005: talking to the elder man in the homestead house.
public class EventQuest00501 extends EventAbstract {
	/**
	 * The status at index 4 of the quest list is taken once when the event is built.
	 */
	public final QuestStatus questStatus;

	public EventQuest00501() {
		super(SceneType.STAGE);
		questStatus = EventParameter.instance.questStatusList.get(4);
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
		Integer name = R.string.event_s64_q00501_actor_elder_man_01;
		GameContext gameContext = GameContext.instance;
		QuestActorSet questActorSet = (QuestActorSet) gameContext.stageAssets.mapLayer;
		GridWalker walker = gameContext.walkingStage;
		ActorAbstract actor1 = questActorSet.elderActor;
		ActorAbstract actor2 = questActorSet.girlActor;
		QuestStatus questStatus = this.questStatus;

		switch (moveIndex) {
			case 1:
				actor1.standFacing(actor1.getTalkFacing());
				Direction facing = walker.facing;
				// At stage 39 with the flag still -1, the elder's action is triggered toward
				// RIGHT, whatever way the player faces.
				if (questStatus.getQuestStage() == 39) {
					if (QuestFlagManager.QuestFlagIntegerType.QUEST005_Homestead_ClockPuzzleInputValue1.getValue() == -1) {
						facing = Direction.RIGHT;
					}
				}

				actor1.triggerAction(facing, null, new CallbackDispatcher(5, this, null));
				break;
			case 2:
				// The left test goes through resolveQuestStage with the elder, while the right
				// test reads the raw stage. When the stage matches but the flag is neither -1 nor
				// 0, this call runs no further step.
				if(QuestHelper.resolveQuestStage(actor1, questStatus) == 39 || questStatus.getQuestStage() == 41) {
					if (QuestFlagManager.QuestFlagIntegerType.QUEST005_Homestead_ClockPuzzleInputValue1.getValue() == -1) {
						advanceEvent(null);
					} else if (QuestFlagManager.QuestFlagIntegerType.QUEST005_Homestead_ClockPuzzleInputValue1.getValue() == 0) {
						setCounterAndRun(8, null);
					}
				} else {
					setCounterAndRun(10, null);
				}
				break;
			case 3:
				// The first-time flag is cleared before the A lines are shown, so every later talk
				// that reaches this step gets the B lines.
				if (QuestFlagManager.QuestFlagBooleanType.QUEST005_HomesteadHouse_ELDER_MAN_01_TalkFirstTime.getValue()) {
					QuestFlagManager.QuestFlagBooleanType.QUEST005_HomesteadHouse_ELDER_MAN_01_TalkFirstTime.setValue(false);
					appendText(name, R.string.event_s64_q00501_A_dialog2A, R.string.event_s64_q00501_A_dialog2B);
				} else {
					appendText(name, R.string.event_s64_q00501_B_dialog2A, R.string.event_s64_q00501_B_dialog2B);
				}
				fadeOut(true);
				break;
			case 4:
				// Only stage 39 brings the girl in. Any other stage, such as 41, jumps to step 7,
				// which sets the flag to 0.
				if (questStatus.getQuestStage() == 39) {
					actor1.standFacing(actor1.getTalkFacing());
					// The girl is moved to x 454, keeping her y. She then walks vertically to the
					// y of the elder's right-hand bubble, and handler index 28 is called on
					// arrival.
					actor2.setPosition(454F, actor2.y);
					MovePath movePath = new MovePath(2);
					movePath.addPoint(actor2.x, actor2.y);
					movePath.addPoint(actor2.x, actor1.getBubbleY(Direction.RIGHT));
					actor2.followPath(movePath, new SceneActionHandler(this, 28));
				} else {
					setCounterAndRun(7, null);
					break;
				}
				break;
			case 5:
				actor2.standWaiting(Direction.LEFT);
				actor2.actionBubble.show();
				actor1.standFacing(Direction.RIGHT);
				Integer hostName2 = R.string.event_s64_q00502_actor_girl_01;
				appendText(hostName2, R.string.event_s64_q00501_dialog5);
				// This is the only fade in the file that passes false.
				fadeOut(false);
				break;
			case 6:
				actor2.actionBubble.setVisible(false);
				// She goes to 36 pixels past the elder's upper bubble y, across to x 126, then to
				// y 390. At x 126, EventQuest00502 can pause her wandering for a talk. ActorScript
				// index 1 is run when she arrives.
				MovePath movePath2 = new MovePath(4);
				movePath2.addPoint(actor2.x, actor2.y);
				movePath2.addPoint(actor2.x, actor1.getBubbleY(Direction.UP) + 36F);
				movePath2.addPoint(126F, actor1.getBubbleY(Direction.UP) + 36F);
				movePath2.addPoint(126F, 390F);
				actor2.followPath(movePath2, new ActorScript(actor2, 1));
				appendText(name, QuestHelper.resolveDialog(actor1, R.string.event_s64_q00501_dialog6A),
						R.string.event_s64_q00501_dialog6B, R.string.event_s64_q00501_dialog6C);
				fadeOut(true);
				break;
			case 7:
				// Setting the flag to 0 sends every later talk at stages 39 or 41 from step 2 to
				// step 8. It also feeds the clock display, passing false.
				QuestFlagManager.QuestFlagIntegerType.QUEST005_Homestead_ClockPuzzleInputValue1.setValue(0);
				questActorSet.setClockValue(QuestFlagManager.QuestFlagIntegerType.QUEST005_Homestead_ClockPuzzleInputValue1.getValue(), false);
				actor1.standFacing(actor1.getTalkFacing());
				finishEvent();
				break;
			case 8:
				// One of these three lines is shown at random.
				showRandomText(name, R.string.event_s64_q00501_dialog8A, R.string.event_s64_q00501_dialog8B,
						R.string.event_s64_q00501_dialog8C);
				fadeOut(true);
				break;
			case 9:
				actor1.standFacing(actor1.getTalkFacing());
				finishEvent();
				break;
			case 10:
				// These three groups of line ids are passed to showRandomText together.
				showRandomText(name, new Integer[]{R.string.event_s64_q00501_dialog10A, R.string.event_s64_q00501_dialog10B},
						new Integer[]{R.string.event_s64_q00501_dialog10C, R.string.event_s64_q00501_dialog10D,
								R.string.event_s64_q00501_dialog10E},
						new Integer[]{R.string.event_s64_q00501_dialog10F, R.string.event_s64_q00501_dialog10G});
				fadeOut(true);
				break;
			case 11:
				actor1.standFacing(actor1.getTalkFacing());
				finishEvent();
				break;
		}
	}





}
