/*
 * Routes a CrystalWolfEnemy's animation events by variant. Variants 0 and 1 ignore frame changes
 * and act only when the animation ends: variant 1 completes the callback and resets the turn,
 * while variant 0 completes and then applies any queued state. Every other variant completes the
 * callback on entering frame 0, and resets the turn at the end only if the owner's action is done.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import animation.AnimationListener;
import sprite.AnimatedSprite;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class ActorCompletionListenerB implements AnimationListener 
{
	public final int variant;
	public final CrystalWolfEnemy owner;
	public final ActionListener callback;
		
	public ActorCompletionListenerB(final CrystalWolfEnemy owner, final ActionListener callback, final int variant)
	{
		this.variant=variant;
		this.owner=owner;
		this.callback=callback;
	}

	@Override
	public void onAnimationLoopFinished(AnimatedSprite scriptPlayer, int newFrameID, int oldFrameID) {}

	@Override
	public void onAnimationFrameChanged(AnimatedSprite scriptPlayer, int newFrameID, int oldFrameID) 
	{
		switch (variant)
		{
			case 0:
			case 1:
				break;
			default:
				if (newFrameID==0) callback.onComplete();
				break;
		}
	}

	@Override
	public void onAnimationStarted(AnimatedSprite scriptPlayer, int eventID) {}

	@Override
	public void onAnimationFinished(AnimatedSprite scriptPlayer) 
	{
		switch (variant)
		{
			case 0:
			{
				callback.onComplete();
				
				//check for queued
				final int q=owner.pendingState;
				// Integer.MIN_VALUE marks an empty queue. It is restored after the queued value is
				// copied into stage, so the same state cannot be applied twice, and the turn is
				// reset only when something was queued.
				if (q!=Integer.MIN_VALUE)
				{
					owner.stage=q;
					owner.pendingState=Integer.MIN_VALUE;
					owner.resetTurn();
				}
				return;
			}
			case 1:
				callback.onComplete();
				owner.resetTurn();
				return;
			default:
				// For these variants the callback already fired on frame 0, so only the turn reset
				// remains. It is skipped while actionDone is false.
				if (owner.actionDone) owner.resetTurn();
				return;
		}
	}
}
