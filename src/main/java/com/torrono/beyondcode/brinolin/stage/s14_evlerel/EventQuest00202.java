/*
 * Plays a short talk with the steward: step 1 asks the steward to start talking, step 2 turns it
 * to its talk facing for three lines, steps 3 and 4 re-aim steward and walker through EffectHelper
 * before each line, and step 5 turns the steward down and ends the event. EventQuest00201 starts
 * it on the steward by class name in its last step.
 */
package com.torrono.beyondcode.brinolin.stage.s14_evlerel;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;

import app.battle.effect.EffectHelper;

import game.GameContext;
import app.stage.WalkingStage;

public class EventQuest00202
extends EventAbstract
{
	public EventQuest00202()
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
	public final void onStart(final String pData)
	{
		return;
	}

	@Override
	public final void onEventRun(final int step, final String pData)
	{
		final GameContext context = GameContext.instance;
		final WalkingStage walker = context.walkingStage;
		// The steward is cast out of the shared stage assets on each step, so those must still be
		// EvleRelStageAssets.
		ActorAbstract steward = ((EvleRelStageAssets)context.stageAssets).stewardActor;

		switch (step)
		{
			case 1:
				steward.startTalk(new CallbackDispatcher(5, this, null));
				break;
			case 2:
				steward.standWaiting(steward.getTalkFacing());
				this.appendText(ActorType.STEWARD, R.string.event_s14_q00202_dialog2A, R.string.event_s14_q00202_dialog2B, R.string.event_s14_q00202_dialog2C);
				this.fadeOut(false);
				break;
			case 3:
				EffectHelper.setDirectionAndRefresh(walker.facing, steward, walker);
				this.appendText(ActorType.CHAR_SELF, R.string.event_s14_q00202_dialog3);
				this.fadeOut(false);
				break;
			case 4:
				EffectHelper.setDirectionAndRefresh(walker.facing, steward, walker);
				this.appendText(ActorType.STEWARD, R.string.event_s14_q00202_dialog4);
				this.fadeOut(true);
				break;
			case 5:
				steward.standFacing(Direction.DOWN);
				// Re-applies the walker's current facing with the true flag instead of choosing a
				// new direction.
				walker.setFacing(walker.facing, true);
				this.finishEvent();
				break;
		} //end switch
		return;
	}
}
