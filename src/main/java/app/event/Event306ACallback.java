package app.event;

import com.torrono.beyondcode.brinolin.stage.s03_town.Event306A;
import context.EventContext;
import entity.EventData;
import modifier.TaskCallback;

/**
 * Callback used by the Event306A class; every mode advances the event once completed.
 */
public final class Event306ACallback implements TaskCallback
{
	/**
	 * The behaviour.
	 */
	public final int mode;

	/**
	 * The event.
	 */
	public final Event306A event;

	/**
	 * Constructor.
	 * @param ev the event to advance.
	 * @param mode the callback mode.
	 */
	public Event306ACallback(Event306A ev, int mode)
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
				// Failure is swallowed in every mode, and the cast to EventData throws if the
				// payload is of another type.
				this.itemAnimationFailed((EventData) data);
				return;
			case 1:
				this.teleportMovesFailed((EventData) data);
				return;
			default:
				this.nestedFailed((EventData) data);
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
			// The complete and failure switches route mode 1 and the default to different handler
			// names. This has no effect because every complete handler makes the same call.
			case 0:
				this.itemAnimationComplete((EventData) data);
				return;
			case 1:
				this.nestedComplete((EventData) data);
				return;
			default:
				this.teleportMovesComplete((EventData) data);
				return;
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
