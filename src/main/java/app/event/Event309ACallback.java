package app.event;

import com.torrono.beyondcode.brinolin.stage.s03_town.Event309A;
import context.EventContext;
import entity.EventData;
import modifier.TaskCallback;

/**
 * Callback for Event309A. Mode 0 handles wall collisions, mode 1 the item animation, and any other
 * value the nested task. Completion always signals the event complete, and failure is ignored.
 */
public final class Event309ACallback implements TaskCallback
{
	/**
	 * The behaviour.
	 */
	public final int mode;

	/**
	 * The event.
	 */
	public final Event309A event;

	/**
	 * Constructor.
	 * @param ev the event to advance.
	 * @param mode the callback mode.
	 */
	public Event309ACallback(Event309A ev, int mode)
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
				// The handlers do not read the EventData they are given. The cast still throws if
				// the payload is not EventData.
				this.wallCollisionsFailed((EventData) data);
				return;
			case 1:
				this.itemAnimationFailed((EventData) data);
				return;
			default:
				this.nestedFailed((EventData) data);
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
		// Negative modes and modes above 1 both fall to the nested handler.
		switch(this.mode)
		{
			case 0:
				this.wallCollisionsComplete((EventData) data);
				return;
			case 1:
				this.itemAnimationComplete((EventData) data);
				return;
			default:
				this.nestedComplete((EventData) data);
		}
	}

	/**
	 * Called by onComplete(); advances the event.
	 * @param data the Event data.
	 */
	private void wallCollisionsComplete(EventData data)
	{
		this.event.signalComplete(null);
	}

	/**
	 * Called by onFailure(); does nothing.
	 * @param data the Event data.
	 */
	private void wallCollisionsFailed(EventData data)
	{
	}

	/**
	 * Called by onComplete(); advances the event.
	 * @param data the Event data.
	 */
	private void itemAnimationComplete(EventData data)
	{
		this.event.signalComplete(null);
	}

	/**
	 * Called by onFailure(); does nothing.
	 * @param data the Event data.
	 */
	private void itemAnimationFailed(EventData data)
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
