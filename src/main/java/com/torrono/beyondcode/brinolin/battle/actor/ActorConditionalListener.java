package com.torrono.beyondcode.brinolin.battle.actor;

import animation.ActionCallback;
import animation.ActionTarget;

import com.torrono.beyondcode.brinolin.common.ActionListener;

/**
 * Acts only when notifyOnEnd is set: completion kills the owner and animation end starts its
 * blink.
 */
public final class ActorConditionalListener implements ActionListener, ActionCallback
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
	public void onAnimationFrame(ActionTarget scriptPlayer, int newFrameID, int oldFrameID) 
	{
		
	}

	@Override
	public void onAnimationLoop(ActionTarget scriptPlayer, int newFrameID, int oldFrameID) 
	{
		
	}

	@Override
	public void onAnimationEvent(ActionTarget scriptPlayer, int eventID) 
	{
		
	}

	@Override
	public void onAnimationEnd(ActionTarget scriptPlayer) 
	{
		if (notifyOnEnd)
		{
			owner.startBlink();
		}
	}
}
