/*
 * A task callback for an Event3105A script. When its task finishes, it calls advanceEvent(null)
 * whether mode is 0 or anything else. On start it only casts the data.
 */
package galrorel;

import com.torrono.beyondcode.brinolin.stage.s31_galrorel.Event3105A;

import entity.EventData;
import context.EventContext;
import modifier.TaskCallback;

public final class Event3105Callback implements TaskCallback
{
	public final int mode;
	public final Event3105A event;

	/**
	 * @param event The event to apply to.
	 * @param mode The mode to run for; every mode advances the event.
	 */
	public Event3105Callback(Event3105A event, int mode)
	{
		this.mode = mode;
		this.event = event;
	}

	@Override
	public void onFinished(EventContext ec, Object data)
	{
		// Both branches cast data to EventData first, so non-null data of any other type throws
		// ClassCastException and the event is not advanced.
		switch(this.mode)
		{
			case 0:
			{
				EventData ed = (EventData) data;

				this.event.advanceEvent(null);
				break;
			}

			default:
			{
				EventData ed = (EventData) data;

				this.event.advanceEvent(null);
				break;
			}
		}
	}

	@Override
	public void onStarted(EventContext ec, Object data)
	{
		// Nothing happens on start beyond the cast to EventData.
		switch(this.mode)
		{
			case 0:
			{
				EventData ed = (EventData) data;
				break;
			}

			default:
			{
				EventData ed = (EventData) data;
				break;
			}
		}
	}
}
