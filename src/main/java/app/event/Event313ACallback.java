package app.event;

import com.torrono.beyondcode.brinolin.stage.s03_town.Event313A;
import context.EventContext;
import entity.EventData;
import modifier.TaskCallback;

/**
 * Callback used by the Event313A class; both modes advance the event once completed.
 */
public final class Event313ACallback implements TaskCallback
{
	/**
	 * The behaviour.
	 */
	public final int mode;

	/**
	 * The event.
	 */
	public final Event313A event;

	/**
	 * Constructor.
	 * @param ev the event to advance.
	 * @param mode the callback mode.
	 */
	public Event313ACallback(Event313A ev, int mode)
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
				// Mode 0 handles teleport moves and any other value the item animation. A failure
				// never signals the event.
				this.teleportMovesFailed((EventData) data);
				return;
			default:
				this.itemAnimationFailed((EventData) data);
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
		// Each branch signals the event complete exactly once per callback.
		switch(this.mode)
		{
			case 0:
				this.teleportMovesComplete((EventData) data);
				return;
			default:
				this.itemAnimationComplete((EventData) data);
		}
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
