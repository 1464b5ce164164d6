/*
 * Links a GoblinShamanActor's animation to an ActionListener and to the end of the actor's turn,
 * and index decides when the listener is told. Index 0 notifies it when the frame-change step
 * argument is 5 and resets the turn on finish. Any other index notifies it only when the animation
 * finishes.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import sprite.AnimatedSprite;
import animation.AnimationListener;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class GoblinShamanAnimationListener
implements AnimationListener
{

	public final int index;
	public final GoblinShamanActor owner;
	public final ActionListener listener;

	public GoblinShamanAnimationListener(GoblinShamanActor owner, ActionListener listener, int index)
	{
		this.index = index;
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public final void onAnimationLoopFinished(AnimatedSprite sprite, int oldFrameIndex, int newFrameIndex)
	{
		switch (this.index)
		{
		case 0:
			break;
		}
	}

	@Override
	public final void onAnimationFrameChanged(AnimatedSprite animatedSprite, int steps, int currentLoop)
	{
		switch (this.index)
		{
		case 0:
			if (steps == 5)
			{
				this.listener.onComplete();
			}
			break;
		}
	}

	@Override
	public final void onAnimationStarted(AnimatedSprite sprite, int keyFrame)
	{
		switch (this.index)
		{
		case 0:
			break;
		}
	}

	@Override
	public final void onAnimationFinished(AnimatedSprite sprite)
	{
		switch (this.index)
		{
		case 0:
			this.owner.resetTurn();
			break;
		default:
			// The listener is notified before resetTurn, so its completion work runs first.
			this.listener.onComplete();
			this.owner.resetTurn();
			break;
		}
	}

}
