/*
 * Plays a numbered cutscene for quest entry 89 at the sweet home, one step per call. The idol is
 * placed beside the player, the player walks up to it, the two trade dialogue lines, the idol
 * walks off, and the screen fades before the quest is closed. Steps with no case of their own go
 * to the Event2705B base, and step 1 also runs the base step before placing the idol. Step 18
 * calls advanceStage(13) and finishes the quest, while SweetHomeStageAssets.onTick starts this
 * event only while the quest is active at stage 12.
 */
package com.torrono.beyondcode.brinolin.stage.s27_sweethome;

import com.torrono.beyondcode.brinolin.battle.actor.SceneActionHandler;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import game.GameContext;
import app.stage.WalkingStage;

import motion.MovePath;

import org.andengine.util.color.Color;

public class EventQuest08906 extends Event2705B
{
	@Override
	public final String getClassName()
	{
		return null;
	}

	/**
	 * Each call also queues StageType.TOWN with argument 8 on GameContext as a side effect,
	 * whatever the caller then does with the false result.
	 */
	@Override
	public final boolean needsTransition()
	{
		GameContext.instance.setNextStage(StageType.TOWN, 8);

		return false;
	}

	/**
	 * Does nothing here; the cutscene's setup is done in step 1 of onEventRun.
	 */
	@Override
	public final void onStart(final String strFrom)
	{
	}

	/**
	 * nStep selects the step, and strData is only ever passed on to the base class. The idol is
	 * read from the current stage assets through a cast, so those assets must be a
	 * SweetHomeStageAssets or the cast throws.
	 */
	@Override
	public final void onEventRun(final int nStep, final String strData)
	{
		final int DIALOG_11D = R.string.event_s27_q08906_dialog11D;

		final GameContext game = GameContext.instance;
		final WalkingStage walker = game.walkingStage;
		final ActorAbstract idol = ((SweetHomeStageAssets)game.stageAssets).idolActor;

		// This is the same quest entry that SweetHomeStageAssets.onTick reads to choose this
		// event; only step 18 uses it here.
		final QuestStatus status = EventParameter.instance.questStatusList.get(89);

		switch (nStep)
		{
			case 1:
				// The base class's own step 1 runs before the idol is placed.
				super.onEventRun(nStep, strData);

				// Puts the idol 60 units to the right of its own right-hand bubble point and turns
				// it to face the player; onInput created it hidden at (0, 0).
				idol.setPosition(
					idol.getBubbleX(Direction.RIGHT) + 60f,
					idol.getBubbleY(Direction.RIGHT));

				idol.setVisible(true);
				idol.standFacing(Direction.LEFT);

				break;

			case 7:
				// path is declared here, but every case of a switch shares one scope, so case 15
				// reassigns this variable instead of declaring a new one. Its two points are the
				// player's current spot and the spot just left of the idol.
				MovePath path = new MovePath(2);
				path.addPoint(walker.x, walker.y);
				path.addPoint(
					idol.getBubbleXFromSelf(Direction.LEFT),
					idol.getBubbleYFromSelf(Direction.LEFT));

				walker.walkAlongPath(path, new SceneActionHandler(this, 28));

				break;

			case 8:
				walker.talkToward(Direction.RIGHT);

				appendText(ActorType.CHAR_SELF, R.string.event_s27_q08906_dialog8);
				fadeOut(false);

				break;

			case 9:
				walker.standToward(Direction.RIGHT, true);
				idol.standWaiting(Direction.LEFT);

				appendText(ActorType.IDOL, R.string.event_s27_q08906_dialog9A, R.string.event_s27_q08906_dialog9B);
				fadeOut(false);

				break;

			case 10:
				// The thinking icon is given Integer.MAX_VALUE as its time, so it stays up until
				// step 11 hides it. The same pattern covers the idol's question bubble (steps 12
				// to 13), the exclamation (13 to 14) and the happy bubble (14 to 15), so the steps
				// must run in order for each icon to be cleared.
				walker.statusIcon.showThinking(Integer.MAX_VALUE, null);
				walker.talkToward(Direction.RIGHT);
				idol.standFacing(Direction.LEFT);

				appendText(ActorType.CHAR_SELF, R.string.event_s27_q08906_dialog10);
				fadeOut(false);

				break;

			case 11:
				walker.statusIcon.setVisible(false);
				walker.standToward(Direction.RIGHT, true);
				idol.standWaiting(Direction.LEFT);

				if (GeneralParameter.instance.getEffectiveTimeSlot() != TimeSlot.DAWN)
				{
					appendText(ActorType.IDOL, R.string.event_s27_q08906_dialog11A, DIALOG_11D);
				}
				else
				{
					appendText(ActorType.IDOL, R.string.event_s27_q08906_dialog11B, R.string.event_s27_q08906_dialog11C, DIALOG_11D);
				}
				fadeOut(false);

				break;

			case 12:
				idol.actionBubble.showQuestion(Integer.MAX_VALUE);

				appendText(ActorType.IDOL, R.string.event_s27_q08906_dialog12);
				fadeOut(false);

				break;

			case 13:
				walker.statusIcon.showExclamation(Integer.MAX_VALUE);
				walker.talkToward(Direction.RIGHT);

				idol.actionBubble.setVisible(false);
				idol.standFacing(Direction.LEFT);

				appendText(ActorType.CHAR_SELF, R.string.event_s27_q08906_dialog13);
				fadeOut(false);

				break;

			case 14:
				walker.statusIcon.setVisible(false);
				walker.standToward(Direction.RIGHT, true);

				idol.actionBubble.showHappy(Integer.MAX_VALUE);
				idol.standWaiting(Direction.LEFT);

				appendText(ActorType.IDOL, R.string.event_s27_q08906_dialog14);
				fadeOut(true);

				break;

			case 15:
				idol.actionBubble.setVisible(false);

				// Three points starting at the idol's current spot: 280 to the right, then 200 up
				// because y decreases. For example, from (300, 400) it goes to (580, 400) and then
				// to (580, 200).
				path = new MovePath(3);
				path.addPoint(idol.x, idol.y);
				path.addPoint(idol.x + 280f, idol.y);
				path.addPoint(idol.x + 280f, idol.y - 200f);

				idol.followPath(path, new SceneActionHandler(this, 28));

				break;

			case 16:
				walker.standToward(Direction.DOWN, true);

				appendText(ActorType.IDOL, R.string.event_s27_q08906_dialog16);
				fadeOut(true);

				break;

			case 17:
				// A half-second fade with Color.b; the HUD is handed CallbackDispatcher(5, this,
				// null) with it.
				GameContext.instance.stageHud.fadeWithCallback(.5f, true, Color.b, new CallbackDispatcher(5, this, null));
				break;

			case 18:
				// Closes quest entry 89, sets the familiar-event flag and marks the idol available
				// before the clock is moved on.
				status.advanceStage(13);
				status.finish(true);

				QuestFlagManager.QuestFlagBooleanType.DREAM_LAND_IsFAMILIAREvent.setValue(true);
				EventParameter.instance.isIDOLAvailable = true;

				// The do-while advances the slot at least once, so a slot that is already DUSK
				// does not end the loop at once; the loop stops only at the first DUSK reached
				// after an advance.
				do
				{
					GeneralParameter.instance.advanceTimeSlot();
				}
				while ((GeneralParameter.instance.getEffectiveTimeSlot() != TimeSlot.DUSK));

				finishEvent();
				break;

			default:
				super.onEventRun(nStep, strData);
				break;
		}
	}
}
