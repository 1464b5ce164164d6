package com.torrono.beyondcode.brinolin.stage.s63_homestead;

import app.action.HomesteadStage;
import app.dialog.TaggedCallback;
import app.stage.DungeonScene;
import game.GameContext;
import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import motion.MovePath;

/**
 * Quest-stage-driven homestead scene; each counter value is one step, and branches on the stage of
 * quest entry 4 pick which path the scene takes.
 */
public class EventQuest00501 extends Event6301B
{
	/**
	 * Index 4 of the shared quest list; every event in this stage reads the same entry, so stage
	 * changes here are seen by the others.
	 */
	public final QuestStatus questStatus2 = EventParameter.instance.questStatusList.get(4);

	@Override
	public final String getClassName() { return this.getClass().getName(); }

	@Override
	public final void onEventRun(int counter, String mapId)
	{
		// get objects for manipulation
		final GridWalker walker = GameContext.instance.walkingStage;
		final HomesteadStage mainLayer = (HomesteadStage)GameContext.instance.stageAssets.mapLayer;
		final ActorAbstract dragonActor = mainLayer.dragonActor;
		final ActorAbstract manActor = mainLayer.wandererActor;

		// get the assets
		final HomesteadStageAssets assets = (HomesteadStageAssets)GameContext.instance.stageAssets;

		// quest info
		final QuestStatus questStatus = this.questStatus2;
		// Read once per step, so a stage change made earlier in this same call is not seen by the
		// later branches.
		final int questStage = questStatus.getQuestStage();

		// Counters 0 to 3 and anything past 19 fall through to the parent handler.
		switch (counter)
		{
			case 4: // initialize event
				// conditional check
				if (questStage == 37 ||
						questStage == 38 ||
						questStage == 39 ||
						questStage == 41)
				{ // default action
					// Stages 37, 38, 39 and 41 hand control to the parent's step 4 unchanged.
					super.onEventRun(4, null);
				}
				else if (questStage == 40)
				{
					// end player input
					assets.overlay.setCallback(null);
					// Integer.MAX_VALUE with a null icon clears the status indicator while input
					// is disabled.
					walker.statusIcon.setStatus(Integer.MAX_VALUE, null);

					// walk sequence
					Direction[] sequence = new Direction[]
					{
						Direction.LEFT, Direction.RIGHT
					};
					walker.walkSequence(sequence);

					// text
					this.appendText(ActorType.CHAR_SELF, R.string.event_s63_q00501_dialog4);

					// finish
					this.fadeOut(true);
				}
				else
				{
					// turn player to face south
					walker.setFacing(Direction.DOWN, true);

					// continue with the next step on callback
					CallbackDispatcher callback = new CallbackDispatcher(5, this, null);
					// The overlay callback is what lets the scene resume at the next step once the
					// player acts.
					assets.overlay.setCallback(callback);
				}
				break;

			case 5: // add actor
				// Only stages 37 and 40 bring the wanderer in; every other stage jumps straight to
				// the closing dialog at step 18.
				if (questStage == 37 || questStage == 40)
				{
					// reveal actor
					manActor.setVisible(true);

					// actor enter the scene
					DungeonScene dungeonScene = DungeonScene.instance;
					// move actor x-offset to left side
					Direction exitDirection = Direction.LEFT;
					// Placing the actor at the left exit first makes the walk start off screen.
					float xOffset = dungeonScene.getExitX(manActor, exitDirection);
					float yBubble = manActor.getBubbleY(exitDirection);
					manActor.setPosition(xOffset, yBubble);

					// path to walk
					MovePath movePath = new MovePath(2);
					movePath.addPoint(manActor.x, manActor.y);
					// The walk keeps the same y and only moves x to 1036, so the entry is a
					// straight horizontal line.
					movePath.addPoint((float)1036, manActor.y);

					// apply the walk path to the actor
					SceneActionHandler sceneActionHandler = new SceneActionHandler(this, 28);
					// The handler resumes this event when the path ends, so the next step waits
					// for the walk to finish.
					manActor.followPath(movePath, sceneActionHandler);
				}
				else
				{
					// skip to the closing dialog
					this.setCounterAndRun(18, null);
				}
				break;

			case 6: // add actor
				// make actor face east
				manActor.standFacing(Direction.RIGHT);

				// dialog callback
				CallbackDispatcher sceneCallback = new CallbackDispatcher(5, this, null);
				// The bubble callback advances the scene only after the bubble finishes.
				manActor.actionBubble.startBubble(sceneCallback);
				break;

			case 7: // add actor
				// trigger quest logs
				this.advanceEvent(null);
				break;

			case 8: // dragon brave dialog
				// turn player to face west
				walker.setFacing(Direction.LEFT, true);

				// dragon brave takes his place
				manActor.setVisible(false);
				// The dragon is placed on the wanderer's last position so the swap looks like a
				// transformation.
				dragonActor.setPosition(manActor.x, manActor.y);
				dragonActor.setVisible(true);
				dragonActor.standWaiting(Direction.RIGHT);

				// dragon brave dialog
				this.appendText(ActorType.DRAGON_BRAVE, R.string.event_s63_q00501_dialog8);

				// finish
				this.fadeOut(false);
				break;

			case 9: // player dialog
				// make dragon brave face east
				dragonActor.standFacing(Direction.RIGHT);

				// Stages other than 37 and 40 show no line here but still fade out and move on.
				if (questStage == 37)
				{ // a scene
					// play lily interaction
					walker.playActionAnimation(Direction.LEFT);

					// dialog
					this.appendText(ActorType.CHAR_SELF,
							R.string.event_s63_q00501_A_dialog9);
				}
				else if (questStage == 40)
				{ // b scene
					// play lily interaction
					walker.playActionAnimation(Direction.LEFT);

					// dialog
					this.appendText(ActorType.CHAR_SELF,
							R.string.event_s63_q00501_B_dialog9A,
							R.string.event_s63_q00501_B_dialog9B);
				}

				// finish
				this.fadeOut(false);
				break;

			case 10: // dragon brave dialog
				// make player face west
				walker.setFacing(Direction.LEFT, true);
				// The status icon is hidden for the rest of the dialog.
				walker.statusIcon.setVisible(false);
				dragonActor.standWaiting(Direction.RIGHT);

				if (questStage == 37)
				{ // a scene
					// dialog
					this.appendText(ActorType.DRAGON_BRAVE,
							R.string.event_s63_q00501_A_dialog10A,
							R.string.event_s63_q00501_A_dialog10B);
				}
				else if (questStage == 40)
				{ // b scene
					// dialog
					this.appendText(ActorType.DRAGON_BRAVE,
							R.string.event_s63_q00501_B_dialog10A,
							R.string.event_s63_q00501_B_dialog10B);
				}

				// finish
				this.fadeOut(true);
				break;

			// Hides the dragon and shows the wanderer at the same spot before he walks away.
			case 11: // actor leaves
				// disable previous actor
				dragonActor.setVisible(false); // hide dragon brave

				manActor.setVisible(true); // show actor

				// step back then leave
				MovePath movePath = new MovePath(3);
				movePath.addPoint(manActor.x, manActor.y);
				// The step back is 140 units up from the current y.
				movePath.addPoint(manActor.x,
					manActor.y - 140f); // step back
				// getExitX is used for the y coordinate with the UP direction, so the final point
				// lies at the top exit.
				movePath.addPoint(manActor.x,
					DungeonScene.instance.getExitX(manActor, Direction.UP)); // leave

				// apply the walk path to the actor
				manActor.followPath(movePath, new TaggedCallback(
						24, this, walker));
				break;

			case 12:
				// remove actor from scene
				manActor.setPosition(Integer.MIN_VALUE, Integer.MIN_VALUE);
				manActor.setVisible(false);

				// Stage 37 continues to the player dialog at 13; stage 40 skips to 16; any other
				// stage stops here with no further step.
				if (questStage == 37)
				{ // a scene
					this.advanceEvent(null);
				}
				else if (questStage == 40)
				{ // b scene
					this.setCounterAndRun(16, null);
				}
				break;

			case 13: // player dialog
				this.appendText(ActorType.CHAR_SELF,
					R.string.event_s63_q00501_dialog13A,
					R.string.event_s63_q00501_dialog13B);

				// finish
				this.fadeOut(false);
				break;

			case 14: // move
				// check time of day
				TimeSlot currentTime = GeneralParameter.instance.mCurrentTimeSlot;
				// Only at dusk or night does the player look around and speak; otherwise the scene
				// goes straight to step 15.
				if (currentTime == TimeSlot.DUSK ||
						currentTime == TimeSlot.NIGHT)
				{ // look around
					Direction[] look = new Direction[]
					{
						Direction.LEFT, Direction.UP,
						Direction.RIGHT, Direction.DOWN
					};
					walker.walkSequence(look);

					// text
					this.appendText(ActorType.CHAR_SELF, R.string.event_s63_q00501_dialog14);

					// finish
					this.fadeOut(true);
				}
				else
				{ // pass by
					// hide textbox
					this.setTextBoxVisible(false);

					// trigger the quest logs
					this.advanceEvent(null);
				}
				break;

			case 15: // finish
				// turn player to the south
				walker.setFacing(Direction.DOWN, true);

				// advance quest stage
				questStatus.advanceStage(38);
				// Refresh after the stage change so the dragon reflects stage 38.
				mainLayer.updateDragonActor();

				// finish
				this.finishEvent();
				break;

			case 16: // player dialog
				// turn player to the south
				walker.setFacing(Direction.DOWN, true);

				// The closing line depends on whether the chapel clock was already inspected.
				if (!QuestFlagManager.QuestFlagBooleanType.QUEST005_Chapel_IsClockInspected.getValue())
				{
					this.appendText(ActorType.CHAR_SELF, R.string.event_s63_q00501_A_dialog16);
				}
				else
				{
					this.appendText(ActorType.CHAR_SELF,
						R.string.event_s63_q00501_B_dialog16A,
						R.string.event_s63_q00501_B_dialog16B);
				}

				this.fadeOut(true);
				break;

			case 17: // finish
				// advance quest stage
				questStatus.advanceStage(41);
				// Refresh after the stage change so the dragon reflects stage 41.
				mainLayer.updateDragonActor();

				// finish
				this.finishEvent();
				break;

			case 18: // player dialog
				// Re-reads the stage rather than the cached value; only stage 42 gets the random
				// closing line.
				if (questStatus.getQuestStage() == 42)
				{
					this.showRandomText(ActorType.CHAR_SELF,
							R.string.event_s63_q00501_dialog18A,
							R.string.event_s63_q00501_dialog18B,
							R.string.event_s63_q00501_dialog18C);

					if (QuestFlagManager.QuestFlagBooleanType.QUEST005_Chapel_IsClockInspected.getValue())
					{
						this.appendText(ActorType.CHAR_SELF,
							R.string.event_s63_q00501_dialog18D);
					}

					// finish
					this.fadeOut(true);
				}
				else
				{
					// trigger quest log
					this.advanceEvent(null);
				}
				break;

			case 19: // finish
				// change quest status
				if (questStatus.getQuestStage() == 42)
				{
					// Stage 42 is reset back to 41 when the event ends; other stages are left as
					// they are.
					questStatus.setQuestStage(41);
				}
				mainLayer.updateDragonActor();

				// finish
				this.finishEvent();
				break;

			default:
				super.onEventRun(counter, mapId);
				break;
		}
	}
}
