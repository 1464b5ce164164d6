/*
 * Task callback for Event2402. On finish, case indexes 0 and 1 advance the event, and any other
 * index clears the scene through GameContext and ends the event. onStarted only casts the task
 * object.
 */
package app.hideout;

import com.torrono.beyondcode.brinolin.event.EventAbstract;
import com.torrono.beyondcode.brinolin.stage.s24_hideout.Event2402;

import game.GameContext;
public final class Quest2402Callback implements modifier.TaskCallback
{
	public final int caseIndex;
	public final Event2402 event;

	public Quest2402Callback(Event2402 event, int caseIndex)
	{
		super();
		this.caseIndex = caseIndex;
		this.event = event;
	}

	@Override
	public final void onFinished(context.EventContext context, Object taskEvent)
	{
		EventAbstract owner = this.event;

		switch (this.caseIndex)
		{
			case 0:
			{
				// Every branch casts taskEvent, so it must be an entity.EventData or null, or a
				// ClassCastException is thrown.
				entity.EventData data = (entity.EventData) taskEvent;
				owner.advanceEvent(null);
				break;
			}
			case 1:
			{
				entity.EventData data = (entity.EventData) taskEvent;
				owner.advanceEvent(null);
				break;
			}
			default:
			{
				entity.EventData data = (entity.EventData) taskEvent;
				// Clears the scene first, then finishes the event instead of advancing it.
				GameContext.instance.clearScene();
				String option = Event2402.advanceOption;
				owner.finishEvent();
			}
		}
	}

	@Override
	public final void onStarted(context.EventContext context, Object taskEvent)
	{
		switch (this.caseIndex)
		{
			case 0:
			{
				entity.EventData data = (entity.EventData) taskEvent;
				break;
			}
			case 1:
			{
				entity.EventData data = (entity.EventData) taskEvent;
				break;
			}
			default:
			{
				entity.EventData data = (entity.EventData) taskEvent;
				break;
			}
		}
	}
}
