/*
 * Relays SkeletonEnemy animation events to the battle flow, and caseIndex picks one of four
 * behaviours. Case 0 calls the callback when frame 8 shows and resets the turn at the end. Case 2
 * marks the owner as persistently dead and calls the callback at frame 2, then resets the turn at
 * the end. Case 1 and every other index act only when the animation finishes: case 1 changes the
 * tile and hands back control, and the rest call the callback and then reset the turn.
 * Loop-finished and started events change nothing.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import sprite.AnimatedSprite;
import animation.AnimationListener;

import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class ActorAnimationListenerB implements AnimationListener
{
	public final SkeletonEnemy owner;
	public final ActionListener callback;
	/**
	 * Values 0, 1 and 2 have their own handling; every other value shares the default path.
	 */
	public final int caseIndex;


	public ActorAnimationListenerB(SkeletonEnemy owner, ActionListener callback, int caseIndex)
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

			case 1:
				// Case 1 applies setCurrentTileIndex(23) to the body before handing control back.
				owner.body.setCurrentTileIndex(23);
				// Case 1 is the only finish path without resetTurn, so the turn is left as it
				// stands.
				callback.onComplete();
				break;

			case 2:
				owner.resetTurn();
				break;

			default:
				callback.onComplete();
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
			case 0: completeAtFrameEight(obj, currentFrame, activeBlocks); break;
			// Case 2 is the only path that sets persistentDeath.
			case 2: markDeathAtFrameTwo(obj, currentFrame, activeBlocks); break;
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

	private final void completeAtFrameEight(AnimatedSprite obj, int currentFrame, int activeBlocks)
	{
		if (currentFrame == 8)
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

	private final void markDeathAtFrameTwo(AnimatedSprite obj, int currentFrame, int activeBlocks)
	{
		if (currentFrame == 2)
		{
			// The flag is set before onComplete runs, so any code reached from the callback
			// already sees it.
			owner.persistentDeath = true;
			callback.onComplete();
		}
	}

	private final void ignorePause(AnimatedSprite obj, int currentFrame)
	{
	}

	private final void ignoreResume(AnimatedSprite obj, int currentFrame)
	{
	}

	private final void ignoreRewind(AnimatedSprite obj, int currentFrame)
	{
	}

	private final void ignoreJump(AnimatedSprite obj, int currentFrame)
	{
	}
}
