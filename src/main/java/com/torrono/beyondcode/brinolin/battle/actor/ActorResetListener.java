package com.torrono.beyondcode.brinolin.battle.actor;

import animation.ActionCallback;
import animation.ActionTarget;

import com.torrono.beyondcode.brinolin.common.ActionListener;

/**
 * Returns the drone to its idle animation when either the action completes or the animation ends.
 */
public final class ActorResetListener implements ActionListener, ActionCallback 
{	
	public final GolemDroneActor owner;
	
	public ActorResetListener(GolemDroneActor owner)
	{
		this.owner=owner;
	}
	
	@Override public void onStart() {}
	
	@Override public void onComplete() 
	{
		owner.playSkillAnimation(null,true);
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
		owner.playSkillAnimation(null, true);
	}
}
