/*
 * Serves as both the action callback and the animation listener for a LilRuffianEnemy, doing work
 * only when notifyOnEnd is true. Completing the action kills the owner, and finishing the
 * animation starts its blinking. With notifyOnEnd false, every event does nothing.
 */
package com.torrono.beyondcode.brinolin.battle.actor;

import animation.AnimationListener;
import sprite.AnimatedSprite;

import com.torrono.beyondcode.brinolin.common.ActionListener;

public final class ActorConditionalListener implements ActionListener, AnimationListener
{
	public final LilRuffianEnemy owner;
	public final boolean notifyOnEnd;
	
	public ActorConditionalListener(final LilRuffianEnemy owner,final boolean notifyOnEnd)
	{
		this.owner=owner;
		this.notifyOnEnd=notifyOnEnd;
	}
	
	@Override
	public void onStart()
	{
		
	}
	
	@Override
	public void onComplete()
	{
		if (notifyOnEnd)
		{
			owner.kill();
		}
	}
	
	@Override
	public void onAnimationFrameChanged(AnimatedSprite scriptPlayer, int newFrameID, int oldFrameID) 
	{
		
	}

	@Override
	public void onAnimationLoopFinished(AnimatedSprite scriptPlayer, int newFrameID, int oldFrameID) 
	{
		
	}

	@Override
	public void onAnimationStarted(AnimatedSprite scriptPlayer, int eventID) 
	{
		
	}

	@Override
	public void onAnimationFinished(AnimatedSprite scriptPlayer) 
	{
		// This does not depend on onComplete having run: either event alone triggers its own step,
		// in whatever order the caller delivers them.
		if (notifyOnEnd)
		{
			owner.startBlink();
		}
	}
}
