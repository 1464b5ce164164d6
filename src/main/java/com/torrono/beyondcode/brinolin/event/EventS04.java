/*
 * Plays a short talk with a stage actor. State 1 pauses wandering, turns the actor and starts the
 * talk; state 2 shows a random line from payload and args; state 3 turns the actor to its final
 * facing and may resume wandering. A null actor ends the event at once.
 */
package com.torrono.beyondcode.brinolin.event;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;

/** Talk event for a stage actor. */
public abstract class EventS04 extends EventAbstract
{
	public final ActorAbstract actor;
	/**
	 * Optional final facing for state 3; null falls back to the actor's talk facing.
	 */
	public final Direction facing;
	public final Object payload;
	public final Object[] args;
	/**
	 * Whether state 3 resumes the wandering that state 1 paused.
	 */
	public final boolean flag;
	public String selectedOption;
	
	public EventS04(ActorAbstract actor, boolean flag, Direction facing, Object payload, Object... args)
	{
		super(SceneType.STAGE);
		
		this.actor = actor;
		this.payload = payload;
		this.args = args;
		this.flag = flag;
		this.facing = facing;
	}
	
	/** Accessor for owning actor. */
	public ActorAbstract getActor()
	{
		return this.actor;
	}
	
	/** Accessor for dialog resource object. */
	public Object getPayload()
	{
		return this.payload;
	}
	
	/** Accessor for dialog resource arguments. */
	public Object[] getArgs()
	{
		return this.args;
	}
	
	/** Accessor for special final facing direction. */
	public Direction getFacing()
	{
		return this.facing;
	}
	
	@Override
	public boolean runEvent()
	{
		return true;
	}
	
	@Override
	public final void onEventRun(int state, String context)
	{
		switch (state)
		{
			case 1:
				this.selectedOption = context;
				// States 2 and 3 call the actor without a null check; only the non-null branch
				// here continues past state 1.
				if (this.getActor() == null)
				{
					this.finishEvent();
				}
				else
				{
					this.getActor().pauseWander();
					this.getActor().standFacing(this.getActor().getTalkFacing());
					this.getActor().startTalk(new CallbackDispatcher(5, this, null));
				}
				break;
			case 2:
				this.getActor().standWaiting(this.getActor().getTalkFacing());
				this.showRandomText(this.getPayload(), this.getArgs());
				this.fadeOut(true);
				break;
			case 3:
				if (this.getFacing() != null)
				{
					this.getActor().standFacing(this.getFacing());
				}
				else
				{
					this.getActor().standFacing(this.getActor().getTalkFacing());
				}
				if (this.flag)
				{
					this.getActor().resumeWander(true);
				}
				this.finishEvent();
				break;
		}
	}
}
