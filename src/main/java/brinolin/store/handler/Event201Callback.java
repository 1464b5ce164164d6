/*
 * Task callback that advances the stored Event201A when its task finishes; the start notification
 * does nothing.
 */
package brinolin.store.handler;

import com.torrono.beyondcode.brinolin.stage.s02_store.Event201A;

import context.EventContext;
import modifier.TaskCallback;

public final class Event201Callback implements TaskCallback
{
	public final int variant;
	public final Event201A event;
	
	public Event201Callback(Event201A event, int variant)
	{
		this.variant = variant;
		this.event = event;
	}
	
	@Override
	public void onFinished(EventContext modifier, Object object) 
	{
		// Null is passed instead of the task's object argument, so the event moves on with no
		// result from the finished task.
		event.advanceEvent(null);
	}

	@Override
	public void onStarted(EventContext modifier, Object object) 
	{
		// Intentionally blank.
	}
}
