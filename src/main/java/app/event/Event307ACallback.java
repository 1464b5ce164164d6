package app.event;

import com.torrono.beyondcode.brinolin.stage.s03_town.Event307A;
import context.EventContext;
import entity.EventData;
import modifier.TaskCallback;

/**
 * Callback for Event307A. Mode 0 handles teleport moves, mode 1 the nested task, and any other
 * value the item animation. Any completion signals the event complete, and failures do nothing.
 */
public final class Event307ACallback implements TaskCallback
{
	/**
	 * The behaviour.
	 */
	public final int mode;

	/**
	 * The event.
	 */
	public final Event307A event;

	/**
	 * Constructor.
	 * @param ev the event to advance.
	 * @param mode the callback mode.
	 */
	public Event307ACallback(Event307A ev, int mode)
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
				// The mode is fixed at construction, so a given instance always takes the same
				// branch.
				this.teleportMovesFailed((EventData) data);
				return;
			case 1:
				this.nestedFailed((EventData) data);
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
			case 1:
				this.nestedComplete((EventData) data);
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
	 * Called by onComplete() for modes other than 0 and 1; advances the event.
	 */
	private void itemAnimationComplete(EventData data)
	{
		this.event.signalComplete(null);
	}

	/**
	 * Called by onFailure() for modes other than 0 and 1; does nothing.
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
