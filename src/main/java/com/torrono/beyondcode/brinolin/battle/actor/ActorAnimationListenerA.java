/*
 * Turns sprite animation events for a BattleEnemy into battle-flow calls, and caseIndex picks one
 * of two behaviours. In case 0 the callback runs when frame 3 is shown, and the enemy's turn
 * resets once the animation ends. With any other index, all the work happens at the end: the
 * callback runs, a new frame loop starts, and the turn resets. Loop-finished and started events
 * change nothing.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import sprite.AnimatedSprite;
import animation.AnimationListener;

import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class ActorAnimationListenerA implements AnimationListener
{
	public final BattleEnemy owner;
	public final ActionListener callback;
	/**
	 * Value 0 picks the frame-3 callback; every other value takes the end-of-animation path.
	 */
	public final int caseIndex;


	public ActorAnimationListenerA(BattleEnemy owner, ActionListener callback, int caseIndex)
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
				owner.resetTurn();
				break;

			default:
				callback.onComplete();
				// Runs after the callback and before resetTurn. It loops frames 16, 17, 14, 15 at
				// 100, with Integer.MAX_VALUE as the repeat argument and a null listener.
				owner.applyScaledValue(100, new int[] { 16,17,14,15 }, Integer.MAX_VALUE, true, null);
				owner.resetTurn();
				break;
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
			// In case 0 the callback fires at frame 3, before the animation ends, while resetTurn
			// waits for onAnimationFinished.
			case 0: completeAtFrameThree(obj, currentFrame, activeBlocks); break;
			default: break;
		}
	}

	@Override
	public final void onAnimationStarted(AnimatedSprite obj, int currentFrame)
	{
		switch (caseIndex)
		{
			default: ignoreStepSkipped(obj, currentFrame); break;
		}
	}

	private final void ignoreStepBegin(AnimatedSprite obj, int currentFrame, int activeBlocks)
	{
	}

	private final void completeAtFrameThree(AnimatedSprite obj, int currentFrame, int activeBlocks)
	{
		if (currentFrame == 3)
		{
			callback.onComplete();
		}
	}

	private final void ignoreStepSkipped(AnimatedSprite obj, int currentFrame)
	{
	}

	private final void ignoreFrame(AnimatedSprite obj, int currentFrame)
	{
	}

	private final void ignoreRepeat(AnimatedSprite obj, int currentFrame)
	{
	}
}
