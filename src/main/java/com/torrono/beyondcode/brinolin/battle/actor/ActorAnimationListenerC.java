/*
 * Relays CyclopsZombieEnemy animation events to the battle flow, with caseIndex choosing the
 * behaviour. Case 0 starts a follow-up frame loop and calls the callback when the animation ends.
 * Cases 1 and 2 call the callback at frame 8 and frame 7 respectively, and reset the turn at the
 * end. Any other index calls the callback as soon as the animation starts and resets the turn at
 * the end. Loop-finished events change nothing.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import sprite.AnimatedSprite;
import animation.AnimationListener;

import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class ActorAnimationListenerC implements AnimationListener
{
	public final CyclopsZombieEnemy owner;
	public final ActionListener callback;
	public final int caseIndex;


	public ActorAnimationListenerC(CyclopsZombieEnemy owner, ActionListener callback, int caseIndex)
	{
		this.caseIndex = caseIndex;
		this.owner = owner;
		this.callback = callback;
	}


	@Override
	public final void onAnimationFinished(AnimatedSprite obj)
	{
		switch (caseIndex)
		{
			case 0:
				{
					// Starts the frames 34, 35, 36, 35 loop at 200 with a null listener, before
					// the callback runs. Case 0 never calls resetTurn.
					owner.applyScaledValue(200, new int[] { 34,35,36,35 }, Integer.MAX_VALUE, true, null);
					callback.onComplete();
				}
				break;

			case 1: owner.resetTurn(); break;
			case 2: owner.resetTurn(); break;
			default: owner.resetTurn(); break;
		}
	}
	@Override
	public final void onAnimationLoopFinished(AnimatedSprite obj, int currentFrame, int activeBlocks)
	{
		switch (caseIndex)
		{
			default: ignoreStepBegin(obj, currentFrame, activeBlocks); break;
		}
	}

	@Override
	public final void onAnimationFrameChanged(AnimatedSprite obj, int currentFrame, int activeBlocks)
	{
		switch (caseIndex)
		{
			case 2: completeAtFrameSeven(obj, currentFrame, activeBlocks); break;
			case 1: completeAtFrameEight(obj, currentFrame, activeBlocks); break;
			// Case 0 and unknown indexes get nothing here. Case 0 completes from
			// onAnimationFinished, and unknown indexes complete from onAnimationStarted.
			default: ignoreStepEnd(obj, currentFrame, activeBlocks); break;
		}
	}

	@Override
	public final void onAnimationStarted(AnimatedSprite obj, int currentFrame)
	{
		switch (caseIndex)
		{
			case 2:
			case 1:
			case 0: break; // (do nothing)
			// Only indexes outside 0 to 2 complete at the start. They still reach resetTurn when
			// the animation finishes.
			default: callback.onComplete(); break;
		}
	}

	private final void ignoreStepBegin(AnimatedSprite obj, int currentFrame, int activeBlocks)
	{
	}

	private final void ignoreStepEnd(AnimatedSprite obj, int currentFrame, int activeBlocks)
	{
	}

	private final void ignoreStepRange(AnimatedSprite obj, int currentFrame, int activeBlocks)
	{
	}

	private final void ignoreFrame(AnimatedSprite obj, int currentFrame)
	{
	}

	private final void completeAtFrameEight(AnimatedSprite obj, int currentFrame, int activeBlocks)
	{
		if (currentFrame == 8)
		{
			callback.onComplete();
		}
	}

	private final void completeAtFrameSeven(AnimatedSprite obj, int currentFrame, int activeBlocks)
	{
		if (currentFrame == 7)
		{
			callback.onComplete();
		}
	}

	private final void ignoreRepeat(AnimatedSprite obj, int currentFrame)
	{
	}

	private final void ignorePause(AnimatedSprite obj, int currentFrame)
	{
	}

	private final void ignoreResume(AnimatedSprite obj, int currentFrame)
	{
	}
}
