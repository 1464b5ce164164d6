package stage.dreamkitchen;

import com.torrono.beyondcode.brinolin.stage.s28_lorratra_kitchen.Event2802A;

import context.EventContext;

import modifier.TaskCallback;

/**
 * Callback that advances the given Event2802A when its task completes; the mode value does not
 * change the outcome, since every mode makes the same call.
 */
public final class KitchenEventListener implements TaskCallback
{
	public final int mode;
	public final Event2802A event;  // Refers to an object of type Event2802A
	
	public KitchenEventListener(Event2802A event, int mode)
	{
		this.mode  = mode;
		this.event = event; // Shares the same object
	}
	
	@Override
	public void onStarted(EventContext context, Object data)
	{
		switch(this.mode)
		{
			// Nothing happens when the task starts
		}
	}
	
	@Override
	public void onFinished(EventContext context, Object data)
	{
		switch(this.mode)
		{
			case 0:  this.event.advanceEvent(null); break;
			default: this.event.advanceEvent(null); break;
		}
	}
}
