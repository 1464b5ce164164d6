package app.event;

import com.torrono.beyondcode.brinolin.stage.s03_town.Event301A;
import context.EventContext;
import entity.EventData;
import modifier.TaskCallback;

/**
 * Callback for Event301A. Mode 0 handles teleport moves, and any other mode handles the item
 * animation. Completion in either mode signals the event complete, and failure is ignored.
 */
public final class Event301ACallback implements TaskCallback
{
	/**
	 * The behaviour.
	 */
	public final int mode;

	/**
	 * The event.
	 */
	public final Event301A event;

	/**
	 * Constructor.
	 * @param ev the event to advance.
	 * @param mode the callback mode.
	 */
	public Event301ACallback(Event301A ev, int mode)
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
				// The cast assumes the task reports EventData. Any other payload throws
				// ClassCastException here, and null passes through.
				this.teleportMovesFailed((EventData) data);
				return;
			default:
				this.itemAnimationFailed((EventData) data);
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
				this.teleportMovesComplete((EventData) data);
				return;
			default:
				this.itemAnimationComplete((EventData) data);
				return;
		}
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

	/**
	 * Called by onComplete() for any mode other than 0; advances the event.
	 */
	private void itemAnimationComplete(EventData data)
	{
		this.event.signalComplete(null);
	}

	/**
	 * Called by onFailure() for any mode other than 0; does nothing, so the event stays where it
	 * is.
	 */
	private void itemAnimationFailed(EventData data)
	{
	}
}
