/*
 * A task callback that moves an Event3102A script on. When its task finishes, onFinished calls
 * advanceEvent(null) on the held event for mode 0, mode 1 and any other value alike. onStarted
 * only casts the data and changes no state.
 */
package galrorel;

import com.torrono.beyondcode.brinolin.stage.s31_galrorel.Event3102A;

import entity.EventData;
import context.EventContext;
import modifier.TaskCallback;

public final class Event3102Callback implements TaskCallback
{
	/**
	 * The mode only chooses which switch branch runs; all the branches behave the same.
	 */
	public final int mode;
	public final Event3102A event;

	/**
	 * @param event The event to apply to.
	 * @param mode The mode to run for; every mode advances the event.
	 */
	public Event3102Callback(Event3102A event, int mode)
	{
		this.mode = mode;
		this.event = event;
	}

	@Override
	public void onFinished(EventContext ec, Object data)
	{
		// Each branch first casts data to EventData, so non-null data of another type throws
		// ClassCastException before the event is advanced.
		switch(this.mode)
		{
			case 0:
			{
				EventData ed = (EventData) data;

				this.event.advanceEvent(null);
				break;
			}

			case 1:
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
		// The cast is the only work done on start, so this method has no effect unless the data
		// has the wrong type.
		switch(this.mode)
		{
			case 0:
			{
				EventData ed = (EventData) data;
				break;
			}

			case 1:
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
