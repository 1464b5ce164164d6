/*
 * Resumes an Event1901A when its task reports back. onFinished casts the result to EventData and
 * then calls event.proceed(null). onStarted only performs the cast. The kind given at construction
 * selects a switch branch, but every kind, including values other than 0 and 1, takes the same
 * path.
 */
package app.garrano.stage;

import com.torrono.beyondcode.brinolin.stage.s19_garrano.Event1901A;

import entity.EventData;

import context.EventContext;

import modifier.TaskCallback;

public final class Event1901ACallback implements TaskCallback
{
	public final Event1901A event;
	public final int kind;

	public Event1901ACallback(final Event1901A event, final int kind)
	{
		this.kind = kind;
		this.event = event;
	}

	@Override
	public final void onFinished(final EventContext context, final Object value)
	{
		switch (kind) {
		default:
		case 0: {
			// A value that is not an EventData throws ClassCastException here, before proceed
			// runs; a null value passes the cast.
			final EventData r = (EventData) value;
			event.proceed(null);
			break;
		}
		case 1: {
			final EventData r = (EventData) value;
			event.proceed(null);
			break;
		}
		}
	}

	@Override
	public final void onStarted(final EventContext context, final Object data)
	{
		switch (kind) {
		default:
		case 0: {
			final EventData r = (EventData) data;
			break;
		}
		case 1: {
			final EventData r = (EventData) data;
			break;
		}
		}
	}
}
