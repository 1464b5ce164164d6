package app.event;

import com.torrono.beyondcode.brinolin.stage.s03_town.Event311A;
import context.EventContext;
import entity.EventData;
import modifier.TaskCallback;

/**
 * Callback for Event311A. Mode 0 handles teleport moves, mode 1 the nested task, and any other
 * value the item animation. Every completion signals the event complete, and every failure is a
 * no-op.
 */
public final class Event311ACallback implements TaskCallback
{
	/**
	 * The behaviour.
	 */
	public final int mode;

	/**
	 * The event.
	 */
	public final Event311A event;

	/**
	 * Constructor.
	 * @param ev the event to advance.
	 * @param mode the callback mode.
	 */
	public Event311ACallback(Event311A ev, int mode)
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
				// The cast to EventData throws ClassCastException for any other payload type, and
				// null is allowed through.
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
