/*
 * Runs the player's talk with the tavern bartender, one step per call to onEventRun. The
 * QUEST002_MeetBARTENDER flag picks the script: while it is false, steps 1 to 12 play the first
 * meeting, and step 12 sets the flag, so later runs take the second branch, which plays one short
 * repeat talk in steps 1 to 3. In both branches step 1 pauses the bartender's wandering and the
 * last step resumes it. The effective time slot changes some lines and the bartender's closing
 * pose at night.
 */
package com.torrono.beyondcode.brinolin.stage.s07_tavern;

import com.torrono.beyondcode.brinolin.common.ActionBubble;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.TimedStepCallback;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.battle.effect.EffectHelper;

import app.stage.tavern.TavernQuest2Stage;

public class EventQuest00201 extends EventAbstract
{
	public EventQuest00201()
	{
		super(SceneType.STAGE);
	}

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
	public final boolean needsTransition()
	{
		return true;
	}

	@Override
	public final void onStart(final String gotoPrefix) { }

	@Override
	public final void onEventRun(final int step, final String gotoPrefix)
	{
		final GameContext game = GameContext.instance;
		final GridWalker walker = game.walkingStage;
		// The bartender comes from the map layer, so the stage's map layer must be a
		// TavernQuest2Stage or this cast throws.
		final ActorAbstract bartender = ((TavernQuest2Stage)game.stageAssets.mapLayer).bartender;
		final QuestFlagManager.QuestFlagBooleanType meetBartenderFlag = QuestFlagManager.QuestFlagBooleanType.QUEST002_MeetBARTENDER;
		int loopIndex;

		// First talk with the bartender.
		if (!meetBartenderFlag.getValue())
			switch (step)
			{
				// Stand still and disable wander.
				case 1:
					bartender.pauseWander();
					// If the walker already faces down the event goes straight to step 2;
					// otherwise the bartender's startTalk runs first with a dispatcher built from
					// 5 and this event.
					if (walker.facing == Direction.DOWN)
						advanceEvent(null);
					else
						bartender.startTalk(new CallbackDispatcher(5, this, null));
					break;

				case 2:
					// Bartender lines pair standWaiting on the bartender with a still walker;
					// player lines swap to standFacing on the bartender and playActionAnimation on
					// the walker.
					bartender.standWaiting(bartender.getTalkFacing());
					appendText(ActorType.BARTENDER, R.string.event_s07_q00201_A_dialog2A);
					// The middle line is skipped at night.
					final TimeSlot slot = GeneralParameter.current.getEffectiveTimeSlot();
					// At night only dialog2A and dialog2C are shown.
					if (slot != TimeSlot.NIGHT)
						appendText(ActorType.BARTENDER, R.string.event_s07_q00201_A_dialog2B);
					appendText(ActorType.BARTENDER, R.string.event_s07_q00201_A_dialog2C);
					// Intermediate dialog steps pass false here; only the last dialog step of each
					// branch passes true.
					fadeOut(false);
					break;

				case 3:
					bartender.standFacing(bartender.getTalkFacing());
					walker.playActionAnimation(walker.facing);
					final ActionBubble statusIcon = walker.statusIcon;
					// The status icon plays a sequence while the player speaks and is hidden again
					// in steps 4, 6 and 9.
					statusIcon.playSequence(new TimedStepCallback(statusIcon, 1));
					appendText(ActorType.CHAR_SELF, R.string.event_s07_q00201_A_dialog3);
					fadeOut(false);
					break;

				case 4:
					bartender.standWaiting(bartender.getTalkFacing());
					walker.setFacing(walker.facing, true);
					walker.statusIcon.setVisible(false);
					appendText(ActorType.BARTENDER, R.string.event_s07_q00201_A_dialog4A, R.string.event_s07_q00201_A_dialog4B);
					fadeOut(false);
					break;

				case 5:
					bartender.standFacing(bartender.getTalkFacing());
					walker.playActionAnimation(walker.facing);
					appendText(ActorType.CHAR_SELF, R.string.event_s07_q00201_A_dialog5);
					fadeOut(false);
					break;

				case 6:
					bartender.standWaiting(bartender.getTalkFacing());
					walker.setFacing(walker.facing, true);
					walker.statusIcon.setVisible(false);
					appendText(ActorType.BARTENDER, R.string.event_s07_q00201_A_dialog6);
					fadeOut(false);
					break;

				case 7:
					bartender.standFacing(bartender.getTalkFacing());
					walker.playActionAnimation(walker.facing);
					appendText(ActorType.CHAR_SELF, R.string.event_s07_q00201_A_dialog7A, R.string.event_s07_q00201_A_dialog7B);
					fadeOut(false);
					break;

				case 8:
					// Step 8 keeps the poses from step 7 and only replays the status icon, passing
					// Integer.MAX_VALUE with no listener.
					walker.statusIcon.playWithListener(2147483647, null);
					appendText(ActorType.CHAR_SELF, R.string.event_s07_q00201_A_dialog8);
					fadeOut(false);
					break;

				case 9:
					bartender.standWaiting(bartender.getTalkFacing());
					walker.setFacing(walker.facing, true);
					walker.statusIcon.setVisible(false);
					appendText(ActorType.BARTENDER, R.string.event_s07_q00201_A_dialog8A, R.string.event_s07_q00201_A_dialog8B, R.string.event_s07_q00201_A_dialog8C);
					fadeOut(false);
					break;

				case 10:
					bartender.standFacing(bartender.getTalkFacing());
					walker.playActionAnimation(walker.facing);
					appendText(ActorType.CHAR_SELF, R.string.event_s07_q00201_A_dialog10);
					fadeOut(false);
					break;

				case 11:
					bartender.standWaiting(bartender.getTalkFacing());
					walker.setFacing(walker.facing, true);
					appendText(ActorType.BARTENDER, R.string.event_s07_q00201_A_dialog11A, R.string.event_s07_q00201_A_dialog11B, R.string.event_s07_q00201_A_dialog11C, R.string.event_s07_q00201_A_dialog11D);
					// Last dialog of the first meeting, so this fade passes true.
					fadeOut(true);
					break;

				case 12:
					// Resume sequence.
					bartender.resumeWander(true);
					// At night the bartender plays a walk animation facing down; otherwise he just
					// stands facing down.
					if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT)
						bartender.playWalkAnimation(Direction.DOWN, 1);
					else
						bartender.standFacing(Direction.DOWN);

					// Mark the checkpoint.
					meetBartenderFlag.setValue(true);
					// The flag is set before finishing, so every later run takes the repeat
					// branch.
					finishEvent();
			}
		else
			switch (step)
			{
				// Stand still and disable wander.
				case 1:
					bartender.pauseWander();
					if (walker.facing == Direction.DOWN)
						advanceEvent(null);
					else
						bartender.startTalk(new CallbackDispatcher(5, this, null));
					break;

				// Pick one of the repeat talks.
				case 2:
					// The index picks one of six repeat talks, 0 to 5; if it falls outside that
					// range, no text is appended but fadeOut(true) still runs.
					loopIndex = EffectHelper.refreshAndComputeIndex(bartender, 0, 5);
					switch (loopIndex)
					{
						case 0:
							// Only talk 0 depends on the time slot: two lines at night, one
							// otherwise.
							final TimeSlot slot = GeneralParameter.current.getEffectiveTimeSlot();
							if (slot == TimeSlot.NIGHT)
								appendText(ActorType.BARTENDER, R.string.event_s07_q00201_B_dialog2A, R.string.event_s07_q00201_B_dialog2B);
							else
								appendText(ActorType.BARTENDER, R.string.event_s07_q00201_B_dialog2C);
							break;

						case 1:
							appendText(ActorType.BARTENDER, R.string.event_s07_q00201_B_dialog2D, R.string.event_s07_q00201_B_dialog2E);
							break;
							
						case 2:
							appendText(ActorType.BARTENDER, R.string.event_s07_q00201_B_dialog2F, R.string.event_s07_q00201_B_dialog2G);
							break;
							
						case 3:
							appendText(ActorType.BARTENDER, R.string.event_s07_q00201_B_dialog2H, R.string.event_s07_q00201_B_dialog2I);
							break;
							
						case 4:
							appendText(ActorType.BARTENDER, R.string.event_s07_q00201_B_dialog2J, R.string.event_s07_q00201_B_dialog2K);
							break;

						case 5:
							appendText(ActorType.BARTENDER, R.string.event_s07_q00201_B_dialog2L, R.string.event_s07_q00201_B_dialog2M);
							break;
					}
					fadeOut(true);
					break;

				// Resume sequence.
				case 3:
					// Same closing as step 12 of the first meeting, but the flag is left
					// unchanged.
					bartender.resumeWander(true);
					final TimeSlot slot = GeneralParameter.current.getEffectiveTimeSlot();
					if (slot == TimeSlot.NIGHT)
						bartender.playWalkAnimation(Direction.DOWN, 1);
					else
						bartender.standFacing(Direction.DOWN);
					finishEvent();
			}
	}
}
