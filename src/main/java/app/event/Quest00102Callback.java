package app.event;

import com.torrono.beyondcode.brinolin.stage.s03_town.EventQuest00102;
import context.EventContext;
import entity.EventData;
import modifier.TaskCallback;

/**
 * Callback for EventQuest00102. Mode 0 handles the first teleport, mode 1 the nested task, and any
 * other value the second teleport. Completion advances the quest, and failure leaves it where it
 * is.
 */
public final class Quest00102Callback implements TaskCallback
{
	/**
	 * The behaviour.
	 */
	public final int mode;

	/**
	 * The event.
	 */
	public final EventQuest00102 quest;

	/**
	 * Constructor.
	 * @param q the quest to advance.
	 * @param mode the callback mode.
	 */
	public Quest00102Callback(EventQuest00102 q, int mode)
	{
		this.mode = mode;
		this.quest = q;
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
				// The payload is cast to EventData even though no handler reads it, so a payload
				// of another type throws here.
				this.firstTeleportFailed((EventData) data);
				return;
			case 1:
				this.nestedFailed((EventData) data);
				return;
			default:
				this.secondTeleportFailed((EventData) data);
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
		// All completion branches call advanceEvent(null), so the quest moves forward one step per
		// completed task.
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
	 * Called by onComplete(); advances the quest.
	 * @param data the Event data.
	 */
	private void firstTeleportComplete(EventData data)
	{
		this.quest.advanceEvent(null);
	}

	/**
	 * Called by onFailure(); does nothing.
	 * @param data the Event data.
	 */
	private void firstTeleportFailed(EventData data)
	{
	}

	/**
	 * Called by onComplete(); advances the quest.
	 * @param data the Event data.
	 */
	private void secondTeleportComplete(EventData data)
	{
		this.quest.advanceEvent(null);
	}

	/**
	 * Called by onFailure(); does nothing.
	 * @param data the Event data.
	 */
	private void secondTeleportFailed(EventData data)
	{
	}

	/**
	 * Called by onComplete(); advances the quest.
	 * @param data the Event data.
	 */
	private void nestedComplete(EventData data)
	{
		this.quest.advanceEvent(null);
	}

	/**
	 * Called by onFailure(); does nothing.
	 * @param data the Event data.
	 */
	private void nestedFailed(EventData data)
	{
	}
}
