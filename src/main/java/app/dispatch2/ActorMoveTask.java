/*
 * Each onFinished call moves the actor's pathIndex on by one and then calls walkNextStep with the
 * flag, value and target fixed at construction, so finishing one step starts the next; onStarted
 * only casts its argument.
 */
package app.dispatch2;

import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;

public final class ActorMoveTask implements modifier.TaskCallback
{
	public final boolean flag;
	public final float value;
	public final MoveTarget target;
	public final ActorAbstract actor;

	public ActorMoveTask(ActorAbstract actor, boolean flag, float value, MoveTarget target) {
		this.actor=actor;
		this.flag=flag;
		this.value=value;
		this.target=target;
	}

	@Override
	public final void onFinished(context.EventContext paramEventContext, Object paramObject)
	{
		entity.EventData localEventData = (entity.EventData)paramObject;

		// The increment comes before walkNextStep, so any read of pathIndex during that call sees
		// the advanced index.
		actor.pathIndex += 1;

		actor.walkNextStep(flag, value, target);
	}

	@Override
	public final void onStarted(context.EventContext paramEventContext, Object paramObject)
	{
		entity.EventData localEventData = (entity.EventData)paramObject;
	}

}
