/*
 * Reacts to one movement sequence of an EventQuest00305 cutscene, with the step fixed at
 * construction choosing the reaction. onStep places and walks the quest's wizard master, or turns
 * the walking actor, as numbered move steps arrive. onComplete calls quest.proceed(null) for every
 * step, so the quest advances whenever the move ends. onStart does nothing for any step.
 */
package app.garrano.stage;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.stage.s19_garrano.EventQuest00305;

import app.stage.WalkingStage;

import app.dispatch2.MoveListener;

import motion.MovePath;

public final class EventQuest00305Listener implements MoveListener
{
	public final EventQuest00305 quest;
	public final WalkingStage actor;

	/**
	 * Selects the cutscene stage; it is distinct from the progress number that onStep receives.
	 */
	public final int step;

	public EventQuest00305Listener(final EventQuest00305 quest, final WalkingStage actor, final int type)
	{
		step = type;
		this.quest = quest;
		this.actor = actor;
	}

	@Override
	public final void onStart()
	{
		switch (step) {
		case 0: {
			break;
		}
		case 1: {
			break;
		}
		case 2: {
			break;
		}
		case 3: {
			break;
		}
		}
	}

	@Override
	public final void onComplete()
	{
		switch (step) {
		case 0: {
			quest.proceed(null);
			break;
		}
		case 1: {
			quest.proceed(null);
			break;
		}
		case 2: {
			quest.proceed(null);
			break;
		}
		// Covers step 3 and any larger or negative value.
		default: {
			quest.proceed(null);
			break;
		}
		}
	}

	@Override
	public final void onStep(final int step)
	{
		// The parameter step shadows this field: this.step picks the stage, while step is the
		// index of the move step just reached.
		switch (this.step) {
		case 0:
			if (step == 1) {
				// Place the wizard master and send him walking to the right
				quest.wizardMaster.setPosition(212, 284);
				// The path is read after setPosition, so its start is (212, 284). It then goes to
				// x + 350 = 562 and x + 380 = 592 at the same y, a straight walk to the right
				// through three points.
				quest.wizardMaster.moveAlongPath(new MovePath(3).addPoint(quest.wizardMaster.x, quest.wizardMaster.y).addPoint(quest.wizardMaster.x + 350.0f, quest.wizardMaster.y).addPoint(quest.wizardMaster.x + 380.0f, quest.wizardMaster.y), null);
			}
			else if (step == 2) {
				actor.setFacing(Direction.DOWN, true);
			}
			break;
		case 1:
			if (step == 1) {
				actor.setFacing(Direction.LEFT, true);
			}
			break;
		case 2:
			if (step == 1) {
				actor.setFacing(Direction.DOWN, true);
			}
			break;
		// Handles step 3 and any unmatched value, like the default in onComplete.
		default:
			if (step == 1) {
				actor.setFacing(Direction.LEFT, true);
			}
			break;
		}
	}
}
