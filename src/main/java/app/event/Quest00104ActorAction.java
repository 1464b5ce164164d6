package app.event;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00104;

import app.dispatch2.MoveListener;
import app.shore.TaskDispatcher;

/**
 * Move listener for EventQuest00104 that either turns the actor down and advances the quest, or hands a task to
 * the actor's action bubble.
 */
public final class Quest00104ActorAction implements MoveListener
{
	/**
	 * The behaviour.
	 */
	public final int mode;

	/**
	 * The event quest.
	 */
	public final EventQuest00104 quest;

	/**
	 * The actor.
	 */
	public final ActorAbstract actor;

	/**
	 * Constructor.
	 * @param q the outer <code>EventQuest00104</code>.
	 * @param a the Actor.
	 * @param mode the behaviour.
	 */
	/** The quest, under the name TaskDispatcher's kind 23 reads it by. */
	public EventQuest00104 getEvent()
	{
		return this.quest;
	}
	public Quest00104ActorAction(EventQuest00104 q, ActorAbstract a, int mode)
	{
		this.mode = mode;
		this.quest = q;
		this.actor = a;
	}

	/**
	 * onStep() Callback.
	 * @param count the step count.
	 */
	@Override
	public void onStep(int count)
	{
		// Both step handlers do nothing, so the mode matters only when the walk completes.
		switch(this.mode)
		{
			case 0:
				this.firstModeStep(count);
				return;
			default:
				this.otherModeStep(count);
		}
	}

	/**
	 * onStart() Callback.
	 */
	@Override
	public void onStart()
	{
	}

	/**
	 * onComplete() Callback.
	 */
	@Override
	public void onComplete()
	{
		switch(this.mode)
		{
			case 0:
				// Mode 0 turns the actor down and advances the quest. Any other mode queues a task
				// on the actor's action bubble without advancing.
				this.faceDownAndAdvance();
				return;
			default:
				this.scheduleBubbleTask();
		}
	}

	/**
	 * onComplete() Caller.
	 */
	private void faceDownAndAdvance()
	{
		// The actor is turned before advancing, so the next quest step starts with it facing down.
		this.actor.playWalkAnimation(Direction.DOWN, 0);
		this.quest.advanceEvent(null);
	}

	/**
	 * Called by onStep(); does nothing.
	 * @param count the step count.
	 */
	private void firstModeStep(int count)
	{
	}

	/**
	 * Called by onStep(); does nothing.
	 * @param count the step count.
	 */
	private void otherModeStep(int count)
	{
	}

	/**
	 * onComplete() Caller.
	 */
	private void scheduleBubbleTask()
	{
		// The dispatcher receives this listener and a fixed code of 23. The actor's actionBubble
		// must not be null.
		this.actor.actionBubble.schedule(new TaskDispatcher(this, 23));
	}
}
