package app.event;

import com.torrono.beyondcode.brinolin.stage.s03_town.Event305A;
import context.EventContext;
import entity.EventData;
import modifier.TaskCallback;

/**
 * Callback for Event305A. Mode 0 handles the item animation, mode 1 the nested task, and any other
 * value the teleport moves. All three completions signal the event complete in the same way, so
 * they differ only in name.
 */
public final class Event305ACallback implements TaskCallback
{
	/**
	 * The behaviour.
	 */
	public final int mode;

	/**
	 * The event.
	 */
	public final Event305A event;

	/**
	 * Constructor.
	 * @param ev the event to advance.
	 * @param mode the callback mode.
	 */
	public Event305ACallback(Event305A ev, int mode)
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
				// A failure in any mode leaves the event unadvanced, so the caller must recover on
				// its own.
				this.itemAnimationFailed((EventData) data);
				return;
			case 1:
				this.nestedFailed((EventData) data);
				return;
			default:
				this.teleportMovesFailed((EventData) data);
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
		switch(this.mode)
		{
			case 0:
				this.itemAnimationComplete((EventData) data);
				return;
			case 1:
				this.nestedComplete((EventData) data);
				return;
			default:
				this.teleportMovesComplete((EventData) data);
		}
	}

	/**
	 * Called by onComplete() in mode 0; advances the event.
	 */
	private void itemAnimationComplete(EventData data)
	{
		this.event.signalComplete(null);
	}

	/**
	 * Called by onFailure() in mode 0; does nothing.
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

	/**
	 * Called by onComplete(); advances the event.
	 * @param data the Event data.
	 */
	private void teleportMovesComplete(EventData data)
	{
		this.event.signalComplete(null);
	}

	/**
	 * Called by onFailure(); does nothing.
	 * @param data the Event data.
	 */
	private void teleportMovesFailed(EventData data)
	{
	}
}
