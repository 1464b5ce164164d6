/*
 * Connects a MultiFormEnemy's sprite animation to battle flow. When the animation enters frame 2,
 * the supplied callback is told the action is complete, and when the whole animation finishes, the
 * owner's turn is reset. Loop and start events are ignored.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import animation.AnimationListener;
import sprite.AnimatedSprite;
import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class ActorCompletionListenerA implements AnimationListener
{
	public final int variant;
	public final MultiFormEnemy owner;
	public final ActionListener callback;
	
	public ActorCompletionListenerA(final MultiFormEnemy owner, final ActionListener callback, final int variant)
	{
		this.variant=variant;
		this.owner=owner;
		this.callback=callback;
	}

	@Override
	public void onAnimationLoopFinished(AnimatedSprite scriptPlayer, int newFrameID, int oldFrameID) 
	{
		
	}

	@Override
	public void onAnimationFrameChanged(AnimatedSprite scriptPlayer, int newFrameID, int oldFrameID) 
	{
		// This fires on every change into frame 2, so a frame list that revisits frame 2 calls
		// onComplete again.
		if (newFrameID==2) callback.onComplete();
	}

	@Override
	public void onAnimationStarted(AnimatedSprite scriptPlayer, int eventID) 
	{
		
	}

	@Override
	public void onAnimationFinished(AnimatedSprite scriptPlayer) 
	{
		owner.resetTurn();
	}
}
