package app.event;

import com.torrono.beyondcode.brinolin.stage.s03_town.Event308A;
import context.EventContext;
import entity.EventData;
import modifier.TaskCallback;

/**
 * Callback for Event308A. Mode 0 handles the first teleport, mode 1 the nested task, and any other
 * value the second teleport. Each completion signals the event complete, and each failure is a
 * no-op that leaves the event waiting.
 */
public final class Event308ACallback implements TaskCallback
{
	/**
	 * The behaviour.
	 */
	public final int mode;

	/**
	 * The event.
	 */
	public final Event308A event;

	/**
	 * Constructor.
	 * @param ev the event to advance.
	 * @param mode the callback mode.
	 */
	public Event308ACallback(Event308A ev, int mode)
	{
		this.mode = mode;
		this.event = ev;
	}

	/**
	 * onFailure() Callback.
	 * @param ctx the EventContext.
	 * @param data the Event data.
	 */
	@Override
	public void onStarted(EventContext ctx, Object data)
	{
		switch(this.mode)
		{
			case 0:
				// The payload must be EventData or null, or the cast throws before the handler
				// runs.
				this.firstTeleportFailed((EventData) data);
				return;
			case 1:
				this.nestedFailed((EventData) data);
				return;
			default:
				this.secondTeleportFailed((EventData) data);
				return;
		}
	}

	/**
	 * onComplete() Callback.
	 * @param ctx the EventContext.
	 * @param data the Event data.
	 */
	@Override
	public void onFinished(EventContext ctx, Object data)
	{
		// Every branch ends in the same signalComplete(null), so adding a mode only needs another
		// handler of the same form.
		switch(this.mode)
		{
			case 0:
				this.firstTeleportComplete((EventData) data);
				return;
			case 1:
				this.nestedComplete((EventData) data);
				return;
			default:
				this.secondTeleportComplete((EventData) data);
		}
	}

	/**
	 * Called by onComplete(); advances the event.
	 * @param data the Event data.
	 */
	private void firstTeleportComplete(EventData data)
	{
		this.event.signalComplete(null);
	}

	/**
	 * Called by onFailure(); does nothing.
	 * @param data the Event data.
	 */
	private void firstTeleportFailed(EventData data)
	{
	}

	/**
	 * Called by onComplete(); advances the event.
	 * @param data the Event data.
	 */
	private void secondTeleportComplete(EventData data)
	{
		this.event.signalComplete(null);
	}

	/**
	 * Called by onFailure(); does nothing.
	 * @param data the Event data.
	 */
	private void secondTeleportFailed(EventData data)
	{
	}

	/**
	 * Called by onComplete(); advances the event.
	 * @param data the Event data.
	 */
	private void nestedComplete(EventData data)
	{
		this.event.signalComplete(null);
	}

	/**
	 * Called by onFailure(); does nothing.
	 * @param data the Event data.
	 */
	private void nestedFailed(EventData data)
	{
	}
}
