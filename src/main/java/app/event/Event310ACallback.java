package app.event;

import com.torrono.beyondcode.brinolin.stage.s03_town.Event310A;
import context.EventContext;
import entity.EventData;
import modifier.TaskCallback;

/**
 * Callback for Event310A. Mode 0 handles wall collisions, mode 1 teleport moves, and any other
 * value the nested task. Completion signals the event complete with a null argument, and failure
 * does nothing.
 */
public final class Event310ACallback implements TaskCallback
{
	/**
	 * The behaviour.
	 */
	public final int mode;

	/**
	 * The event.
	 */
	public final Event310A event;

	/**
	 * Constructor.
	 * @param ev the event to advance.
	 * @param mode the callback mode.
	 */
	public Event310ACallback(Event310A ev, int mode)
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
				// With no failure handling, a failed task leaves the event waiting for a
				// completion that does not arrive.
				this.wallCollisionsFailed((EventData) data);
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
		// Mode values other than 0 and 1, including negative ones, take the default nested branch.
		switch(this.mode)
		{
			case 0:
				this.wallCollisionsComplete((EventData) data);
				return;
			case 1:
				this.teleportMovesComplete((EventData) data);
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
